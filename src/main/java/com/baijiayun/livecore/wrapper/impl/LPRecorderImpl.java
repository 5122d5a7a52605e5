/*
 * Holds the local user's media flags and, whenever a change matters to others, sends one
 * "media_publish" frame describing them all. tellRoom combines the flags: audio and video count
 * only while publishing, and screen sharing counts as video. Camera, mic and mirror changes also
 * go out through BehaviorSubjects whose public observables skip the held value, so they emit
 * changes only. Camera side, music mode and definition are only stored.
 */
package com.baijiayun.livecore.wrapper.impl;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.viewmodels.impl.LPFrameProxy;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The local user's media without a media engine: keeps what is attached and published, and tells
 * the room with a "media_publish" frame (an LPMediaModel) each time that changes.
 */
public class LPRecorderImpl implements LPRecorder {

    /**
     * Frame type shared with LPPlayerImpl, which listens for it to track other users' media.
     */
    public static final String FRAME_MEDIA_PUBLISH = "media_publish";

    private final RoomConnection connection;
    private final LiveRoomImpl room;
    /**
     * Starts false; the observables skip this held value, so a subscriber sees only later changes.
     */
    private final BehaviorSubject<Boolean> cameraOn = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> micOn = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<BJYRtcCommon.VideoMirrorMode> mirrorMode =
            BehaviorSubject.createDefault(BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR);
    private boolean publishing;
    private boolean audioAttached;
    private boolean videoAttached;
    private boolean screenSharing;
    private boolean frontCamera = true;
    private boolean musicModeOn;
    /**
     * LOW until setCaptureVideoDefinition accepts another.
     */
    private LPConstants.LPResolutionType definition = LPConstants.LPResolutionType.LOW;

    public LPRecorderImpl(RoomConnection connection, LiveRoomImpl room) {
        this.connection = connection;
        this.room = room;
    }

    private void tellRoom() {
        LPMediaModel media = new LPMediaModel();
        // With no current user the frame goes out with no user or ids; LPPlayerImpl ignores a
        // frame whose media id is empty.
        IUserModel user = room.getCurrentUser();
        if (user != null) {
            media.user = LPUserModel.newLPUserModel(user);
            media.userId = user.getUserId();
            media.mediaId = user.getUserId();
        }
        // Flags count only while publishing. Example: publishing with audio off and screen sharing
        // on gives audioOn false, videoOn true; after stopPublishing both are false.
        media.audioOn = publishing && audioAttached;
        media.videoOn = publishing && (videoAttached || screenSharing);
        // keepAlive follows publishing, and the source is reported as the main camera in every
        // case, screen sharing included.
        media.keepAlive = publishing;
        media.mediaSourceType = LPConstants.MediaSourceType.MainCamera;
        JsonObject frame = new JsonObject();
        frame.add("value", LPFrameProxy.gson.toJsonTree(media));
        // No answer is awaited.
        connection.send(FRAME_MEDIA_PUBLISH, frame);
    }

    @Override
    public void publish() {
        // Sends a frame even when already publishing, unlike stopPublishing.
        publishing = true;
        tellRoom();
    }

    @Override
    public void stopPublishing() {
        // Only a real change is sent, so repeated stops send nothing.
        if (!publishing) {
            return;
        }
        publishing = false;
        tellRoom();
    }

    @Override
    public boolean isPublishing() {
        return publishing;
    }

    @Override
    public boolean isAudioAttached() {
        return audioAttached;
    }

    @Override
    public boolean isVideoAttached() {
        return videoAttached;
    }

    @Override
    public void attachAudio() {
        setAudio(true);
    }

    @Override
    public void detachAudio() {
        setAudio(false);
    }

    @Override
    public void attachVideo() {
        setVideo(true);
    }

    @Override
    public void detachVideo() {
        setVideo(false);
    }

    private void setAudio(boolean on) {
        // No-op when unchanged, so micOn emits only real changes; the room hears of it only while
        // publishing, since otherwise tellRoom would report audio off anyway.
        if (audioAttached == on) {
            return;
        }
        audioAttached = on;
        micOn.onNext(on);
        if (publishing) tellRoom();
    }

    private void setVideo(boolean on) {
        // Same rule as setAudio, for the camera and cameraOn.
        if (videoAttached == on) {
            return;
        }
        videoAttached = on;
        cameraOn.onNext(on);
        if (publishing) tellRoom();
    }

    @Override
    public boolean isScreenSharing() {
        return screenSharing;
    }

    @Override
    public void startScreenShare() {
        screenSharing = true;
        // Screen sharing turns publishing on and sends at once, even with no camera or mic
        // attached.
        publishing = true;
        tellRoom();
    }

    @Override
    public void stopScreenShare() {
        if (!screenSharing) {
            return;
        }
        screenSharing = false;
        // Publishing stays on; the next frame reports video only if the camera is attached.
        if (publishing) tellRoom();
    }

    @Override
    public Observable<Boolean> getObservableOfCameraOn() {
        // skip(1) drops the value the subject replays on subscription.
        return cameraOn.skip(1);
    }

    @Override
    public Observable<Boolean> getObservableOfMicOn() {
        return micOn.skip(1);
    }

    @Override
    public LPConstants.LPResolutionType getMaxVideoDefinition() {
        // Without a partner config, or without 720p support, HIGH is the cap.
        return room.getPartnerConfig() != null && room.getPartnerConfig().support720p
                ? LPConstants.LPResolutionType._720 : LPConstants.LPResolutionType.HIGH;
    }

    /**
     * There is no camera: the preview draws nothing. It attaches no video, so a preview before
     * class publishes nothing (attachVideo does).
     */
    @Override
    public void startLocalPreview(LPCameraView cameraView) {
    }

    @Override
    public boolean getCameraOrientation() {
        return frontCamera;
    }

    @Override
    public void switchCamera() {
        // Only flips the flag; it starts on the front camera.
        frontCamera = !frontCamera;
    }

    @Override
    public void changeMusicModeOn(boolean isMusicModeOn) {
        musicModeOn = isMusicModeOn;
    }

    @Override
    public boolean isMusicModeOn() {
        return musicModeOn;
    }

    @Override
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        // Only a definition in the room's list is taken; otherwise the current one stays and the
        // error carries the rejected value's name.
        if (!room.getResolutionList().contains(definition)) {
            return new LPError(LPError.CODE_ERROR_INVALID_PARAMS, String.valueOf(definition));
        }
        this.definition = definition;
        return null;
    }

    @Override
    public LPConstants.LPResolutionType getVideoDefinition() {
        return definition;
    }

    @Override
    public BJYRtcCommon.VideoMirrorMode getLocalVideoMirrorMode() {
        return mirrorMode.getValue();
    }

    @Override
    public void setLocalVideoMirrorMode(BJYRtcCommon.VideoMirrorMode mode) {
        // null and an unchanged mode are ignored, so the observable emits only real changes.
        if (mode != null && mode != mirrorMode.getValue()) {
            mirrorMode.onNext(mode);
        }
    }

    @Override
    public Observable<BJYRtcCommon.VideoMirrorMode> getObservableOfLocalVideoMirrorMode() {
        return mirrorMode.skip(1);
    }
}
