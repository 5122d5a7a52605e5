package com.baijiayun.videoplayer.subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's player SDK: a decoded subtitle track, its cues in file order.
 */
public class Subtitle {
    private final List<Cue> cues;

    public Subtitle(List<Cue> cues) {
        this.cues = cues;
    }

    /** The cues on screen at timeUs: those that started at or before it and have not ended. */
    public List<Cue> getCues(long timeUs) {
        List<Cue> result = new ArrayList<>();
        for (Cue cue : cues) {
            if (cue.startTimeUs <= timeUs && timeUs < cue.endTimeUs) {
                result.add(cue);
            }
        }
        return result;
    }

    public long getLastCueEndTime() {
        long last = 0;
        for (Cue cue : cues) {
            last = Math.max(last, cue.endTimeUs);
        }
        return last;
    }
}
