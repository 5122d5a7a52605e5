/*
 * Holds the video encoder settings (size, frame rate, bitrate and codec), built through the nested
 * Builder and passed on as plain integers.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 视频编码参数配置
 */
public class BRTCCoreVideoEncParam {

    /**
     * 视频分辨率的宽
     */
    private int videoWidth;

    /**
     * 视频分辨率的高
     */
    private int videoHeight;

    /**
     * 视频帧率
     */
    private int videoFps;

    /**
     * 视频码率，单位为 kbps （千比特每秒）
     */
    private int videoBitrate;

    /**
     * 视频编码方式
     */
    private BRTCCoreCodecType codecType;

    /**
     * Returns the enum ordinal, so H264 gives 0 and VP8 gives 1; reordering the constants changes
     * these numbers. If the builder never set a codec, codecType is null and this throws
     * NullPointerException.
     */
    public int getCodecType() {
        return codecType.ordinal();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    /**
     * Unset numeric fields stay 0 and an unset codec stays null; build does no checks.
     */
    public static class Builder {

        private int videoWidth;
        private int videoHeight;
        private int videoFps;
        private int videoBitrate;
        private BRTCCoreCodecType codecType;

        public Builder() {
        }

        public Builder codecType(BRTCCoreCodecType val) {
            codecType = val;
            return this;
        }

        public Builder videoWidth(int val) {
            videoWidth = val;
            return this;
        }

        public Builder videoHeight(int val) {
            videoHeight = val;
            return this;
        }

        public Builder videoFps(int val) {
            videoFps = val;
            return this;
        }

        public Builder videoBitrate(int val) {
            videoBitrate = val;
            return this;
        }

        public BRTCCoreVideoEncParam build() {
            return new BRTCCoreVideoEncParam(this);
        }
    }

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private BRTCCoreVideoEncParam(Builder builder) {
        codecType = builder.codecType;
        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        videoFps = builder.videoFps;
        videoBitrate = builder.videoBitrate;
    }

    public enum BRTCCoreCodecType {
        H264,VP8;

        /**
         * Inverse of getCodecType: 0 gives H264 and 1 gives VP8, and any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static BRTCCoreCodecType fromIndex(int index) {
            return values()[index];
        }
    }
}
