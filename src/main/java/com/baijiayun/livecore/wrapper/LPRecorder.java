package com.baijiayun.livecore.wrapper;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;

import io.reactivex.Observable;

/**
 * The local user's media: camera, microphone and publishing to the room.
 */
public interface LPRecorder {

    /**
     * Starts publishing this user's attached media to the room.
     */
    void publish();

    void stopPublishing();

    boolean isPublishing();

    boolean isAudioAttached();

    boolean isVideoAttached();

    /**
     * Turns the microphone on; it is sent to the room while publishing.
     */
    void attachAudio();

    void detachAudio();

    /**
     * Turns the camera on; it is sent to the room while publishing.
     */
    void attachVideo();

    void detachVideo();

    boolean isScreenSharing();

    /**
     * The screen is captured (the system granted it): it is published as this user's video until
     * {@link #stopScreenShare()}.
     */
    void startScreenShare();

    void stopScreenShare();

    /**
     * Emits true when the camera is turned on and false when it is turned off.
     */
    Observable<Boolean> getObservableOfCameraOn();

    /**
     * Emits true when the microphone is turned on and false when it is turned off.
     */
    Observable<Boolean> getObservableOfMicOn();

    /**
     * Highest definition the room allows for the local camera.
     */
    LPConstants.LPResolutionType getMaxVideoDefinition();

    /**
     * Shows the local camera in cameraView.
     */
    void startLocalPreview(LPCameraView cameraView);

    /**
     * true for the front camera.
     */
    boolean getCameraOrientation();

    /**
     * Toggles between the front and back camera.
     */
    void switchCamera();

    /**
     * Sets the music mode; isMusicModeOn reports it.
     */
    void changeMusicModeOn(boolean isMusicModeOn);

    boolean isMusicModeOn();

    /**
     * Captures the camera at this definition, one of the room's (LiveRoom.getResolutionList);
     * returns the error, or null.
     */
    LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition);

    /**
     * The definition the camera currently captures at.
     */
    LPConstants.LPResolutionType getVideoDefinition();

    /**
     * Current mirror mode of the local video.
     */
    BJYRtcCommon.VideoMirrorMode getLocalVideoMirrorMode();

    void setLocalVideoMirrorMode(BJYRtcCommon.VideoMirrorMode mode);

    /** Emits the local video's mirror mode each time it changes. */
    Observable<BJYRtcCommon.VideoMirrorMode> getObservableOfLocalVideoMirrorMode();
}
