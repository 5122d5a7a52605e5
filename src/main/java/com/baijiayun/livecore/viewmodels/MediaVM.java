package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;

import java.util.List;

/**
 * Media files played to the room, and screen-share rights.
 */
public interface MediaVM {

    /**
     * Tells the room the playing state of the media file fid.
     */
    void sendBroadcastOfCloudVideoStatus(String fid, LPConstants.LPCloudVideoStatus status);

    void sendBroadcastOfCloudVideoSpeed(String fid, float speed);

    /**
     * Tells the room the playing position of fid, in the player's units.
     */
    void sendBroadcastOfCloudVideoTime(String fid, int time);

    /**
     * Numbers of the students allowed to share their screen.
     */
    List<String> getStudentScreenShareList();
}
