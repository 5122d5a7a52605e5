package com.baijiayun.playback.ppt.animppt;

import java.io.Serializable;

/**
 * Stand-in for the maker's playback model of a page change: the document and the time of it.
 */
public class LPAnimChangeModel implements Serializable {
    public String docId;
    public int offsetTimeStampMs;
}
