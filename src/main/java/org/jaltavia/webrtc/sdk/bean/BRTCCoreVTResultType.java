/*
 * Maps a send result to and from the native integer index.
 */
package org.jaltavia.webrtc.sdk.bean;

public enum BRTCCoreVTResultType {

    /**
     * 发送出去成功
     */
    SUCCUESS(0),

    /**
     * 重复发送
     */
    REPEAT(1),

    /**
     * 发送失败
     */
    FAILED(2);


    private final int nativeIndex;

    private BRTCCoreVTResultType(int nativeIndex) {
        this.nativeIndex = nativeIndex;
    }

    public int getNativeIndex() {
        return this.nativeIndex;
    }

    static BRTCCoreVTResultType fromNativeIndex(int index) {
        // Assumes declaration order matches the native index: 0 gives SUCCUESS, 1 REPEAT, 2
        // FAILED. Any other index throws ArrayIndexOutOfBoundsException.
        return BRTCCoreVTResultType.values()[index];
    }
}
