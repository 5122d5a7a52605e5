package com.baijiayun.videoplayer.ui.bean;

/**
 * A video of the video list (from the opening intent's JSON): the id and token it is played
 * with, and the title and cover picture its page shows.
 */
public class VideoInfoModel {
    public long videoId;
    /**
     * Goes with videoId for setupOnlineVideoWithId.
     */
    public String token;
    public String title;
    public String prefaceUrl;
}
