package com.baijiayun.videoplayer.ui.utils;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;

/**
 * Helpers of the playback UI.
 */
public class PBUIUtils {

    /** Whether the video the player holds keeps screen recording off. */
    public static boolean disableScreenRecording(IBJYVideoPlayer player) {
        // A null player, or one with no video, counts as recording allowed.
        VideoItem videoItem = player == null ? null : player.getVideoInfo();
        return videoItem != null && videoItem.disableScreenRecording;
    }
}
