/*
 * Serves as one record and track state callback for the audio device module. It forwards each
 * lifecycle event to the app callback set for that side, such as device creation, start, stop,
 * conflict, silencing, pause and resume. Record events reach only audioRecordStateCallback and
 * track events only audioTrackStateCallback. An event arriving while its target is null is
 * dropped, not queued.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioStateHandler implements JavaAudioDeviceModule.AudioRecordStateCallback, JavaAudioDeviceModule.AudioTrackStateCallback {
    private JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback;
    private JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback;

    /**
     * The setters can be called at any time. A new callback sees only events raised after it is
     * set, and null turns forwarding off.
     */
    public void setAudioTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback) {
        this.audioTrackStateCallback = audioTrackStateCallback;
    }

    public void setAudioRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback) {
        this.audioRecordStateCallback = audioRecordStateCallback;
    }

    @Override
    public void onAudioRecordDeviceCreated() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onAudioRecordDeviceCreated();
        }
    }

    @Override
    public void onWebRtcAudioRecordStart() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordStart();
        }
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordStop();
        }
    }

    @Override
    public void onAudioRecordConflict(int conflictUid) {
        if (audioRecordStateCallback != null) {
            // The conflict uid is handed on as received, with no lookup or check here.
            audioRecordStateCallback.onAudioRecordConflict(conflictUid);
        }
    }

    @Override
    public void onAudioRecordSilenced() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onAudioRecordSilenced();
        }
    }

    @Override
    public void onAudioRecordSilenceCancelled() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onAudioRecordSilenceCancelled();
        }
    }

    @Override
    public void onWebRtcAudioTrackCreated(int id, String packageName) {
        if (audioTrackStateCallback != null) {
            // The track id and package name are handed on unchanged.
            audioTrackStateCallback.onWebRtcAudioTrackCreated(id, packageName);
        }
    }

    @Override
    public void onWebRtcAudioTrackStart() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackStart();
        }
    }

    @Override
    public void onWebRtcAudioTrackStop() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackStop();
        }
    }

    @Override
    public void onWebRtcAudioTrackPaused() {
        if (audioTrackStateCallback != null) {
            // Pause and resume go to the same track callback as start and stop, so one app object
            // sees the full playback lifecycle.
            audioTrackStateCallback.onWebRtcAudioTrackPaused();
        }
    }

    @Override
    public void onWebRtcAudioTrackResumed() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackResumed();
        }
    }
}
