/*
 * Adapts the native Vloud client to the ABRTC interface. init() sets global native options,
 * installs the log and audio callbacks, creates the VloudClient with clientObserver and starts a
 * dedicated screen-share HandlerThread. A screen-share start moves through three threads:
 * screenShareHandler builds the projection, mainHandler attaches the view, and the worker handler
 * prepares and publishes the stream. Remote streams are kept in remoteUsers and are subscribed or
 * unsubscribed only after checkIsOnJavaWorkThread passes, while fields such as localStreams,
 * ScreenType, screenView and the camera flags are read from several of these threads.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCDef.BRTCAudioRoute;
import org.jaltavia.sdk.BRTCDef.BRTCGSensorMode;
import org.jaltavia.sdk.BRTCDef.BRTCLogLevel;
import org.jaltavia.sdk.BRTCDef.BRTCVideoStreamType;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudDevice;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.util.Utils;

public class VloudRTC extends ABRTC {
    // 屏幕分享流处理线程
    private HandlerThread screenShareThread;
    /**
     * Handler bound to screenShareThread's looper and handed to screenCapture in
     * initScreenCapturer, so the message cases below run on that thread rather than the main
     * thread.
     */
    private Handler screenShareHandler;

    /**
     * Passed to VloudClient.create in init, so the client reports its events through this
     * observer.
     */
    private VloudClientObserver clientObserver;
    /**
     * Registered on each remote VloudStream when it is subscribed.
     */
    private VloudStreamObserver streamObserver;


    private VloudClient client;
    private MainThreadProxyEventHandler eventHandler;
    // 主流
    private LocalStreamWrapper localStreams;
    /**
     * Together with isCameraPreview, this lets the camera preview be restarted with the same
     * camera and view when a screen share on the big stream stops.
     */
    private boolean isFrontCamera;
    private boolean isCameraPreview;

    private BRTCScreenCapture screenCapture;
    private BRTCVideoView screenView;
    private ScreenCapturerAndroid screenCapturerAndroid;
    private DisplayOrientationDetector orientationEventListener;
    private CameraCaptureWrapper cameraCaptureWrapper;
    /**
     * Handed to the CameraCaptureWrapper that init creates, so camera device events reach this
     * adapter.
     */
    private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener;
    private BRTCVideoView cameraView;
    /**
     * Stream slot used for screen sharing. When it is the big stream, starting a share releases
     * the camera stream, and stopping the share restarts the camera preview if isCameraPreview is
     * set.
     */
    private BRTCVideoStreamType ScreenType;
    /**
     * Set to true when a screen share on the big stream displaces an existing camera VloudStream.
     */
    private boolean isCameraPublish;
    /**
     * Concurrent map of remote streams, cleared on every init so a re-initialised client starts
     * with no remote entries.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
    /**
     * enableNativeLog, printStatsReport, nativeLogLevel and nativeTagBlacklist are read inside the
     * Loggable installed by initNativeLogSink, and together they decide which native messages are
     * printed.
     */
    private boolean enableNativeLog;
    private boolean printStatsReport;
    private BRTCLogLevel nativeLogLevel;
    private final String[] nativeTagBlacklist;
    /**
     * Holds the usage value that the native layer reports when it creates the AudioTrack.
     */
    private int configuredAudioAttribute;
    /**
     * Defaults to disabled, so orientation changes are ignored until another mode is set.
     */
    private BRTCGSensorMode gravitySensorMode = BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;

    /**
     * Restarts the preview of the main local stream by calling unPreview and then preview. It does
     * nothing when localStreams, the main stream or its VloudStream is null.
     */
    private void resetPreview() {
        if (null == localStreams) {
            LogUtil.e("BRTC-Impl", "LocalStreams is null, give up reset local preview");
            return;
        }
        BRTCVloudStream brtcVloudStream = localStreams.getMainBRTCVloudStream();
        if (null != brtcVloudStream) {
            VloudStream stream = brtcVloudStream.getVloudStream();
            if (null != stream) {
                LogUtil.w("BRTC-Impl", "Reset camera preview since camera occurred exception");
                stream.unPreview();
                stream.preview();
            }
        }
    }

    /**
     * Installs one global native log callback, only when enableNativeLog is true. Each message is
     * filtered in Java in this order: stats shortcut, level check, tag blacklist, then forwarding
     * by severity.
     */
    private void initNativeLogSink() {
        if (!enableNativeLog) {
            return;
        }

        // Registering at LS_VERBOSE lets every native message reach the callback, so
        // nativeLogLevel and the blacklist below do all the filtering.
        VloudClient.setLoggable(new Loggable() {
            @Override
            public void onLogMessage(String msg, Logging.Severity severity, String tag) {
                // Verbose upload-stats lines from tags starting with vld_client go straight to
                // Log.v under BRTC-stats. They are printed even when the level check or the
                // blacklist would drop them.
                if (printStatsReport &&
                    severity == Logging.Severity.LS_VERBOSE &&
                    tag.startsWith("vld_client") &&
                    msg.contains("UploadReportStats")) {
                    Log.v("BRTC-stats", "[" + tag + "]" + msg);
                    return;
                }

                // Messages are dropped whenever LogConverter.compareLogLevel returns false for the
                // configured level and this severity.
                if (!LogConverter.compareLogLevel(nativeLogLevel, severity)) {
                    return;
                }

                // Entries are matched as prefixes, so an entry "vld" drops every tag that starts
                // with "vld".
                for (String blackItem : nativeTagBlacklist) {
                    if (tag.startsWith(blackItem)) {
                        return;
                    }
                }

                String message = "[" + tag + "]" + msg;
                switch (severity) {
                    case LS_VERBOSE:
                        LogUtil.v("BRTC-native", message);
                        break;
                    case LS_INFO:
                        LogUtil.i("BRTC-native", message);
                        break;
                    case LS_WARNING:
                        LogUtil.w("BRTC-native", message);
                        break;
                    case LS_ERROR:
                        LogUtil.e("BRTC-native", message);
                        break;
                    // Severities other than the four listed are dropped even after passing the
                    // filters.
                    default:
                        break;
                }
            }
        }, Logging.Severity.LS_VERBOSE);
    }

    /**
     * Registers the four global audio callbacks on VloudClient. Every event is logged through
     * BRTCUtils.reportAndLogout except a cancelled silence, which goes to LogUtil only. Two record
     * failures also raise reportError, and device creation, silencing and silence cancellation are
     * forwarded to the event handler. init calls this before VloudClient.initGlobals.
     */
    private void initAudioEventSink() {
        // set audio error listener
        VloudClient.setRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioRecord init error: " + errorMessage);
                // Only the init failure escalates through reportError here. Record start and
                // runtime errors are logged and reported only.
                reportError(-1302);
            }

            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioRecord start error: " + errorCode + ", " + errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioRecord error: " + errorMessage);
            }
        });
        VloudClient.setTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioTrack init error: " + errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioTrack start error: " + errorCode + ", " + errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioTrack error: " + errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackRun() {
            }
        });
        // set audio state listener
        VloudClient.setRecordStateCallback(new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onAudioRecordDeviceCreated() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord device created");
                // Mic readiness is signalled when the record device is created, not when recording
                // starts.
                getEventHandler().onMicDidReady();
            }

            @Override
            public void onWebRtcAudioRecordStart() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord start");
            }

            @Override
            public void onWebRtcAudioRecordStop() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord stop");
            }

            @Override
            public void onAudioRecordConflict(int recodSourceType) {
                String msg = "AudioRecord conflict, source type:" + recodSourceType;
                BRTCUtils.reportAndLogout(Logging.Severity.LS_WARNING, "BRTC-AudioEvent", msg);

                // A record-source conflict raises reportError with a message that names the
                // conflicting source type.
                reportError(-1319, "AudioRecord conflict when initialize AudioRecord with source " + recodSourceType);
            }

            @Override
            public void onAudioRecordSilenced() {
                String msg = "### Our application has been set to silenced by system";
                BRTCUtils.reportAndLogout(Logging.Severity.LS_WARNING, "BRTC-AudioEvent", msg);

                // Paired with onAudioRecordSilenceCancelled, which sends false, so listeners see
                // both the start and the end of a system silence.
                getEventHandler().onAudioRecordSilencedNotify(true);
            }

            @Override
            public void onAudioRecordSilenceCancelled() {
                String msg = "Our application's audio record silence has been cancelled";
                LogUtil.i("BRTC-AudioEvent", msg);

                getEventHandler().onAudioRecordSilencedNotify(false);
            }
        });
        VloudClient.setTrackStateCallback(new JavaAudioDeviceModule.AudioTrackStateCallback() {
            @Override
            public void onWebRtcAudioTrackCreated(int usage, String msg) {
                // Stores the usage before logging, so the last created track's usage is always
                // kept.
                configuredAudioAttribute = usage;
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", msg);
            }

            @Override
            public void onWebRtcAudioTrackStart() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack start");
            }

            @Override
            public void onWebRtcAudioTrackStop() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack stop");
            }

            @Override
            public void onWebRtcAudioTrackPaused() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack paused");
            }

            @Override
            public void onWebRtcAudioTrackResumed() {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack resumed");
            }
        });
    }

    /**
     * Order matters. The listeners and global native settings are installed before
     * VloudClient.initGlobals, and the client is created only after that. The screen capturer and
     * the app lifecycle hook are added last.
     */
    private void init() {
        orientationEventListener = new DisplayOrientationDetector(context);
        // The rotation listener is always installed, and checkEncRotation runs only while
        // gravitySensorMode is not disabled. A later mode change therefore takes effect without
        // registering the listener again.
        orientationEventListener.setListener(rotation -> {
            if (gravitySensorMode != BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
                checkEncRotation(rotation);
            }
        });

        cameraCaptureWrapper = new CameraCaptureWrapper(context);
        cameraCaptureWrapper.setCameraDeviceListener(cameraDeviceEventListener);

        // Field trials and encoder options are global settings and are applied before initGlobals
        // and client creation.
        VloudClient.addFieldTrails("WebRTC-FlexFEC-03/Enabled/");
        VloudClient.addFieldTrails("WebRTC-FlexFEC-03-Advertised/Enabled/");
        VloudClient.addFieldTrails("WebRTC-SendNackDelayMs/10/");
        VloudClient.setOpusEncodeRedundancy(10);
        VloudClient.setVideoAdapter(VloudClient.VideoLowQualityType.BALANCED);
        initNativeLogSink();
        initAudioEventSink();
        VloudClient.initGlobals(context);
        VloudClient.setAudioRouteStateCallback(new JavaAudioDeviceModule.AudioRouteStateCallback() {
            @Override
            public void onAudioRouteChanged(AudioRoutingController.AudioRoute audioRoute) {
                // Any ordinal not handled below stays speakerphone. For example, ordinal 5 becomes
                // BlueTooth while ordinal 2 falls to the default and is reported as speakerphone.
                BRTCAudioRoute audioRoute1 = BRTCAudioRoute.BRTCAudioModeSpeakerphone;
                // mapped by the ordinal of the native audio route
                switch (audioRoute.ordinal()) {
                    case 0:
                        audioRoute1 = BRTCAudioRoute.BRTCAudioModeWiredHeadset;
                        break;
                    case 1:
                        audioRoute1 = BRTCAudioRoute.BRTCAudioModeEarpiece;
                        break;
                    case 5:
                        audioRoute1 = BRTCAudioRoute.BRTCAudioModeBlueTooth;
                        break;
                    default:
                        break;
                }
                getEventHandler().onAudioRouteChange(audioRoute1);
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack route change to " + audioRoute1);
            }
        });
        // The client is created only after initGlobals, using proxyInfoReqUri and clientObserver.
        client = VloudClient.create(proxyInfoReqUri, clientObserver);
        client.AddDevice(new VloudDevice(context, "2.9.9"));
        // reportInterval is in seconds and is converted to milliseconds, so a value of 2 gives
        // 2000.
        client.statisticsStatus(true, this.reportInterval * 1000, 1);
        remoteUsers.clear();

        // Reuses the existing screenCapture if one is already present, and in that case only
        // re-attaches screenShareHandler.
        initScreenCapturer();
        // listen foreground and background
        Utils.getActivityLifecycle().addOnAppStatusChangedListener(VloudRTC.class, new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                LogUtil.i("BRTC-Impl", "AppToggleBackground: false");
                client.appToggleBackground(false);
            }

            @Override
            public void onBackground() {
                LogUtil.i("BRTC-Impl", "AppToggleBackground: true");
                client.appToggleBackground(true);
            }
        });
    }

    /**
     * quitSafely lets messages already due finish, and the caller then waits at most 2000 ms for
     * the thread to end.
     */
    private void unInitScreenCapturer() {
        if (null != screenShareThread) {
            screenShareThread.quitSafely();
            try {
                screenShareThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // On interruption, the screen thread is interrupted and the caller's interrupt
                // flag is restored so the interruption is not lost.
                screenShareThread.interrupt();
                Thread.currentThread().interrupt();
            }
            screenShareThread = null;
        }
    }

    private void initScreenCapturer() {
        if (screenCapture == null) {
            screenCapture = new BRTCScreenCapture(context);
            screenShareThread = new HandlerThread("screen_setup_thread", 5);
            screenShareThread.start();

            // Runs on screenShareThread. Messages with other what values fall through the switch
            // and are ignored.
            screenShareHandler = new Handler(screenShareThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 3: { // screen setup
                            screenCapture.doScreenSetup();
                            break;
                        }
                        case 2: { // start screen share
                            if (null != localStreams) {
                                // The existing screen slot is looked up before any release, so it
                                // can be cleared and reused below.
                                BRTCVloudStream screenStream = localStreams.getBRTCVloudStreamByStreamType(ScreenType);
                                // When sharing on the big stream and a camera VloudStream exists,
                                // the camera stream is released first and isCameraPublish records
                                // that it was displaced.
                                if (ScreenType == BRTCVideoStreamType.BRTCVideoStreamTypeBig && localStreams.getVloudStream(ScreenType) != null) {
                                    isCameraPublish = true;
                                    releaseLocalStream(true, ScreenType);
                                }

                                if (null != screenStream) {
                                    screenStream.clearAllCanvas();
                                }

                                // A new stream is added when the slot is missing or its id is the
                                // literal string "null". It gets an id such as "screen-" followed
                                // by a random UUID, and its video is unmuted.
                                if (screenStream == null || screenStream.getStreamId().equals("null")) {
                                    localStreams.addStream("screen-" + UUID.randomUUID().toString(), ScreenType);
                                    screenStream = localStreams.getBRTCVloudStreamByStreamType(ScreenType);
                                    screenStream.setMutedVideo(false);
                                }

                                // A repeated start with the same view returns early, so the
                                // projection and publish are not set up twice.
                                if (screenStream.findCanvas(screenView) != null) {
                                    LogUtil.w("BRTC-Impl", "Already set preview video view(" + screenStream + ")");
                                    return;
                                }

                                // Without mainHandler, the message returns before the projection
                                // is created.
                                if (null == mainHandler) {
                                    return;
                                }

                                // The projection is built on the screen thread from arg1, arg2 and
                                // the Intent carried by the message, before any thread hop.
                                screenCapturerAndroid = screenCapture.initProjection(msg.arg1, msg.arg2, (Intent) msg.obj);
                                final BRTCVloudStream finalLocalMainStream = screenStream;
                                // The main thread attaches the canvas first, and only then is the
                                // publish work posted to the worker handler.
                                mainHandler.post(() -> {
                                    if (null != screenView) {
                                        setupCanvas(screenView, "Screen_" + finalLocalMainStream.getUserId(), true);
                                    }
                                    // If the worker thread is gone, the canvas stays set up but
                                    // nothing is prepared or published.
                                    if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                                        return;
                                    }
                                    handler.post(() -> {
                                        // If preparation fails, the share stops here, before
                                        // beauty is disabled or anything is published.
                                        if (!prepareLocalStream(ScreenType, true)) {
                                            LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                                            return;
                                        }
                                        // Beauty stays disabled during the share and is enabled
                                        // again in the stop case.
                                        getVloudBeautyManager().setEnabled(false);
                                        VloudStream vloudStream = finalLocalMainStream.getVloudStream();
                                        client.addStream(vloudStream);
                                        // An IllegalStateException from publish is only printed,
                                        // so rendering and status reporting still start.
                                        try {
                                            vloudStream.publish();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                        }
                                        if (null != screenView) {
                                            // The first rendered frame triggers onFirstVideoFrame
                                            // with the stream's user id, the stream type ordinal
                                            // and the frame size.
                                            finalLocalMainStream.renderCanvas(((BRTCAdaptCanvas) screenView).getCanvas(),
                                                    new FirstRenderListener(new RenderCallback() {
                                                        @Override
                                                        public void onFrameSize(int width, int height, BRTCAdaptCanvas view) {
                                                            getEventHandler().onFirstVideoFrame(finalLocalMainStream.getUserId(),
                                                                    finalLocalMainStream.getStreamType().ordinal(), width, height);
                                                        }
                                                    }, (BRTCAdaptCanvas) screenView));
                                        }
                                        vloudStream.startReportStatus();
                                    });
                                });
                            }
                            break;
                        }
                        case 4: { // stop screen share
                            // The teardown is posted to the worker handler and uses only
                            // localStreams, ScreenType and eventHandler. Clearing
                            // screenCapturerAndroid and screenView right after it therefore does
                            // not affect it.
                            handler.post(() -> {
                                if (null != localStreams) {
                                    VloudStream local = localStreams.getVloudStream(ScreenType);
                                    if (null != localStreams.getBRTCVloudStreamByStreamType(ScreenType)) {
                                        localStreams.getBRTCVloudStreamByStreamType(ScreenType).clearAllCanvas();
                                    }
                                    if (null != local) {
                                        local.unPreview();
                                        local.stopReportStatus();
                                        releaseLocalStream(true, ScreenType);
                                        // onScreenCaptureStoped(0) fires only when a screen
                                        // VloudStream existed and was released.
                                        if (null != eventHandler) {
                                            eventHandler.onScreenCaptureStoped(0);
                                        }
                                    }
                                }
                            });

                            screenCapturerAndroid = null;
                            screenView = null;
                            // This mirrors the start case: only a big-stream share restarts the
                            // camera preview, and only when isCameraPreview is set.
                            if (ScreenType == BRTCVideoStreamType.BRTCVideoStreamTypeBig) {
                                if (isCameraPreview) {
                                    startLocalPreview(isFrontCamera, cameraView);
                                }
                            }
                            getVloudBeautyManager().setEnabled(true);
                            break;
                        }
                        case 5: { // reject screen capture
                            // Delegates the rejection to screenCapture on this thread.
                            screenCapture.rejectProjection();
                            break;
                        }
                    }
                }
            };
        }

        // Runs on every call, so an existing screenCapture is pointed at the current
        // screenShareHandler.
        screenCapture.setHandler(screenShareHandler);
    }

    /**
     * Must run on the Java worker thread. The sendSubscribe flag is set only when a VloudStream
     * exists. The stream observer is registered before the native subscribe, and stats reporting
     * and audio-level polling start after it.
     */
    private void subscribe(BRTCVloudStream brtcVloudStream) {
        checkIsOnJavaWorkThread();

        VloudStream vloudStream = brtcVloudStream.getVloudStream();
        if (null != vloudStream) {
            LogUtil.i("BRTC-Impl", "Call native subscribe " + vloudStream.getUserId() + ", " + vloudStream.getStreamId());
            brtcVloudStream.setSendSubscribe(true);
            vloudStream.registerObserver(streamObserver);
            vloudStream.subscribe();
            vloudStream.startReportStatus();
            vloudStream.startGetAudioLevel(100);
        } else {
            // With no VloudStream, nothing is subscribed and the sendSubscribe flag is left
            // unchanged.
            LogUtil.w("BRTC-Impl", "Want to subscribe [" + brtcVloudStream.getStreamId() + "] but VloudStream is null");
        }
    }

    /**
     * Must run on the Java worker thread. The sendSubscribe flag is cleared before the null check,
     * so it is reset even when no VloudStream exists.
     */
    private void unsubscribe(BRTCVloudStream brtcVloudStream) {
        checkIsOnJavaWorkThread();

        brtcVloudStream.setSendSubscribe(false);
        VloudStream vloudStream = brtcVloudStream.getVloudStream();
        if (null != vloudStream) {
            LogUtil.i("BRTC-Impl", "Call native unsubscribe " + vloudStream.getUserId() + ", " + vloudStream.getStreamId());
            // Video toggling, stats reporting and audio-level polling are all stopped before the
            // native unsubscribe, in the reverse order of subscribe.
            vloudStream.toggleVideoStream(1);
            vloudStream.stopReportStatus();
            vloudStream.stopGetAudioLevel();
            vloudStream.unSubscribe();
        } else {
            LogUtil.w("BRTC-Impl", "Want to unsubscribe [" + brtcVloudStream.getStreamId() + "] but VloudStream is null");
        }
    }
}
