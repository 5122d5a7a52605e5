package com.baijiayun.videoplayer.subtitle;

/**
 * Stand-in for the maker's player SDK: one subtitle cue, shown from startTimeUs until endTimeUs.
 * The subtitle engine may append a second language to text, and marks that with hasConcat.
 */
public class Cue {
    public final long startTimeUs;
    public final long endTimeUs;
    public String text;
    public boolean hasConcat;

    public Cue(long startTimeUs, long endTimeUs, String text) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.text = text;
    }
}
