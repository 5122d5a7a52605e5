/*
 * Holds one immutable snapshot of receive statistics for one remote user's stream. It covers loss,
 * video and audio quality, bandwidth, jitter buffer delay and block times, plus a toString that
 * groups them for logging.
 */
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreRemoteStatistics {

    /**
     * Package-private, with sixteen positional values, fifteen of them ints. Loss values come
     * before the video size, and the block fields come after jitterBufferDelay. A swapped pair
     * still compiles, so callers must keep this exact order.
     */
    BRTCCoreRemoteStatistics(String userId,
                             int finalLoss,
                             int audioPacketLoss,
                             int videoPacketLoss,
                             int width,
                             int height,
                             int frameRate,
                             int videoBitrate,
                             int audioSampleRate,
                             int audioBitrate,
                             int availableRecvBandwidth,
                             int jitterBufferDelay,
                             int audioTotalBlockTime,
                             int audioBlockRate,
                             int videoTotalBlockTime,
                             int videoBlockRate,
                             BRTCCoreVideoStreamType streamType) {
        this.userId = userId;
        this.finalLoss = finalLoss;
        this.audioPacketLoss = audioPacketLoss;
        this.videoPacketLoss = videoPacketLoss;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.availableRecvBandwidth =  availableRecvBandwidth;
        this.jitterBufferDelay = jitterBufferDelay;
        this.audioTotalBlockTime = audioTotalBlockTime;
        this.audioBlockRate = audioBlockRate;
        this.videoTotalBlockTime = videoTotalBlockTime;
        this.videoBlockRate = videoBlockRate;
        this.streamType = streamType;
    }

    /**
     * 用户 ID
     */
    public final String userId;

    /**
     * 视频流类型
     */
    public final BRTCCoreVideoStreamType streamType;

    /**
     * 最终丢包率
     */
    public final int finalLoss;

    /**
     * 音频下行丢包率
     */
    public final int audioPacketLoss;

    /**
     * 视频下行丢包率
     */
    public final int videoPacketLoss;

    /**
     * 视频流画面宽度（px）
     */
    public final int width;

    /**
     * 视频流画面高度（px）
     */
    public final int height;

    /**
     * 视频流帧率（fps）
     */
    public final int frameRate;

    /**
     * 视频流码率（Kbps）
     */
    public final int videoBitrate;

    /**
     * 音频采样（Hz）
     */
    public final int audioSampleRate;

    /**
     * 音频流码率（Kbps）
     */
    public final int audioBitrate;

    /**
     * 下行可用带宽（bps）
     */
    public final int availableRecvBandwidth;

    /**
     * Printed as jitter_buffer_delay near the end of toString.
     */
    public final int jitterBufferDelay;

    /**
     * The four block fields come in audio/video pairs. Each appears inside its own section of
     * toString as total_block_time and block_rate.
     */
    public final int audioTotalBlockTime;

    public final int audioBlockRate;

    public final int videoTotalBlockTime;

    public final int videoBlockRate;

    @Override
    public String toString() {
        // Video block time, block rate and packet loss are printed inside the Video braces, and
        // the audio ones inside the Audio braces. For example, user "u1" at 640x360@15fps and
        // 500kbps starts "[uid: u1, Video: {640x360@15fps, 500kbps, total_block_time: ...".
        return  "[uid: " + userId +
                ", Video: {" + width + "x" + height +
                "@" + frameRate + "fps" + ", " + videoBitrate + "kbps" +
                ", total_block_time: " + videoTotalBlockTime +
                ", block_rate: " + videoBlockRate +
                ", pkg_loss: " + videoPacketLoss +
                "}" +
                ", Audio:{sample: " + audioSampleRate +
                ", " + audioBitrate + "kbps" +
                ", total_block_time: " + audioTotalBlockTime +
                ", block_rate: " + audioBlockRate +
                ", pkg_loss: " + audioPacketLoss +
                "}" +
                ", bandwidth: " + availableRecvBandwidth +
                ", jitter_buffer_delay: " + jitterBufferDelay +
                ", final_loss: " + finalLoss +
                ", streamType: " + streamType + "]";
    }
}
