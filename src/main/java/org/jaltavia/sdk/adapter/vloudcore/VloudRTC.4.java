/*
 * Implements camera preview, local video mute, encoder settings and remote audio and video mute
 * and volume on top of a VloudClient and its VloudStream objects. Most public calls log, check
 * that the worker handler thread is alive, then post their work to it, and the internal helpers
 * assert they run on that thread. Remote streams are kept per user in remoteUsers; mute and volume
 * calls find or precreate a stream record, store the wanted state on it, then either apply it to
 * the live VloudStream or, in big-silence mode, query the user instead. Local preview moves from
 * the caller's thread to the main handler for canvas setup, then to the worker handler to create,
 * publish, preview and render the main stream.
 */
package org.jaltavia.sdk.adapter.vloudcore;
import com.baijiayun.Logging;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

/**
 * 基于 Vloud 的音视频能力
 *
 */
public class VloudRTC extends ABRTC {
    /**
     * Receives the local main stream through addStream right before each publish call.
     */
    private VloudClient client;

    /**
     * Checked for null before the camera facing is switched and before capture is stopped.
     */
    private CameraCaptureWrapper cameraCaptureWrapper;

    /**
     * Encapsulate several sets of data from remote users including large streams, small streams,
     * and screen sharing streams.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();

    /**
     * Its isEnabled state, together with ScreenType, decides whether screen sharing holds the main
     * stream; it must be set before the preview start or stop paths run, since both call isEnabled
     * on it directly.
     */
    private BRTCScreenCapture screenCapture;

    /**
     * Local stream, including large stream, small stream, and screen sharing stream(BRTCVloudStream)
     */
    private LocalStreamWrapper localStreams;

    // This parameter is used to mute all remote audio.
    // There is also a fine-grained parameter, See [BRTCVloudStream.mutedAudio]
    private boolean isAudioAllMute;

    // This parameter is used to mute all remote video.
    // There is also a fine-grained parameter, See [BRTCVloudStream.mutedVideo]
    private boolean isVideoAllMute;

    /**
     * Set once preview() has been called so a repeated start does not preview again; cleared when
     * preview stops, and read by setVideoEncoderParam to decide whether a rebuilt stream is
     * previewed.
     */
    private boolean isCameraPreview;
    /**
     * When true, starting the preview also adds the main stream to the client and publishes it.
     */
    private boolean isCameraPublish;

    /**
     * An indicator of whether it is currently in push mode
     */
    private boolean isPublished;

    /**
     * Whether to use front camera
     */
    private boolean isFrontCamera;

    /**
     * Video encoding configuration
     */
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();

    /**
     * Audio encoding configuration
     */
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();

    /**
     * The mirror mode of the local video image
     */
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;

    /**
     * With the audience role, muteLocalVideo(false) is ignored, while muting still goes through.
     */
    private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;

    /**
     * Big means screen sharing holds the main stream, so starting the preview stops the sharing
     * and stopping the preview leaves the main stream alone; Sub leaves the main stream to the
     * camera.
     */
    private BRTCDef.BRTCVideoStreamType ScreenType;

    /**
     * Local camera video view object
     */
    private BRTCVideoView cameraView;

    /**
     * Specify the ID of the camera used, the android device may have multiple cameras, change through this ID
     */
    private String preferredCameraId;

    /**
     * Enabled when a preview starts and disabled when it stops.
     */
    private DisplayOrientationDetector orientationEventListener;

    /**
     * Mute local video
     *
     * @param mute true: Mute; false: Unmute
     */
    @Override
    public void muteLocalVideo(boolean mute) {
        // Logged before the thread check, so requests that are dropped below are still reported.
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC","mute local video: " + mute);

        // All stream state is changed only on the worker thread; if that thread is gone, the
        // request is dropped without an error.
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }

