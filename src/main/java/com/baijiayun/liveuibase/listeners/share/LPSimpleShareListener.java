/*
 * Callback fired when a share control is clicked, receiving the room id and a mode.
 */
package com.baijiayun.liveuibase.listeners.share;

/**
 * 分享监听
 */
public interface LPSimpleShareListener {
    void onShareClicked(long roomId, int mode);
}
