package com.baijiayun.videoplayer.bean;

/**
 * What the video service tells of one video: its id, title and length in seconds, and whether
 * screen recording is to be kept off while it plays.
 */
public class VideoItem {
    public long videoId;
    public String videoTitle;
    /**
     * Length in seconds, returned by getDuration.
     */
    public int duration;
    public boolean disableScreenRecording;

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getDuration() {
        return duration;
    }
}
