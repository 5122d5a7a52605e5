package com.baijiayun.playback.bean.models;

import java.io.Serializable;

/**
 * Stand-in for the maker's playback model of a mark set in a recorded class: its time
 * ("HH:mm:ss"), its text and whether the outline shows it as the current one.
 */
public class LPKeyFrameModel implements Serializable {
    public String timeOffset;
    public String desc;
    public boolean isSelected;
}
