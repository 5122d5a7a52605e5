package org.jaltavia.webrtc.sdk.bean;

/**
 * 音频回调
 */
public interface BRTCCoreAudioFrameCallback {

    /**
     * 获取本地麦克风采集的原始 PCM 音频数据,它并不会进行耳返/混响之类的效果相关处理
     * @param audioFrame
     */
    void onCapturedRawAudioFrame(BRTCCoreAudioFrame audioFrame);

    /**
     * 获取经过音效处理后即将送入编码器的本地音频数据
     * @param audioFrame
     */
    void onLocalProcessedAudioFrame(BRTCCoreAudioFrame audioFrame);

    /**
     * 获取每一路远端用户的原始数据流
     * @param audioFrame
     * @param userId
     */
    void onPlayAudioFrame(BRTCCoreAudioFrame audioFrame, String userId);

    /**
     * 获取混音后的数据
     * @param audioFrame
     */
    void onMixedPlayAudioFrame(BRTCCoreAudioFrame audioFrame);

    /**
     * 获取混音后音频数据，该数据在会直接送至音频输出设备，然后进行播放
     * @param audioFrame
     */
    void onCustomAudioRenderingFrame(BRTCCoreAudioFrame audioFrame);
}
