/*
 * Holds one immutable snapshot of local send statistics for a single video stream, with a one-line
 * toString used for logging.
 */
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreLocalStatistics {
    /**
     * Package-private and positional. Seven ints in a row means swapped arguments compile without
     * error, so callers must keep this exact order.
     */
    BRTCCoreLocalStatistics(int width,
                            int height,
                            int frameRate,
                            int videoBitrate,
                            int audioSampleRate,
                            int audioBitrate,
                            int availableSendBandwidth,
                            BRTCCoreVideoStreamType streamType) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.availableSendBandwidth = availableSendBandwidth;
        this.streamType = streamType;

    }

    /**
     * 视频画面宽度（px）
     */
    public final int width;

    /**
     * 视频画面高度（px）
     */
    public final int height;

    /**
     * 视频帧率（fps）
     */
    public final int frameRate;

    /**
     * 视频采集码率（Kbps）
     */
    public final int videoBitrate;

    /**
     * 音频采样（Hz）
     */
    public final int audioSampleRate;

    /**
     * 音频码率（Kbps）
     */
    public final int audioBitrate;

    /**
     * 上行可用带宽（bps）
     */
    public final int availableSendBandwidth;

    /**
     * 视频流类型（LocalStatsCallback回调存在多个视频流的统计）
     */
    public final BRTCCoreVideoStreamType streamType;

    /**
     * Trace: 1280, 720, 15, 800, 48000, 32, 1500000 print as "[Video: {1280x720@15fps, 800kbps},
     * Audio:{sample: 48000, 32kbps}, bandwidth: 1500000, streamType: " followed by streamType's
     * own toString and "]".
     */
    @Override
    public String toString() {
        return  "[Video: {" + width + "x" + height +
                "@" + frameRate + "fps" + ", " + videoBitrate + "kbps}" +
                ", Audio:{sample: " + audioSampleRate +", " + audioBitrate + "kbps}" +
                ", bandwidth: " + availableSendBandwidth +
                ", streamType: " + streamType + "]";
    }
}
