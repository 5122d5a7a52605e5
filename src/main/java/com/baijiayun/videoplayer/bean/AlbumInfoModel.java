package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

/**
 * One video of an album: its name, cover picture and whether it has expired (1).
 */
public class AlbumInfoModel implements Serializable {
    public String name;
    public String prefaceUrl;
    /**
     * An int flag, not a boolean: 1 marks the video expired.
     */
    public int isExpired;
}
