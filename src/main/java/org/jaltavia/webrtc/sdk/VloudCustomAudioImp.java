package org.jaltavia.webrtc.sdk;

/**
 * Wraps the native handle that nativeCreate returns. Setting the callback is forwarded to native
 * code.
 */
public class VloudCustomAudioImp extends VloudCustomAudio {

    private static final String TAG = "VloudCustomAudioImp";
    private long nativeCustomAudio;
    /**
     * Stays zero until setNativeAudioFrameCallback is called. This class stores and returns it but
     * never uses it.
     */
    private long nativeAudioFrameCallback;


    VloudCustomAudioImp(long nativeCustomAudio) {
        this.nativeCustomAudio = nativeCustomAudio;
    }

    @Override
    long getNativeVloudCustomAudio() {
        return nativeCustomAudio;
    }

    void setNativeAudioFrameCallback(long nativeAudioFrameCallback) {
        this.nativeAudioFrameCallback = nativeAudioFrameCallback;
    }

    long getNativeAudioFrameCallback() {
        return nativeAudioFrameCallback;
    }

    @Override
    public int setAudioFrameCallback(AudioFrameCallback audioFrameCallback) {
        // Returns the native result code unchanged.
        return nativeSetAudioFrameCallback(audioFrameCallback);
    }

    private native int nativeSetAudioFrameCallback(AudioFrameCallback audioFrameCallback);

    /**
     * Each frame carries raw sample bytes, and the other parameters describe their layout. For
     * example, 480 samples per channel with 2 channels at 2 bytes per sample spans 480 * 2 * 2 =
     * 1920 bytes.
     */
    public interface AudioFrameCallback {
        /**
         * * 采集到的音频校验回调
         * @param samples 音频数据
         * @param bytesPerSample 每个样本的字节数
         * @param samplingRate 采样率
         * @param channelNum 声道数
         * @param samplesPerChannel 每个声道的样本数
         */
        void onCapturedRawAudioFrame(byte[] samples, int bytesPerSample, int samplingRate, int channelNum, long samplesPerChannel);

        /** 远端远端音频播放
         * @param samples 音频数据
         * @param bytesPerSample 每个样本的字节数
         * @param samplingRate 采样率
         * @param channelNum 声道数
         * @param samplesPerChannel 每个声道的样本数
         */
        void onCustomAudioRenderingFrame(byte[] samples, int bytesPerSample, int samplingRate, int channelNum, long samplesPerChannel);

        /**
         * 本地录制&播放音频回调
         * @param samples 音频数据
         * @param bytesPerSample 每个样本的字节数
         * @param samplingRate 采样率
         * @param channelNum 声道数
         * @param samplesPerChannel 每个声道的样本数
         */
        void onLocalProcessedAudioFrame(byte[] samples, int bytesPerSample, int samplingRate, int channelNum, long samplesPerChannel);
    }
}
