/*
 * Gives each of three video streams a fixed integer index, and getTypeByIndex turns an index back
 * into its constant.
 */
package org.jaltavia.webrtc.sdk.bean;

public enum BRTCCoreVideoStreamType {
    BIG(0),
    SMALL(1),
    SUB(2);


    BRTCCoreVideoStreamType(int nativeIndex) {
        this.nativeIndex = nativeIndex;
    }

    public int getNativeIndex() {
        return nativeIndex;
    }

    /**
     * Scans values() in order. An index with no match, anything outside 0 to 2, throws
     * IllegalArgumentException instead of returning null.
     */
    static BRTCCoreVideoStreamType fromNativeIndex(int nativeIndex) {
        for (BRTCCoreVideoStreamType type : BRTCCoreVideoStreamType.values()) {
            if (type.getNativeIndex() == nativeIndex) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown BRTCCoreVideoStreamType: " + nativeIndex);
    }

    private final int nativeIndex;

    public static BRTCCoreVideoStreamType getTypeByIndex(int index) {
        return BRTCCoreVideoStreamType.fromNativeIndex(index);
    }
}
