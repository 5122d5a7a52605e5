package com.baijiayun.playback.bean.roomOutline;

import java.io.Serializable;

/**
 * Stand-in for the maker's playback model of an outline entry of a recorded class: type 0 is a
 * document's heading, any other a page of that document, shown from offsetTimeStampMs.
 */
public class RoomOutlineBean implements Serializable {
    public int type;
    public String docId;
    public String docName;
    public String text;
    public String pageUrl;
    public int offsetTimeStampMs;
    public boolean isSelected;

    public int getType() {
        return type;
    }

    public String getDocId() {
        return docId;
    }

    public int getOffsetTimeStampMs() {
        return offsetTimeStampMs;
    }
}
