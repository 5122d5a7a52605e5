/*
 * Lists the video pixel formats, and maps a native index to a constant by position.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 视频数据格式,该值的定义统一与voip，注意当前设置是为了验证传入的数据是什么格式的
 * 添加值的定义，请尽量先追加
 * 	等后续给出目标格式后，在使用备用格式。
 */
public enum BRTCCoreVideoPixelFormat {

    /**
     * 0: I420
     */
    I420,

    /**
     * 1: Texture2D（如果想采用Texture回调，请设置VideoFrameSetting中的texture_size）
     */
    TEXTURE_2D,

    /**
     * 2: bgra32,这个值的设置当前尚未支持
     */
    BGRA32,

    /**
     * 3: NV12,这个值的设置当前尚未支持
     */
    NV12,

    /**
     * 4: RGBA,这个值的设置当前尚未支持
     */
    RGBA32;


    static BRTCCoreVideoPixelFormat fromNativeIndex(int nativeIndex) {
        // Relies on declaration order matching the documented numbers 0 to 4, so new constants
        // must be appended to keep existing indices valid.
        return BRTCCoreVideoPixelFormat.values()[nativeIndex];
    }
}
