package com.baijiayun.liveuibase.base;

import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPBJTimerModel;

/**
 * What a room activity offers the windows, items and views inside it: the room, the window
 * layers, and the closing of each toolbox window. Windows reach it through their context.
 */
public interface RouterListener extends LifecycleOwner {

    /**
     * Windows reach the activity through their context and may observe LiveData with it as the
     * LifecycleOwner.
     */
    LiveRoom getLiveRoom();

    /** Asks for the presenter's video in the PPT area (true) or the PPT back (false). */
    void requestPPTVideoSwitch(boolean switchVideoToMain);

    /** Shows a window in the toolbox layer (or its own layer), centred or at the edge. */
    void showWindow(BaseWindow window, int windowWidth, int windowHeight, boolean center);

    /** Takes a window out of its layer and destroys it. */
    void destroyWindow(BaseWindow window);

    void showTimer(LPBJTimerModel model);

    void showResponderWindow();

    void showRedPacketPublish();

    void onDismissSetting();

    void onDismissAnswerer();

    void onDismissRedPacketPublish();

    void onDismissAnnouncement();

    void onDismissQAInteractive();

    void onDismissAdminTimer();

    /**
     * The flag tells which side's roll call window is being closed.
     */
    void onDismissRollCall(boolean isAdmin);
}
