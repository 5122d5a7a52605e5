package com.baijiayun.videoplayer.listeners;

import com.baijiayun.livebase.context.LPError;

/** Stand-in for the maker's player SDK: told when the player fails. */
public interface OnPlayerErrorListener {
    void onError(LPError error);
}
