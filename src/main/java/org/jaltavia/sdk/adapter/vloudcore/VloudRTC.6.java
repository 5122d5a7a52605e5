/*
 * Adapts the ABRTC interface to a VloudClient engine on Android. Camera controls forward to a
 * CameraCaptureWrapper, audio route and volume go through static VloudClient calls and the system
 * AudioManager, and screen sharing drives a BRTCScreenCapture with a MediaService on Android Q and
 * later. Work on local or remote streams is posted to the inherited handler thread and is skipped
 * when that thread is missing or dead; getAudioCaptureVolume blocks until that thread returns a
 * value. Screen capture start turns orientation detection off, and a successful stop turns it back
 * on only while camera preview is active.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import com.baijiayun.Logging;
import com.baijiayun.ThreadUtils;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

public class VloudRTC extends ABRTC {
    /**
     * Remote streams keyed by user id; snapShotVideo looks users up here from the handler thread,
     * and the concurrent map lets that lookup run without extra locking.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
    private DisplayOrientationDetector orientationEventListener;
    private BRTCScreenCapture screenCapture;
    private VloudClient client;
    private LocalStreamWrapper localStreams;
    private CameraCaptureWrapper cameraCaptureWrapper;
    private boolean isSpeakerOn;

    private BRTCVideoView screenView;
    /**
     * Encoder settings for screen sharing; a default config until a screen capture start passes a
     * non-null encParam.
     */
    private BRTCSendVideoConfig screenConfig = new BRTCSendVideoConfig();
    private BRTCDef.BRTCNetworkQosParam brtcNetworkQosParam = new BRTCDef.BRTCNetworkQosParam(BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth,1);

    /**
     * Set only by the startScreenCapture overload that takes a stream type; the deprecated
     * overload leaves it as it was.
     */
    private BRTCDef.BRTCVideoStreamType ScreenType;

    /**
     * Last value handed to client.setSystemVolumeType, used to skip repeated calls with the same
     * value.
     */
    private int configuredAudioAttribute;
    /**
     * Chooses the value encoding in setSystemVolumeType: AudioManager stream constants when true,
     * the 1/2 encoding when false.
     */
    private boolean useLegacyAudioTrack;
    private boolean isStartLocalAudio; // 当前是调用了startLocalAudio
    private BRTCDef.BRTCSystemVolumeType configuredSystemVolumeType;

    /**
     * SVC flags are -1 until setUserVideoSvcEnable sets them to 1 (enabled) or 0 (disabled).
     */
    private int local_stream_svc_enable_ = -1;
    private int local_screen_stream_svc_enable_ = -1;  
    private boolean isFrontCamera;
    private boolean isCameraPreview;

    @Override
    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam brtcNetworkQosParam) {
        this.brtcNetworkQosParam = brtcNetworkQosParam;
    }

    @Override
    public void setUserVideoSvcEnable(boolean enable, BRTCDef.BRTCVideoStreamType streamtype) {
        // Big and Small share the camera flag, Sub sets the screen flag, and any other type
        // changes nothing.
        switch (streamtype) {
            case BRTCVideoStreamTypeBig:
            case BRTCVideoStreamTypeSmall:
                local_stream_svc_enable_ = (enable ? 1 : 0);
                break;
            case BRTCVideoStreamTypeSub:
                local_screen_stream_svc_enable_ = (enable ? 1 : 0);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void switchCamera() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        // Posting keeps camera work on the handler thread and lets the caller return at once.
        handler.post(() -> {
            if (cameraCaptureWrapper != null) {
                cameraCaptureWrapper.switchCamera();
            }
        });
    }

    public int switchCamera(boolean isFront) {
        // Returns 0 when already on the requested facing; otherwise returns 1 once the toggle has
        // been requested, whether or not the handler thread was running to accept it.
        if (isFrontCamera() == isFront) {
            LogUtil.w("BRTC-Impl", "Want to switch camera facing but current facing is already is it");
            return 0;
        }
        switchCamera();
        return 1;
    }

    @Override
    public boolean isCameraZoomSupported() {
        // Each camera query returns false or 0 while no capture wrapper exists, and setters become
        // no-ops.
        return cameraCaptureWrapper != null && cameraCaptureWrapper.isCameraZoomSupported();
    }

    public float getCameraZoomMaxRatio() {
        return cameraCaptureWrapper == null ? 0 : cameraCaptureWrapper.getCameraZoomMaxRatio();
    }

    @Override
    public void setZoom(int i) {
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.setZoom(i);
        }
    }

    @Override
    public boolean isCameraTorchSupported() {
        return cameraCaptureWrapper != null && cameraCaptureWrapper.isCameraTorchSupported();
    }

    @Override
    public boolean enableTorch(boolean b) {
        return cameraCaptureWrapper != null && cameraCaptureWrapper.enableTorch(b);
    }

    public boolean isCameraAutoFocusEnable() {
        return cameraCaptureWrapper != null && cameraCaptureWrapper.isCameraAutoFocusEnable();
    }

    public int enableCameraAutoFocus(boolean b) {
        return cameraCaptureWrapper == null ? 0 : cameraCaptureWrapper.enableCameraAutoFocus(b);
    }

    public int setFocusPosition(int i, int i1) {
        return cameraCaptureWrapper == null ? 0 : cameraCaptureWrapper.setFocusPosition(i, i1);
    }

    public void setForceOrientation(int i) {
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.setForceOrientation(i);
        }
    }

    @Override
    public void snapShotVideo(String userId,
                              BRTCDef.BRTCVideoStreamType type,
                              BRTCListener.BRTCSnapShotListener listener) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            VloudStream vloudStream = null;

            // A local user id with no local streams falls through to the remote map, and a null id
            // finds no stream and only logs.
            if (userId != null && userId.equals(localUserId) && localStreams != null) {
                vloudStream = localStreams.getVloudStream(type);
            } else {
                BRTCVloudStreamWrapper brtcWrapper = userId == null ? null : remoteUsers.get(userId);
                if (brtcWrapper != null) {
                    BRTCVloudStream brtcStream = brtcWrapper.getStreamByType(type);
                    if (brtcStream != null) {
                        vloudStream = brtcStream.getVloudStream();
                    }
                }
            }

            if (vloudStream != null) {
                // The listener is called from the snapshot callback, so it runs later and not
                // inside this posted task.
                vloudStream.takeSnapshot(bitmap -> listener.onSnapShotVideo(userId, bitmap));
            } else {
                LogUtil.e("BRTC-Impl", "Not found this user: " + userId + ", cannot make a snapshot");
            }
        });
    }

    @Override
    public void setAudioRoute(BRTCDef.BRTCAudioRoute route) {
        // Returning early on the current route leaves the audio mode untouched.
        if (route == getCurrentAudioRoute()) {
            return;
        }
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // Switching from MODE_NORMAL to MODE_IN_COMMUNICATION comes before the route is set; any
        // other mode is left as it is.
        if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
            LogUtil.w("BRTC-Impl", "current audio mode is media, need to change to call！");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "setAudioRoute: " + route.name());
        // Speakerphone is the fallback for BRTCAudioModeSpeakerphone and any route not matched
        // below.
        AudioRoutingController.AudioRoute routeToSet = AudioRoutingController.AudioRoute.Speakerphone;
        switch (route) {
            case BRTCAudioModeWiredHeadset:
                routeToSet = AudioRoutingController.AudioRoute.Headset;
                break;
            case BRTCAudioModeEarpiece:
                routeToSet = AudioRoutingController.AudioRoute.Earpiece;
                break;
            case BRTCAudioModeBlueTooth:
                routeToSet = AudioRoutingController.AudioRoute.HeadsetBluetooth;
                break;
            case BRTCAudioModeSpeakerphone:
            default:
                break;
        }
        VloudClient.setAudioRoute(routeToSet);
    }

    @Override
    public BRTCDef.BRTCAudioRoute getCurrentAudioRoute() {
        // For example, a value of 5 maps to BlueTooth, while 2 or 3 falls through to Speakerphone.
        int audioRoute = VloudClient.getCurrentAudioRoute();
        // 0: 有线耳机, 1: 听筒, 5: 蓝牙, 其余为扬声器
        switch (audioRoute) {
            case 0:
                return BRTCDef.BRTCAudioRoute.BRTCAudioModeWiredHeadset;
            case 1:
                return BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece;
            case 5:
                return BRTCDef.BRTCAudioRoute.BRTCAudioModeBlueTooth;
            default:
                break;
        }
        return BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone;
    }

    @Override
    public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        configuredSystemVolumeType = type;
        // 非旧轨道时: 1 为媒体音量, 2 为通话音量
        int toSet = 1;
        // Example: Auto with the legacy track off and isStartLocalAudio true gives 2 and
        // communication mode; Media with the legacy track on gives STREAM_MUSIC and normal mode.
        // Every type other than Auto and Media takes the call-volume branch.
        switch (type) {
            case BRTCSystemVolumeTypeAuto:
                if (useLegacyAudioTrack) {
                    toSet = isStartLocalAudio ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
                } else {
                    toSet = isStartLocalAudio ? 2 : 1;
                }
                break;
            case BRTCSystemVolumeTypeMedia:
                toSet = (useLegacyAudioTrack ? AudioManager.STREAM_MUSIC : 1);
                break;
            default:
                toSet = (useLegacyAudioTrack ? AudioManager.STREAM_VOICE_CALL : 2);
                break;
        }

        // The audio mode follows the chosen volume: call volume in either encoding means
        // MODE_IN_COMMUNICATION, anything else MODE_NORMAL.
        int audioMode = (toSet == 2 || toSet == AudioManager.STREAM_VOICE_CALL) ?
                AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL;
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        if (audioManager.getMode() != audioMode) {
            audioManager.setMode(audioMode);
        }
        // The client is told only when the value changes, so repeating the same type does not call
        // it again, though the audio mode above is still applied.
        if (toSet != configuredAudioAttribute) {
            BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC",
                    "setSystemVolumeType from " + configuredAudioAttribute + " to " + toSet);
            configuredAudioAttribute = toSet;
            client.setSystemVolumeType(toSet);
        }
    }

    @Override
    public void enableAudioVolumeEvaluation(int interval) {
        // Examples: interval 0 disables evaluation and stores 100; 50 enables it and stores 100;
        // 300 enables it and stores 300.
        enableAudioVolume = interval > 0;
        audioVolumeIntervalMs = Math.max(100, interval);
    }

    private int audioVolumeIntervalMs;
    private boolean enableAudioVolume;

    @Override
    public int getAudioCaptureVolume() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return 0;
        }
        // Runs on the handler thread ahead of queued tasks and blocks the caller until it
        // finishes; the boxed Integer result is unboxed here.
        return (Integer) ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> {
            int volume = 0;
            if (localStreams != null) {
                // The main stream's record volume is used when it has a VloudStream, otherwise the
                // sub stream's; an IllegalStateException leaves the result at 0.
                VloudStream mainStream = localStreams.getMainBRTCVloudStream().getVloudStream();
                try {
                    if (mainStream != null) {
                        volume = mainStream.getRecordVolume();
                    } else {
                        VloudStream subStream = localStreams.getSubBRTCVloudStream().getVloudStream();
                        if (subStream != null) {
                            volume = subStream.getRecordVolume();
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            return volume;
        });
    }

    @Override
    public void setAudioCaptureVolume(int i) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            if (localStreams != null) {
                // Only the Big stream's recording volume changes; nothing happens when it has no
                // VloudStream.
                VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC"
                            , "Set audio capture volume: " + i);
                    stream.setRecordVolume(i);
                }
            }
        });
    }

    @Override
    public int getAudioPlayoutVolume() {
        return VloudClient.getSpeakerVolume(isSpeakerOn);
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        // The value is logged and passed to VloudClient without range checks.
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC",
                "Set audio playout volume: " + volume);
        VloudClient.setSpeakerVolume(volume);
    }

    @Override
    public void setLogLevel(BRTCDef.BRTCLogLevel logLevel) {
        LogUtil.setLevel(LogConverter.convertToLogUtilLogLevel(logLevel));
    }

    @Override
    public void setLogPath(String logPath) {
        LogUtil.setLogDirPath(logPath);
    }

    @Override
    public void startScreenCapture(int streamType, BRTCVideoView view, BRTCSendVideoConfig encParam, BRTCScreenShareConfig config) {
        // The view is kept only when checkVideoViewType accepts it.
        if(checkVideoViewType(view)) {
            screenView = view;
        }

        // On Q and later MediaService starts before the screenCapture null check, so it is started
        // even when the method then returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startService(new Intent(context, MediaService.class));
        }
        if (screenCapture == null) {
            return;
        }
        orientationEventListener.disable();

        if (encParam != null) {
            screenConfig = encParam;
        }
        // config is dereferenced directly, so callers must pass a non-null share config.
        if (config.floatingView != null) {
            screenCapture.showFloatingWindow(config.floatingView);
        }
        // The int stream type is stored before capture starts, so it is already set if the start
        // fails.
        ScreenType = BRTCDef.BRTCVideoStreamType.fromInt(streamType);
        // Only OS_VERSION_UNSUPPORT is turned into a reported error (-1309); any other start
        // result is not checked here.
        if (screenCapture.start() == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }

    @Deprecated
    @Override
    public void startScreenCapture(BRTCSendVideoConfig encParam, BRTCScreenShareConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startService(new Intent(context, MediaService.class));
        }
        if (screenCapture == null) {
            return;
        }
        orientationEventListener.disable();

        if (encParam != null) {
            screenConfig = encParam;
        }
        if (config.floatingView != null) {
            screenCapture.showFloatingWindow(config.floatingView);
        }
        if (screenCapture.start() == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }

    @Override
    public void stopScreenCapture() {
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            // MediaService is stopped only when the stop succeeds, so a failed stop leaves it
            // running. The orientation detection that the start turned off comes back for the
            // camera preview.
            if (!screenCapture.stop()) {
                LogUtil.e("BRTC-Impl", "Failed pause stop screen capture");
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.stopService(new Intent(context, MediaService.class));
                }
                if (isCameraPreview) {
                    orientationEventListener.enable();
                }
            }
        }
    }

    @Override
    public void pauseScreenCapture() {
        // Pause and resume act only while capture is enabled, and the matching event fires only
        // when the capture call succeeds.
        if (screenCapture != null && screenCapture.isEnabled()) {
            if (screenCapture.pause()) {
                getEventHandler().onScreenCapturePaused();
            } else {
                LogUtil.e("BRTC-Impl", "Failed pause resume screen capture");
            }
        }
    }

    @Override
    public void resumeScreenCapture() {
        if (screenCapture != null && screenCapture.isEnabled()) {
            if (screenCapture.resume()) {
                getEventHandler().onScreenCaptureResumed();
            } else {
                LogUtil.e("BRTC-Impl", "Failed to resume screen capture");
            }
        }
    }

}
