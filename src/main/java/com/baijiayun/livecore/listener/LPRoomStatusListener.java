package com.baijiayun.livecore.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

/**
 * Reports how entering a room goes and what happens to the room afterwards.
 */
public interface LPRoomStatusListener {

    /**
     * step counts from 1 up to totalStep while the room launches.
     */
    void onLaunchSteps(int step, int totalStep);

    void onLaunchError(LPError error);

    void onLivingError(LPError error);

    void onQuitRoom();

    /**
     * Called with the room once entering it has finished.
     */
    void onLaunchSuccess(LiveRoom liveRoom);
}
