package com.baijiayun.livecore.wrapper.listener;

/**
 * Events of a stream played by LPPlayer; playUrl names the stream.
 */
public interface LPRTMPPlayerListener {

    /**
     * Every callback names its stream, so one listener can serve several streams.
     */
    void onReadyToPlay(String playUrl);

    void onPlayComplete(String playUrl);

    void onSeekComplete(String playUrl);

    void onBufferingUpdate(String playUrl, int percent);
}
