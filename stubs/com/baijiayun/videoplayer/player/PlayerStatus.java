package com.baijiayun.videoplayer.player;

/**
 * Stand-in for the maker's player SDK: the states the stand-in engine
 * ({@link ClockVideoPlayer}) goes through.
 */
public enum PlayerStatus {
    STATE_IDLE,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED,
    STATE_ERROR
}