        handler.post(() -> {

            // The permission check runs inside the task; on failure error -1314 is reported and no
            // state changes.
            if (!mute && !hasVideoPurview()) {
                reportError(-1314);
                return;
            }

            if (localStreams == null) {
                LogUtil.i("BRTC-Impl", "muteLocalVideo localStreams is null!!!");
                return;
            }

            BRTCStream brtcStream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

            if (brtcStream == null) {
                LogUtil.i("BRTC-Impl", "muteLocalVideo BRTCStream is null!!!");
                return;
            }

            // A request that matches the current state returns here, so the stream is neither
            // recreated nor republished.
            if (mute == brtcStream.isMuteVideo()) {
                return;
            }

            // Example: audio muted (isMuteAudio true) and a request to unmute video (mute false)
            // gives true, so the main local stream is prepared again before video is enabled; with
            // audio live, only the video track is toggled.
            boolean enableTransStatusForKeepPushAudio = (brtcStream.isMuteAudio()) && (!mute);
            boolean isCreateSuccess = true;
            if (enableTransStatusForKeepPushAudio) {
                // 如果音频是静音的情况下，要开始打开摄像头又要重新创建localStream
                isCreateSuccess = prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false);
            }

            // If preparing fails, the mute flag is left unchanged, so the check above lets a later
            // call try again.
            if (isCreateSuccess) {
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

                if (vloudStream == null) {
                    LogUtil.i("BRTC-Impl", "muteLocalVideo VloudStream is null!!!");
                    return;
                }

                try {
                    // A failure here is printed and swallowed; the mute flag below is still
                    // updated.
                    vloudStream.enableVideo(!mute);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                // Publishing follows video only while audio is muted: unmuting video starts the
                // stream and muting stops it, while with audio live the publish state is left as
                // it is.
                if (brtcStream.isMuteAudio()) {

                    /* 只有在声音关闭的时候才切换整体的推流状态 */
                    togglePublishStream(!mute);
                }

                // Recorded last, after the stream has been changed, so the equality check above
                // compares against the applied state.
                brtcStream.setMuteVideo(mute);
            }
        });
    }

    /**
     * Must be called on the java work thread.
     */
    private void muteRemoteAudioStreamInternal(BRTCVloudStream streamInfo, boolean mute) {
        checkIsOnJavaWorkThread();

        if (null != streamInfo) {
            LogUtil.i("BRTC-Impl", "muteRemoteAudioStreamInternal(" + streamInfo.getUserId() + "), mute:" + mute);

            // The wanted state is stored on the record even when no VloudStream is attached to it.
            streamInfo.setMutedAudio(mute);

            VloudStream remoteStream = streamInfo.getVloudStream();
            if (null != remoteStream) {
                try {
                    LogUtil.i("BRTC-Impl", "muteRemoteAudioStreamInternal(" + remoteStream.getUserId() + ") enableAudio:" + !mute);
                    remoteStream.enableAudio(!mute);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
            }

            // 取消静音时，若尚未订阅则订阅该流
            if (!mute && !streamInfo.isSendSubscribe()) {
                LogUtil.i("BRTC-Impl", "subscribe stream(" + streamInfo.getStreamId() + ") because unmute audio");

                subscribe(streamInfo);
            }
        } else {
            LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
        }
    }

    /**
     * Returns the stream info of the user, precreating it when it is not found yet.
     */
    private BRTCVloudStream getOrPrecreateBRTCVloudStream(String userId, BRTCDef.BRTCVideoStreamType streamType) {
        checkIsOnJavaWorkThread();

        BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, streamType);

        // Precreating lets mute and volume settings be stored for a user whose stream has not been
        // seen yet; callers still handle a null result.
        if (null == streamInfo) {
            streamInfo = createPresetBRTCVloudStream(userId, streamType);
        }
        return streamInfo;
    }

    /**
     * Mute or unmute the audio of a remote user
     *
     * @param userId User ID.
     * @param mute true: Mute; false: Unmute
     */
    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC",
                "mute remote audio(" + userId + "): " + mute + ", " + isAudioAllMute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            boolean isMute;
            // The global flag wins: with isAudioAllMute true and mute false, isMute is true, so a
            // single-user unmute cannot override mute-all.
            if (isAudioAllMute || mute) {
                isMute = true;
            } else {
                isMute = false;
            }

            // Audio settings are always kept on the user's Big stream record.
            BRTCVloudStream streamInfo = getOrPrecreateBRTCVloudStream(userId,
                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (null == streamInfo) {
                LogUtil.w("BRTC-Impl", "Not found this stream or precreate failed. (uid:" + userId + "), cannot mute");
                return;
            }

            // Stored before branching so the big-silence path, which does not call the internal
            // helper, still records the state.
            streamInfo.setMutedAudio(isMute);

            // In big-silence mode an unmute does not touch the stream; it queries that one user
            // instead, while a mute still goes to the internal helper.
            if (isBigSilenceMode() && !isMute) {
                LogUtil.d("BRTC-Impl", "Call queryUser since unmute audio in big silence mode");
                String[] userIdArr = new String[1];
                userIdArr[0] = userId;
                queryUser(userIdArr);
            } else {
                muteRemoteAudioStreamInternal(streamInfo, isMute);
            }
        });
    }

    /**
     * Mute all remote audio
     *
     * @param mute mute all remote audio
     */
    @Override
    public void muteAllRemoteAudio(boolean mute) {
        LogUtil.i("BRTC-Impl", "muteAllRemoteAudio: " + mute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // Stored first so later per-user calls combine their request with it.
            isAudioAllMute = mute;
            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper streamWrap = entry.getValue();
                if (null == streamWrap) {
                    continue;
                }

                // Every stream of every user, not only Big, is set to the raw value, overwriting
                // earlier per-user mutes; unmuting here also subscribes unsubscribed streams and
                // does not check big-silence mode.
                for (BRTCVloudStream streamInfo : streamWrap.getAllStreams()) {
                    muteRemoteAudioStreamInternal(streamInfo, mute);
                }
            }
        });
    }

    /**
     * Must run on the worker thread; stores the flag, toggles video on the attached VloudStream if
     * any, and subscribes on unmute; a missing VloudStream is skipped without a log.
     */
    private void muteRemoteVideoStreamInternal(BRTCVloudStream streamInfo, boolean mute) {
        checkIsOnJavaWorkThread();

        if (null != streamInfo) {
            BRTCUtils.reportAndLogout(
                    Logging.Severity.LS_INFO, "VloudRTC",
                    "mute remote video(" + streamInfo.getUserId() + ", "
                            + streamInfo.getStreamId() + "): " + mute + ", " + isVideoAllMute);

            streamInfo.setMutedVideo(mute);

            VloudStream remoteStream = streamInfo.getVloudStream();
            if (null != remoteStream) {
                try {
                    remoteStream.enableVideo(!mute);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            // 取消静音时，若尚未订阅则订阅该流
            if (!mute && !streamInfo.isSendSubscribe()) {
                LogUtil.i("BRTC-Impl", "Subscribe stream(" + streamInfo.getStreamId() + ") since unmute video");
                subscribe(streamInfo);
            }
        } else {
            LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
        }
    }

    /**
     * Mute or unmute the video stream of a user
     *
     * If you unmute it and the stream is not subscribed yet, the SDK subscribes it.
     *
     * @param userId User ID.
     * @param mute Whether to mute the downloading of the video stream.
     */
    @Override
    public void muteRemoteVideoStream(String userId, boolean mute) {
        // This overload always targets the Big stream and queues the work without waiting.
        muteRemoteVideoStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.ordinal(), userId, mute, false);
    }

    @Override
    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
        muteRemoteVideoStreamByType(streamType, userId, mute, false);
    }

    /**
     * Both public overloads pass false for isMuteSyncImmediately, so they only queue the task.
     */
    private void muteRemoteVideoStreamByType(int streamType, String userId, boolean mute, boolean isMuteSyncImmediately) {
        LogUtil.i("BRTC-Impl", "muteRemoteVideoStreamByType(" + streamType + "), uid:" + userId + ", mute:" + mute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        Runnable task = () -> {
            boolean isMute;
            // As for audio, isVideoAllMute forces the mute, so a per-stream unmute is ignored
            // while mute-all is set.
            if (isVideoAllMute || mute) {
                isMute = true;
            } else {
                isMute = false;
            }

            BRTCVloudStream streamInfo = getOrPrecreateBRTCVloudStream(userId,
                    BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            if (null == streamInfo) {
                LogUtil.w("BRTC-Impl", "Not found stream info or precreate failed, id(" + userId
                        + "), cannot set video mute state");
                return;
            }

            streamInfo.setMutedVideo(isMute);

            if (isBigSilenceMode() && !isMute) {
                LogUtil.d("BRTC-Impl", "Call queryUser since unmute video stream in big-silence mode");
                String[] userIdArr = new String[1];
                userIdArr[0] = userId;
                queryUser(userIdArr);
            } else {
                muteRemoteVideoStreamInternal(streamInfo, isMute);
            }
        };
        if (isMuteSyncImmediately) {
            // Runs the task on the handler ahead of queued work and blocks the caller until it
            // finishes.
            ThreadUtils.invokeAtFrontUninterruptibly(handler, task);
        } else {
            handler.post(task);
        }
    }

    /**
     * Mute or unmute all video streams of all remote users
     *
     * @param mute true: Mute; false: Unmute
     */
    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        LogUtil.i("BRTC-Impl", "muteAllRemoteVideoStreams: " + mute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // Stored first so later per-stream calls combine their request with it; the loop then
            // sets every stream to the raw value, overwriting per-stream state.
            isVideoAllMute = mute;

            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper streamWrap = entry.getValue();
                if (null == streamWrap) {
                    continue;
                }

                for (BRTCVloudStream streamInfo : streamWrap.getAllStreams()) {
                    muteRemoteVideoStreamInternal(streamInfo, mute);
                }
            }
        });
    }

    @Override
    public void setRemoteAudioVolume(String userId, int volume) {
        LogUtil.i("BRTC-Impl", "setRemoteAudioVolume: uid:" + userId + ", volume:" + volume);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // Negative values become 0, e.g. -5 gives 0; no upper limit is applied.
            int innerVolume = Math.max(volume, 0);

            BRTCVloudStream streamInfo = getOrPrecreateBRTCVloudStream(userId,
                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (null == streamInfo) {
                return;
            }
            // Stored on the record even when no VloudStream is attached yet.
            streamInfo.setVolume(innerVolume);

            VloudStream remoteStream = streamInfo.getVloudStream();
            if (null == remoteStream) {
                return;
            }

            // The 0 to 100 scale is divided by 100: 80 gives 0.8, and 150 gives 1.5 since nothing
            // caps it.
            double volumeForCloud = (double) innerVolume / 100;
            try {
                remoteStream.setVolume(volumeForCloud);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void setVideoEncoderParam(BRTCSendVideoConfig config) {
        // Compared on the caller's thread against the current config; an equal config returns with
        // nothing logged or queued.
        if (videoConfig.configEquals(config)) {
            return;
        }

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "setVideoEncoderParam: " + config);

        handler.post(() -> {

            // Saved before the check, so it is kept even when there is no main stream to rebuild.
            this.videoConfig = config;
            if (localStreams == null || !localStreams.isMainStreamExist()) {
                return;
            }

            // The main stream is released and prepared again, since the new settings need a new
            // stream.
            releaseLocalStream(isPublished, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

            try {
                if (prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                    VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    // A rebuilt stream goes back to its old state: added and published if
                    // publishing, previewed if previewing, else left idle.
                    if (isPublished) {
                        client.addStream(vloudStream);
                        vloudStream.publish();   //开始推流
                    } else {
                        if (isCameraPreview) vloudStream.preview();    //开始本地预览
                    }
                } else {
                    LogUtil.e("BRTC-Impl", "Failed to create local video stream");
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 仅保存音频编码配置
     */
    @Override
    public void setAudioEncoderConfiguration(BRTCSendAudioConfig config) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // Only saved; a null config is stored too, but only a non-null one is logged.
            this.audioConfig = config;
            if (config != null) {
                LogUtil.i("BRTC-Impl", "Set audio encoder config: " + audioConfig);
            }
        });
    }

    private boolean checkVideoViewType(BRTCVideoView view) {
        // Only BRTCAdaptCanvas views are accepted, because the preview paths cast the view to
        // reach its canvas.
        boolean check = view instanceof BRTCAdaptCanvas;
        if (!check) {
            LogUtil.e("BRTC-Impl", "Wrong video view type, use BRTCAdaptCanvas");
        }
        return check;
    }

    @Override
    public void startLocalPreview(String preferredCameraId, BRTCVideoView view) {
        LogUtil.i("BRTC-Impl", "startLocalPreview with preferred camera id: " + preferredCameraId);

        // The comparison ignores case, so ids differing only in letter case count as the same
        // camera; the camera is switched only after the preview has started.
        boolean isCameraChanged = this.preferredCameraId.compareToIgnoreCase(preferredCameraId) != 0;
        this.preferredCameraId = preferredCameraId;

        startLocalPreviewInternal(view);

        if (isCameraChanged) {
            switchMultipleCamera(preferredCameraId);
        }
    }

    @Override
    public void startLocalPreview(boolean isFrontCamera, BRTCVideoView view) {
        // The preferred id is cleared, so the camera is chosen by facing alone.
        preferredCameraId = "";
        this.isFrontCamera = isFrontCamera;
        startLocalPreviewInternal(view);
    }

    /**
     * Public access, so the view type and the local streams are checked first
     *
     * @param view
     */
    public void startLocalPreviewInternal(BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }

        // The view is kept even when the call returns below because the room has not been joined.
        this.cameraView = view;

        if (localStreams == null) {
            LogUtil.w("BRTC-Impl", "Start local video preview need to join room first");
            return;
        }

        // 如果屏幕共享正在使用主流，则先关闭屏幕共享
        if (screenCapture.isEnabled() && ScreenType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) {
            // After stopping the screen share this returns without starting the preview, so the
            // caller must call again.
            stopScreenCapture();
            return;
        }

        BRTCVloudStream streamInfo = localStreams.getMainBRTCVloudStream();

        // A stream id of "null" marks a missing main stream, so one is created with a random UUID
        // as its id.
        if (streamInfo.getStreamId().equals("null")) {
            // 创建对应的大流
            localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            streamInfo = localStreams.getMainBRTCVloudStream();
        }


        // Guards against rendering the same canvas twice.
        if (streamInfo.findCanvas((((BRTCAdaptCanvas) view).getCanvas())) != null) {
            LogUtil.w("BRTC-Impl", "Already set preview video view(" + view + ")");
            return;
        }

        orientationEventListener.enable();

        if (mainHandler == null) {
            return;
        }

        BRTCVloudStream finalLocalMainStream = streamInfo;
        // Canvas setup runs on the main thread; the worker thread is checked again there because
        // it may have stopped before this task runs.
        mainHandler.post(() -> {
            setupCanvas(view, "local_" + finalLocalMainStream.getUserId(), true);

            if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
                return;
            }

            handler.post(() -> {

                if (!prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                    LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                    return;
                }

                CameraCaptureWrapper.CameraFacing cameraFacing = isFrontCamera
                        ? CameraCaptureWrapper.CameraFacing.FRONT
                        : CameraCaptureWrapper.CameraFacing.BACK;

                // 摄像头朝向与当前不一致时切换摄像头
                if (cameraCaptureWrapper != null && (cameraFacing != cameraCaptureWrapper.getCameraFacing() )) {
                    cameraCaptureWrapper.setCameraFacing(cameraFacing);
                    cameraCaptureWrapper.switchCamera();
                }

                try {
                    VloudStream vloudStream = finalLocalMainStream.getVloudStream();

                    // Publishing is set up before preview so a publishing stream is added to the
                    // client first.
                    if (isCameraPublish) {
                        client.addStream(vloudStream);
                        vloudStream.publish();   // 开始推流
                    }

                    // The flag keeps repeated starts from calling preview() on a stream that is
                    // already previewing.
                    if (!isCameraPreview) {
                        vloudStream.preview();   // 开始本地预览
                        isCameraPreview = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                // 设置本地镜像模式，前置摄像头使用 16
                int mirrorMode = isFrontCamera ? 16 : 0;
                finalLocalMainStream.setMirrorMode(mVideoRenderMirror, mirrorMode);

                // The listener reports the first frame size through onFirstVideoFrame with the
                // local user id and the stream type ordinal.
                finalLocalMainStream.renderCanvas((((BRTCAdaptCanvas) view).getCanvas()),
                        new FirstRenderListener(new RenderCallback() {
                            @Override
                            public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
                                getEventHandler().onFirstVideoFrame(localUserId,
                                        finalLocalMainStream.getStreamType().ordinal(), width, height);
                            }
                        }, (BRTCAdaptCanvas)view));
            });
        });
    }

    /**
     * Runs on the worker thread; the preview flag and view are cleared first, so they stay cleared
     * even if a stream call throws.
     */
    private void stopLocalPreviewInternal() {

        try {
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }

            isCameraPreview = false;

            cameraView = null;

            // The main stream's preview and canvases are cleared only when screen sharing is off
            // or on the Sub stream; otherwise the main stream carries the screen share and is left
            // alone.
            if (localStreams != null && (!screenCapture.isEnabled() || ScreenType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub)) {
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream != null) {
                    vloudStream.unPreview();
                }
                localStreams.getMainBRTCVloudStream().clearAllCanvas();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Capture is stopped whenever a wrapper exists, whatever the screen-share state.
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.stopCapture();
        }
    }

    @Override
    public void stopLocalPreview() {
        // Like the other calls, a dead worker thread only logs a warning.
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(this::stopLocalPreviewInternal);
        } else {
            LogUtil.w("BRTC-Impl", "Cannot stop local preview because handler thread had been destroyed");
        }
    }

    /**
     * 在 startLocalPreview 基础上添加一个本地渲染 view
     */
    @Override
    public void addLocalPreview(BRTCVideoView view) {

        // Unlike startLocalPreview, this creates no stream and starts no preview; it only adds one
        // more canvas to the main stream.
        if (!checkVideoViewType(view)) {
            return;
        }

        if (mainHandler == null) {
            return;
        }

        this.cameraView = view;

        mainHandler.post(() -> {
            if (localStreams == null) {
                return;
            }

            setupCanvas(view, "local_" + localStreams.getMainBRTCVloudStream().getUserId(), true);

            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(() -> {

                    // The mirror settings are applied again so the added canvas matches the
                    // current camera facing.
                    int mirrorMode = isFrontCamera ? 16 : 0;

                    localStreams.getMainBRTCVloudStream().setMirrorMode(mVideoRenderMirror, mirrorMode);

                    // The count of canvases returned is only logged.
                    int canvasCount = localStreams.getMainBRTCVloudStream().addRenderCanvas(((BRTCAdaptCanvas) view).getCanvas());
                    LogUtil.i("BRTC-Impl", "After adding local preview canvas, current canvas count: " + canvasCount);
                });
            }
        });
    }

}
