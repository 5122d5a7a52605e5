package com.baijiayun.videoplayer.listeners;

/** Stand-in for the maker's player SDK: told when a set-up video starts to show. */
public interface OnFirstFrameListener {
    void onFirstFrame();
}
