package com.baijiayun.videoplayer.listeners;

import com.baijiayun.videoplayer.player.PlayerStatus;

/** Stand-in for the maker's player SDK: told each new player state. */
public interface OnPlayerStatusChangeListener {
    void onStatusChange(PlayerStatus status);
}
