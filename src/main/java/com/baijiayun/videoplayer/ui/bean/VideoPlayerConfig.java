package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/**
 * What the opener of a player screen chooses (the intent's "videoPlayerConfig" extra): the
 * player's options, which controls are on, and the background-play notification.
 */
public class VideoPlayerConfig implements Serializable {
    /**
     * Index into the album list; 0 when not set.
     */
    public int defaultAlbumIndex;
    public boolean supportBackgroundAudio;
    public boolean supportLooping;
    public boolean supportBreakPointPlay;
    public String userName;
    public String userId;
    /**
     * A new config has seeking, rate change and screen toggling on; the other flags start false,
     * the numbers 0 and the strings null.
     */
    public boolean supportSeek = true;
    /** With seeking off, the furthest time (seconds) that may still be sought to. */
    public int maxWatchTime;
    public boolean supportVideoRate = true;
    public boolean enableToggleScreen = true;
    /**
     * Never null in a new config.
     */
    public NotificationConfig notification = new NotificationConfig();

    public static class NotificationConfig implements Serializable {
        public String contentString;
        public int largeIcon;
        public int smallIcon;
    }
}
