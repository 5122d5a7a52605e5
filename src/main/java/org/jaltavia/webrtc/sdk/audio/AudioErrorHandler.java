/*
 * Acts as a single record and track error callback for the audio device module, relaying each
 * event to whichever app callback is currently set. The two targets are independent: record events
 * go only to recordErrorCallback and track events only to trackErrorCallback. An event is dropped
 * while its target is null.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioErrorHandler implements JavaAudioDeviceModule.AudioRecordErrorCallback, JavaAudioDeviceModule.AudioTrackErrorCallback {
    private JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback;
    private JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback;

    /**
     * Passing null stops forwarding of record errors; a replacement callback receives the next
     * event.
     */
    public void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        recordErrorCallback = callback;
    }

    public void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        trackErrorCallback = callback;
    }

    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        // The error code is forwarded unchanged together with its message.
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackInitError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackStartError(errorCode, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackRun() {
        // Relayed through the track error callback like the other track events, so the app sees it
        // only when that callback is set.
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackRun();
        }
    }
}
