package com.baijiayun.videoplayer.subtitle;

import java.util.List;

/** Stand-in for the maker's player SDK: told the cues to show now (null clears them). */
public interface OnCubChangeListener {
    void onCubChange(List<Cue> cues);
}
