package com.baijiayun.videoplayer.listeners;

/** Stand-in for the maker's player SDK: told the playing time and the duration, in seconds. */
public interface OnPlayingTimeChangeListener {
    void onPlayingTimeChange(int currentTime, int duration);
}
