/*
 * Declares a single no-argument callback, onReadyToPlay, for implementers to receive.
 */
package com.baijiayun.livecore.wrapper.listener;

public interface LPRecorderListener {
    void onReadyToPlay();
}
