/*
 * Tags a watermark source as a file or as raw pixels in BGRA32 or RGBA32 byte order, with indices
 * 0 to 2.
 */
package org.jaltavia.webrtc.sdk.bean;

public enum BRTCCoreWaterMarkSrcType {
    WATER_MARK_SRC_TYPE_FILE(0),
    WATER_MARK_SRC_TYPE_BGRA32(1),
    WATER_MARK_SRC_TYPE_RGBA32(2);

    BRTCCoreWaterMarkSrcType(int i) {
        typeIndex = i;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    private int typeIndex;
}
