/*
 * Adapts the ABRTC API onto a VloudClient by running most work on a Java worker handler. joinRoom
 * takes that handler and thread from HandlerManager when none is set. It then validates the
 * parameters on the worker, builds a JoinConfig, joins the room and seeds one big local stream.
 * Mute, audio start/stop and stream switching run through the same worker and are skipped when it
 * is missing or dead. leaveRoom and destroy post teardown (clearBRTCVloudStream) to that worker
 * and then stop threads with a join bounded to 2000 ms. Local state (localStreams, remoteUsers,
 * inRoom, the mute flags on the big stream) is read and written from these posted tasks.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.adapter.utils.HandlerManager;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudBeautyManager;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamManager;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.util.Utils;

public class VloudRTC extends ABRTC {
    private CameraCaptureWrapper cameraCaptureWrapper;
    private BRTCVideoView cameraView;
    private VloudClient client;
    private String comments;
    private JoinConfig config;
    private boolean enableAudioVolume;
    private MainThreadProxyEventHandler eventHandler;
    private boolean inRoom;
    private boolean isStartLocalAudio;
    private LocalStreamWrapper localStreams;
    private DisplayOrientationDetector orientationEventListener;
    private long roomEnterTime;
    private BRTCScreenCapture screenCapture;
    private ScreenCapturerAndroid screenCapturerAndroid;
    private BRTCVideoView screenView;
    /**
     * Stored as an enum ordinal so it can be compared with BRTCRoomType.BIG.ordinal() in the
     * big-room checks; joinRoom overwrites it from the join parameters.
     */
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    private boolean silence = false;
    /**
     * Remote streams keyed by a String; each wrapper holds all streams of that key. Emptied by
     * clearRemoteUserMap before a new join and by clearBRTCVloudStream on teardown.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
    private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;
    private BRTCDef.BRTCAudioQuality audioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;
    /**
     * Removed from the worker handler's queue in destroy before teardown is posted, so no pending
     * statistics pass runs after it.
     */
    private final Runnable statisticsProcess;
    private boolean isFrontCamera;
    /**
     * When this is Auto, startLocalAudio and stopLocalAudio re-apply it right after flipping
     * isStartLocalAudio.
     */
    private BRTCDef.BRTCSystemVolumeType configuredSystemVolumeType;

    /**
     * Posts only when a handler exists and its thread is alive, otherwise returns false without
     * posting. Callers use the false result to skip state changes that depend on the task.
     */
    private boolean postTask(Runnable task) {
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            return handler.post(task);
        }
        return false;
    }

    private boolean postDelayTask(Runnable task, long delay) {
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            return handler.postDelayed(task, delay);
        }
        return false;
    }

    /**
     * Both mode checks require a BIG room type and differ only by the silence flag, so a NORMAL
     * room is neither mode.
     */
    private boolean isBigSilenceMode() {
        return roomType == BRTCInternalParams.BRTCRoomType.BIG.ordinal() && silence;
    }

    private boolean isBigNoneSilenceMode() {
        return roomType == BRTCInternalParams.BRTCRoomType.BIG.ordinal() && !silence;
    }

    /**
     * Reports every regular codec whose supported types include video/avc, compared
     * case-insensitively, as one JSON array under "video_avc". Example: color formats 21 and 19
     * become "0x15, 0x13, ", with a trailing separator. maxInstances is added on API 23+ and the
     * software/hardware flags on API 29+; nothing is reported when no AVC codec is found.
     */
    private void reportMediaCodecInfo() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecs = mediaCodecList.getCodecInfos();
        String avcType = "video/avc";

        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (MediaCodecInfo codecInfo : codecs) {
            if (codecInfo == null) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(avcType)) {
                    JsonObject child = new JsonObject();
                    child.addProperty("name", codecInfo.getName());
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type);
                    if (capabilities != null) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            child.addProperty("maxInstances", capabilities.getMaxSupportedInstances());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int colorFormat : capabilities.colorFormats) {
                            sb.append("0x");
                            sb.append(Integer.toHexString(colorFormat));
                            sb.append(", ");
                        }
                        child.addProperty("colorFormats", sb.toString());
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        child.addProperty("isSoftwareOnly", codecInfo.isSoftwareOnly());
                        child.addProperty("isHardwareAccelerated", codecInfo.isHardwareAccelerated());
                    }
                    jsonArray.add(child);
                }
            }
        }
        if (jsonArray.size() > 0) {
            jsonObject.add("video_avc", jsonArray);
            String jsonString = new Gson().toJson(jsonObject);
            BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-Impl", "logMediaCodecInfo: " + jsonString);
        }
    }

    /**
     * Synchronized teardown of all stream state. Each remote stream is unsubscribed, then its
     * native stream has its observer unregistered and is disposed. An IllegalStateException from
     * one stream is logged and the loop moves on to the next.
     */
    private synchronized void clearBRTCVloudStream() {
        cameraView = null;
        screenView = null;
        if (remoteUsers != null && !remoteUsers.isEmpty()) {
            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper value = entry.getValue();
                if (value == null) {
                    continue;
                }
                for (BRTCVloudStream vloudStream : value.getAllStreams()) {
                    if (vloudStream == null) {
                        continue;
                    }
                    try {
                        unsubscribe(vloudStream);
                        VloudStream stream = vloudStream.getVloudStream();
                        if (stream != null) {
                            stream.unregisterObserver();
                            stream.dispose();
                        }
                    } catch (IllegalStateException e) {
                        LogUtil.e("BRTC-Impl", e.getMessage());
                    }
                }
                value.removeAll();
            }
            remoteUsers.clear();
        }
        // localStreams is nulled in the finally block even if dispose throws, so later tasks such
        // as muteLocalAudio see null and return early.
        try {
            if (localStreams != null) {
                localStreams.dispose();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            localStreams = null;
        }
    }

    /**
     * Must run on the Java worker thread. Returns -1 when the wrapper is null, -2 when it has no
     * VloudStream and -3 on IllegalStateException. Returns 0 when the type already matches, when
     * the switch succeeds, or when the config has one stream or none, and in that last case the
     * stored type is not changed.
     */
    private int switchStreamIndex(BRTCVloudStream brtcVloudStream, int brtcStreamType) {
        checkIsOnJavaWorkThread();
        if (brtcVloudStream == null) {
            LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream by type(" + brtcStreamType + ")");
            return -1;
        }
        if (brtcVloudStream.getStreamType().getValue() == brtcStreamType) {
            Log.v("BRTC-Impl", "Same stream type(" + brtcStreamType + "), skip switch");
            return 0;
        }
        VloudStream stream = brtcVloudStream.getVloudStream();
        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Not found VloudStream by type(" + brtcStreamType + ")");
            return -2;
        }
        try {
            VloudStreamConfig streamConfig = stream.getConfig();
            if (streamConfig != null) {
                int streamCount = streamConfig.getVideoStreamCount();
                if (streamCount > 1) {
                    brtcVloudStream.setStreamType(BRTCDef.BRTCVideoStreamType.fromInt(brtcStreamType));
                    // Small maps to index 0 and any other type to index 1. Example: a stream with
                    // two video streams asked for the Small type stores Small and calls
                    // toggleVideoStream(0).
                    int streamIndex = brtcStreamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall.ordinal() ? 0 : 1;
                    LogUtil.i("BRTC-Impl", "Switch stream index to " + streamIndex + " for " + brtcVloudStream.getStreamId());
                    stream.toggleVideoStream(streamIndex);
                }
            }
            return 0;
        } catch (IllegalStateException e) {
            LogUtil.e("BRTC-Impl", "Failed to switch stream index for stream id: " + stream.getStreamId());
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Must run on the worker thread. Unlike clearBRTCVloudStream it only empties the wrappers and
     * the map, without unsubscribing or disposing any stream.
     */
    private void clearRemoteUserMap() {
        checkIsOnJavaWorkThread();
        for (BRTCVloudStreamWrapper brtcVloudStreamWrapper : remoteUsers.values()) {
            if (brtcVloudStreamWrapper != null) {
                brtcVloudStreamWrapper.removeAll();
            }
        }
        remoteUsers.clear();
    }

    /**
     * Returns a NullBRTCListener when no listener is set, so callers can fire events without a
     * null check.
     */
    private BRTCListener getEventHandler() {
        BRTCListener listener = eventHandler;
        if (listener == null) {
            return new NullBRTCListener();
        }
        return listener;
    }

    /**
     * Runs init right after construction, so an instance made here is ready for joinRoom.
     */
    public static VloudRTC createVloudRTC(BRTCInternalParams params) {
        VloudRTC vloudRTC = new VloudRTC(params);
        vloudRTC.init();
        return vloudRTC;
    }

    public VloudBeautyManager getVloudBeautyManager() {
        return VloudClient.getVloudBeautyManager();
    }

    public boolean isFrontCamera() {
        // Without a camera wrapper the front camera is assumed
        if (cameraCaptureWrapper == null) {
            return true;
        }
        return cameraCaptureWrapper.getCameraFacing() == CameraCaptureWrapper.CameraFacing.FRONT;
    }

    /**
     * Screen sharing counts as active exactly while screenCapturerAndroid is non-null.
     */
    public boolean isScreenShare() {
        return screenCapturerAndroid != null;
    }

    @Override
    public void setListener(BRTCListener listener) {
        // Wraps the listener so callbacks are delivered through mainHandler. An existing screen
        // capture gets the same wrapper so its events take the same path.
        eventHandler = new MainThreadProxyEventHandler(mainHandler, listener);
        if (screenCapture != null) {
            screenCapture.setEventHandler(eventHandler);
        }
    }

    /**
     * Stops statistics and the screen-capture window first, then quits the API task thread. The
     * remaining teardown runs on the worker when it is alive, or inline on the caller's thread
     * otherwise.
     */
    @Override
    public void destroy() {
        LogUtil.i("BRTC-Impl", "VloudRTC destroy, handler: " + handler + ", handlerThread:" + handlerThread);
        unInitStatisticsReporter();
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            screenCapture.setHandler(null);
        }
        // Stop the API task thread and wait for it to finish.
        HandlerManager.instance().getApiTaskThread().quitSafely();
        try {
            // 确保线程及时退出。
            HandlerManager.instance().getApiTaskThread().join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so code above this call can still see that the wait was
            // interrupted.
            Thread.currentThread().interrupt();
        }
        // Disposes streams, camera and managers before VloudClient.uninitGlobals, which comes last
        // after every stream has been released.
        Runnable destroyRunnable = new Runnable() {
            @Override
            public void run() {
                clearBRTCVloudStream();
                enableAudioVolume = false;
                if (orientationEventListener != null) {
                    orientationEventListener.setListener(null);
                    orientationEventListener = null;
                }
                if (cameraCaptureWrapper != null) {
                    cameraCaptureWrapper.dispose();
                    cameraCaptureWrapper = null;
                }
                clearRemoteUserMap();
                VloudStreamManager.getInstance().clear();
                Utils.getActivityLifecycle().removeOnAppStatusChangedListener(VloudRTC.class);
                unInitScreenCapturer();
                VloudClient.uninitGlobals();
            }
        };
        if (handlerThread != null && handlerThread.isAlive() && handler != null) {
            handler.removeCallbacks(statisticsProcess);
            handler.post(destroyRunnable);
        } else {
            LogUtil.d("BRTC-Impl", "handlerThread is not alive");
            destroyRunnable.run();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.destroy();
        }
    }

    /**
     * Reuses an existing worker thread, otherwise fetches one from HandlerManager. If that thread
     * is not alive nothing is posted and no error is reported.
     */
    @Override
    public void joinRoom(BRTCDef.BRTCParams params) {
        if (handlerThread != null) {
            LogUtil.i("BRTC-Impl", "joinRoom, handlerThread = " + handlerThread + "-" + handlerThread.getThreadId());
        } else {
            handler = HandlerManager.instance().getVloudJava();
            handlerThread = HandlerManager.instance().getVloudJavaThread();
        }

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> {
                // The cast throws on the worker thread if params is not a BRTCInternalParams. A
                // null userId reports -3319 and a null token reports -2001, both before any field
                // is changed.
                final BRTCInternalParams brtcParams = (BRTCInternalParams) params;
                if (brtcParams.userId == null) {
                    reportError(-3319);
                    return;
                }
                if (brtcParams.token == null) {
                    reportError(-2001);
                    return;
                }

                localUserId = brtcParams.userId;
                roomId = brtcParams.roomId;
                roleType = brtcParams.role;
                roomType = brtcParams.roomType.ordinal();
                silence = brtcParams.silecne;

                // The local wrapper is created before joining so the stream added after
                // client.joinRoom has a home. clearRemoteUserMap drops entries left from an
                // earlier room.
                localStreams = new LocalStreamWrapper(localUserId, client);
                clearRemoteUserMap(); // 清除老的remoteUserMap的信息

                config = new JoinConfig();
                config.roomId = brtcParams.roomId;
                config.userId = brtcParams.userId;
                config.roomType = brtcParams.roomType.ordinal();
                config.isSilence = brtcParams.silecne;
                config.platform = "Android";
                config.version = "2.9.9";
                // customInfo is built from the comments field as it stands at the moment the task
                // runs.
                config.customInfo = getJoinCustomConfig(comments);
                config.videoLoss = brtcParams.videoLoss;
                config.audioLoss = brtcParams.audioLoss;
                config.downVideoLoss = brtcParams.downVideoLoss;
                config.downAudioLoss = brtcParams.downAudioLoss;
                config.videoFrameRate = brtcParams.videoFrameRate;
                config.videoInterval = brtcParams.videoInterval;
                config.audioInterval = brtcParams.audioInterval;
                config.retryInterval = brtcParams.retryInterval;
                config.retryTimes = brtcParams.retryTimes;
                config.proxiesInfo = brtcParams.services;
                config.timestampDiff = brtcParams.timestampDiff;
                config.isSpeedConnect = brtcParams.isSpeedConnect;
                config.enableLogReport = brtcParams.enableLogReport;
                config.uSig = brtcParams.sign;// userSig
                config.errorReportUrl = getErrorReportUrl(brtcParams);
                config.clientIp = brtcParams.clientIp;
                // A zero redundancy leaves the current VloudClient Opus setting untouched; only
                // nonzero values are pushed.
                if (brtcParams.audioRedundancy != 0) {
                    VloudClient.setOpusEncodeRedundancy(brtcParams.audioRedundancy);
                }
                client.joinRoom(config, brtcParams.token);
                // roomEnterTime and inRoom are set only after client.joinRoom returns, on the
                // worker thread.
                roomEnterTime = System.currentTimeMillis();
                inRoom = true;
                // 初始化本地流
                localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            });
        }
    }

    /**
     * Stops statistics and hides the floating window, and on Android Q+ also stops MediaService.
     * When the worker is not alive, client.leaveRoom is never called and the handler fields are
     * left as they are.
     */
    private void leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "leave room: " + reason);

        unInitStatisticsReporter();
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.stopService(new Intent(context, MediaService.class));
            }
        }
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> {
                clearBRTCVloudStream();
                inRoom = false;
                client.leaveRoom();
                LogUtil.i("BRTC-Impl", "Native leave room finished");
            });
            //let SDK java thread FINISH
            if (handlerThread != null) {
                // quitSafely lets already-queued tasks, including the teardown just posted, finish
                // before the looper ends. The join then waits up to 2000 ms.
                handlerThread.quitSafely();
                try {
                    handlerThread.join(2000);// 确保java线程及时退出
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                // Clearing both fields makes the next joinRoom fetch a worker from HandlerManager
                // again.
                handlerThread = null;
                handler = null;
            }
        }
    }

    @Override
    public void leaveRoom() {
        leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.ACTIVE);
    }

    @Override
    public void switchRole(BRTCDef.BRTCRoleType role) {
        if (role == roleType) {
            return;
        }
        LogUtil.i("BRTC-Impl", "switchRole: " + role);
        roleType = role;
        if (role == BRTCDef.BRTCRoleType.BRTCRoleAudience) {
            muteLocalAudio(true);
            muteLocalVideo(true);
        }
        if (eventHandler != null) {
            eventHandler.onSwitchRole(0, "");
        }
    }

    @Override
    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        LogUtil.i("BRTC-Impl", "startLocalAudio with quality :" + quality);
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!BRTCUtils.hasMicPhonePermission(context)) {
                reportError(-1317);
            }
        });
        this.audioQuality = quality;
        if (!postTask(client::startLocalAudio)) {
            LogUtil.e("BRTC-Impl", "Failed to post startLocalAudio task");
            return;
        }

        boolean isAudioOn = isStartLocalAudio;
        isStartLocalAudio = true;
        if (configuredSystemVolumeType == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto) {
            setSystemVolumeType(configuredSystemVolumeType);
        }
        // Fake audio playback is enabled only on the off-to-on change. Example: a second call sees
        // isAudioOn true and skips it.
        if (client != null && !isAudioOn) {
            client.EnableFakeAudioSourcePlay(true);
        }
    }

    @Override
    public void stopLocalAudio() {
        LogUtil.i("BRTC-Impl", "stopLocalAudio");
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(client::stopLocalAudio);
            boolean isAudioOn = isStartLocalAudio;
            isStartLocalAudio = false;
            if (configuredSystemVolumeType == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto) {
                setSystemVolumeType(configuredSystemVolumeType);
            }
            if (client != null && isAudioOn) {
                client.EnableFakeAudioSourcePlay(false);
            }
        }

    }

    @Override
    public void muteLocalAudio(boolean mute) {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "mute local audio: " + mute);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }

        handler.post(() -> {

            if (!mute && !hasAudioPurview()) {
                reportError(-1317);
                return;
            }

            if (localStreams == null) {
                LogUtil.i("BRTC-Impl", "muteLocalAudio localStreams is null!!!");
                return;
            }

            BRTCStream stream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream == null) {
                LogUtil.i("BRTC-Impl", "muteLocalAudio BRTCStream is null!!!");
                return;
            }
            if (mute == stream.isMuteAudio()) {
                return;
            }

            // With video muted, unmuting audio requires prepareLocalStream to succeed first; if it
            // fails, nothing changes.
            boolean needPrepareStream = false;
            if (stream.isMuteVideo() && !mute) {
                needPrepareStream = true;
            }
            if (!needPrepareStream || prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream == null) {
                    LogUtil.i("BRTC-Impl", "muteLocalAudio VloudStream is null!!!");
                    return;
                }
                try {
                    vloudStream.enableAudio(!mute);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // With video muted, publishing follows the audio state. Example: audio and video
                // muted, mute=false prepares the stream, enables audio, calls
                // togglePublishStream(true), then stores the unmuted audio state.
                if (stream.isMuteVideo()) {
                    togglePublishStream(!mute);
                }
                stream.setMuteAudio(mute);
            }
        });
    }
}
