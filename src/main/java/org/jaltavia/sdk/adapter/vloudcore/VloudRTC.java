/*
 * Holds the state of a real-time audio and video session built on ABRTC and backed by VloudClient
 * and VloudStream. Constants cover log tags, error-report endpoints, WebRTC field trials, camera
 * retry limits and the audio level interval. Instance fields track room membership, camera,
 * screen-share and publish flags, send configurations, and local and remote stream wrappers.
 * Statistics have their own HandlerThread, Handler and lock, and screen sharing has a separate
 * thread and handler, so that work can run off the caller's thread.
 */
package org.jaltavia.sdk.adapter.vloudcore;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import com.baijiayun.ScreenCapturerAndroid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;

public class VloudRTC extends ABRTC {

    private static final String TAG = "BRTC-Impl";
    private static final String LOG_REPORT_TAG = "VloudRTC";
    private static final String CLIENT_OBSERVER_TAG = "BRTC-ClientObserver";
    private static final String STREAM_OBSERVER_TAG = "BRTC-StreamObserver";
    private static final String AUDIO_EVENT_SINK_TAG = "BRTC-AudioEvent";
    private static final String NATIVE_TAG = "BRTC-native";
    private static final String NATIVE_TAG_STATS_REPORT = "BRTC-stats";
    /**
     * Error-report endpoints, one for the online environment and one for test.
     */
    private static final String SDK_ERROR_REPORT_URL_ONLINE = "https://qs.report-host.example/brtcsdkreport";
    private static final String SDK_ERROR_REPORT_URL_TEST = "https://test-qs.report-host.example/brtcsdkreport";
    // WebRTC field trial strings
    private static final String TRIAL_CONFIG_SEND_NACKDELAY = "WebRTC-SendNackDelayMs/10/";
    /**
     * Each trial string has the field-trial form Name/Group/ and ends in a slash, so several can
     * be joined end to end into one trial list.
     */
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC = "WebRTC-FlexFEC-03/Enabled/";
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED = "WebRTC-FlexFEC-03-Advertised/Enabled/";
    /*************************************************** config *********************************************/
    private static final int CAMERA_EXCEPTION_RETRY_COUNT = 15;
    /**
     * If each camera recovery attempt waits this many milliseconds, the 15 retries in
     * CAMERA_EXCEPTION_RETRY_COUNT cover about 30 seconds (15 × 2000 ms).
     */
    private static final int CAMERA_EXCEPTION_RETRY_TIME_INTERVAL = 2000;
    /**
     * At 100 ms per sample, volume levels can be reported up to ten times per second.
     */
    private static final int AUDIO_LEVEL_INTERVAL_MS = 100;

    /**
     * The thread and its handler form a pair: the handler can only be built from the looper of a
     * thread that has already started.
     */
    private HandlerThread statisticsThread;
    private Handler statisticsHandler;
    private long statisticsProcessTimestamp;

    private BRTCVideoView screenView;
    private boolean isAudioAllMute;
    private boolean isVideoAllMute;
    private boolean isPublished;
    private boolean isVolumeSeted;
    private boolean isSetWatermarked;
    private DisplayOrientationDetector orientationEventListener;
    /**
     * Static, so one list is shared by every instance. Wrapping Arrays.asList in an ArrayList
     * makes it growable, which the fixed-size Arrays.asList view alone would not allow.
     */
    private static List<String> AUDIO_AGC2_EXCEPTION_MODELS = new ArrayList<String>(Arrays.asList("M2004J7AC"));
    private boolean audioSetSmallStreamRatio;
    private int audioVolumeIntervalMs;
    private boolean inRoom;
    private boolean isCameraPreview;
    private boolean isCameraPublish;
    private MainThreadProxyEventHandler eventHandler;

    private int cameraExceptionRecoveryRetryCount;
    private boolean isSpeakerOn;
    private CameraCaptureWrapper cameraCaptureWrapper;
    private BRTCVideoView cameraView;
    private String preferredCameraId;
    private boolean cameraToTexture;
    private boolean isFrontCamera;
    private String cameraEnumType;
    private Bitmap mVideoBitmap;
    private BRTCDef.BRTCLogLevel nativeLogLevel;


    private boolean isStartLocalAudio;
    private BRTCScreenCapture screenCapture;
    /**
     * Stored as the enum's ordinal, not the enum itself, so reordering BRTCRoomType constants
     * would change what a stored value means.
     */
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    private boolean isRoomErroring;
    private boolean enableAudioVolume;
    private boolean enableVideoColored;
    private boolean isPaging;
    private boolean silence = false;
    private int mVideoBitmapFps;
    private long roomEnterTime;

    private int configuredAudioAttribute;
    private BRTCDef.BRTCSystemVolumeType configuredSystemVolumeType;

    private VloudClient client;
    private JoinConfig config;

    /**
     * ConcurrentHashMap rejects null keys and values, so callers must never insert a null stream
     * id or index.
     */
    private ConcurrentHashMap<String, Integer> pendingSwitchStreamIndexList;

    private String comments;

    /**
     * Final and concurrent, so threads can add or remove entries without outside locking. The map
     * object itself is never replaced.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
    private LocalStreamWrapper localStreams;

    private Handler screenShareHandler;

    private HandlerThread screenShareThread;

    private boolean useLegacyAudioTrack;

    /**
     * The video, screen and audio configs are created eagerly and start non-null. smallVideoConfig
     * at 113 starts null and must be checked before use.
     */
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
    private BRTCSendVideoConfig screenConfig = new BRTCSendVideoConfig();
    private BRTCSendVideoConfig smallVideoConfig;
    private BRTCDef.BRTCVideoStreamType ScreenType;
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    private BRTCSendVideoConfig.VideoCodec chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;

    private final BRTCVideoFrameListener videoFrameListener = new BRTCVideoFrameListener();
    /**
     * Final fields with no initializer, such as this one and statistics, uidToVolumeState,
     * cameraDeviceEventListener, statisticsProcess and nativeTagBlacklist, must be assigned in
     * every constructor.
     */
    private final BRTCAudioFrameListener audioFrameListener;
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;


    private BRTCDef.BRTCNetworkQosParam brtcNetworkQosParam =  new  BRTCDef.BRTCNetworkQosParam(BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth, 1);

    //Svc开关 默认值为-1
    private int local_stream_svc_enable_ = -1;
    //屏幕分享svc开关
    private int local_screen_stream_svc_enable_ = -1;

    private VloudClientObserver clientObserver;
    private VloudStreamObserver streamObserver;
    private BRTCDef.BRTCAudioQuality audioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;
    private BRTCDef.BRTCVideoRotation videoEncoderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private BRTCDef.BRTCGSensorMode gravitySensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;

    /**
     * Guards statistics, which is mutable and shared across threads.
     */
    private final Object statisticsLock = new Object();
    private final BRTCStatistics statistics;

    private long reportVolumeTs;
    private final ConcurrentHashMap<String, Integer> uidToVolumeState;

    private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener;

    private final Runnable statisticsProcess;

    /**
     * Pairs with statisticsHandler and statisticsProcess. If this value is used as a post delay in
     * milliseconds, statistics run every two seconds.
     */
    private static final int STATISTICS_DELAY = 2000;
    private boolean enableNativeLog;
    private boolean printStatsReport;
    /**
     * Only the array reference is final; its elements can still be changed.
     */
    private final String[] nativeTagBlacklist;


    private BRTCStream oldBRTCStream;

    private List<BRTCVideoView> oldCanvasList;
    private ScreenCapturerAndroid screenCapturerAndroid;
}
