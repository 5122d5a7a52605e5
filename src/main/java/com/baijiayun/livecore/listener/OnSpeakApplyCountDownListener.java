package com.baijiayun.livecore.listener;

/**
 * Ticks while a hand raise waits for an answer.
 */
public interface OnSpeakApplyCountDownListener {

    /**
     * Called once counter reaches the whole wait without an answer.
     */
    void onTimeOut();

    /**
     * counter is the time already waited and timeOut the whole wait, both in seconds.
     */
    void onTimeCountDown(int counter, int timeOut);
}
