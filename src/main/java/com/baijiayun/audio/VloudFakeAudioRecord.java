/*
 * Implements the same recorder interface without touching audio hardware. startRecording stores
 * the sample rate and channel count and allocates a zero-filled buffer of the requested size. Each
 * read sleeps so that reads return about every delayMs milliseconds and hands back that buffer of
 * silence. Routing, session and verification methods report no device, no session and an unknown
 * match.
 */
package com.baijiayun.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.os.Handler;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class VloudFakeAudioRecord implements WebRtcAudioRecord.IAudioRecordWrap {
    /**
     * Allocated by startRecording with the requested size, so it stays all zeros; read returns its
     * full length.
     */
    private byte[] emptyBytes;
    /**
     * The ideal time of the previous read's return in epoch milliseconds; 0 means no read has
     * happened yet.
     */
    private long preIdealTimestamp;
    private int delayMs, sampleRate, channels, audioFormat;

    VloudFakeAudioRecord(int delayMs, int audioFormat) {
        this.delayMs = delayMs;
        this.audioFormat = audioFormat;
        preIdealTimestamp = 0;
    }

    @Override
    public int read(ByteBuffer audioBuffer, int sizeInBytes) {
        long curTimestamp = System.currentTimeMillis();
        // For example, with delayMs 10: the first read at 1000 does not sleep and sets the ideal
        // to 1000. A read at 1003 sleeps 7 and moves the ideal to 1010. A read at 1012 sleeps 8
        // and moves it to 1020, so reads stay on a 10 ms grid.
        long sleepTime = delayMs - (curTimestamp - preIdealTimestamp);
        if (preIdealTimestamp == 0) {
            preIdealTimestamp = curTimestamp;
        } else {
            preIdealTimestamp += delayMs;
        }
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ((Buffer) audioBuffer).clear();
        // Writes from position 0 after clear and returns the buffer's length, not sizeInBytes.
        audioBuffer.put(emptyBytes);
        return emptyBytes.length;
    }

    @Override
    public int getAudioFormat() {
        return audioFormat;
    }

    @Override
    public int getChannelCount() {
        return channels;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public boolean startRecording(int sampleRate, int channels, int bufferSizeInBytes, AudioDeviceInfo preferredDevice) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Each start replaces the buffer, so its size follows the latest call.
        emptyBytes = new byte[bufferSizeInBytes];
        return true;
    }

    @Override
    public void stopRecording() {

    }

    @Override
    public Boolean getAudioSourceMatchingRecordingSession() {
        // Always reports an unknown match, since no real session exists.
        return null;
    }

    @Override
    public int getSessionId() {
        // Returns -1, the same value the real recorder uses when it has no session.
        return -1;
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean setPreferredDevice(AudioDeviceInfo preferredDevice) {
        return true;
    }

    @Override
    public AudioDeviceInfo getPreferredDevice() {
        return null;
    }

    @Override
    public AudioDeviceInfo getRoutedDevice() {
        return null;
    }

    @Override
    public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener,
                                            Handler handler) {

    }

    @Override
    public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) {

    }
}
