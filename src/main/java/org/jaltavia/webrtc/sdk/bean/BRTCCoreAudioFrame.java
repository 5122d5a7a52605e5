/*
 * Holds one PCM audio frame with its sample rate, channel count and millisecond timestamp, copied
 * at construction and read back through getters.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 原始音频帧数据
 */
public class BRTCCoreAudioFrame {

    BRTCCoreAudioFrame(byte[] data,int length,int sampleRate,int channel,long timestamp) {
        // The copy spans all of data, not length, since length counts samples per channel rather
        // than bytes; a null array throws NullPointerException.
        this.audioData = new byte[data.length];
        System.arraycopy(data,0,this.audioData,0,data.length);
        this.length = length;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.timestamp = timestamp;
    }

    /**
     * 获取音频帧数据 音频格式为 PCM, 数据长度为 length
     */
    private byte[] audioData;

    /**
     * 音频每个通道的样点数
     */
    private int length;

    /**
     * 单位是每秒采样次数
     */
    private int sampleRate;

    /**
     * 通道的数量
     */
    private int channel;

    /**
     * 获取音频帧时间戳，单位毫秒
     */
    private long timestamp;

    /**
     * Returns the internal copy itself, so callers that write into it change this frame.
     */
    public byte[] getAudioData() {
        return audioData;
    }

    public int getLength() {
        return length;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
