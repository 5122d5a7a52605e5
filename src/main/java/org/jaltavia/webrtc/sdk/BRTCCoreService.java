/*
 * Exposes a native real-time audio and video core through static methods, and keeps its native
 * handles as longs in which 0 means absent. The calls go in order: loadNativeLibrary, then
 * createNativeInstance, then initBRTCCore. initBRTCCore starts a worker thread for data-channel
 * and log sends, initializes the media options and registers default callback forwarders once
 * each. Room calls such as requestRoomInfo, joinRoom and exitRoom follow. Many wrappers call
 * checkNativeExists and throw IllegalStateException when no native instance exists; others return
 * quietly or hand the value to mediaOption or VloudSDKConfig without any check. unInitBRTCCore and
 * destroyNativeInstance tear things down, releasing each JNI reference and zeroing its handle.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baijiayun.ContextUtils;
import com.baijiayun.EglBase;
import com.baijiayun.JniCommon;
import com.baijiayun.NativeLibrary;
import com.baijiayun.VideoSink;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioMusicParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreGlobalConfig;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreMusicPlayObserver;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreNetworkQosParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVTParams;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoEncParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRotation;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreWaterMarkSrcType;
import org.jaltavia.webrtc.sdk.bean.FieldTrialConfig;

/**
 * Holds only static state, so every caller shares one native core, one set of callback forwarders
 * and one worker thread for the whole process.
 */
public class BRTCCoreService {
    private static final String TAG = "BRTCCoreService";
    /**
     * Handle to the native core object, where 0 means none exists. createNativeInstance sets it,
     * destroyNativeInstance clears it, and checkNativeExists and isNativeExists test it before
     * native calls.
     */
    private static long nativeBRTCCorePointer = 0;
    /**
     * Reference returned by nativeRequestVT for the room-info listener. freeRoomResources releases
     * it through JniCommon.nativeReleaseRef and resets it to 0.
     */
    private static long nativeBRTCCoreVTCallback = 0;
    /**
     * Reference for the defaultCallbackListener registration made in initBRTCCore. Only
     * destroyNativeInstance releases it, so it stays valid across unInitBRTCCore.
     */
    private static long nativeBRTCCoreCallback = 0;
    /**
     * Reference returned by nativeSetMusicObserver. freeRoomResources releases whatever value it
     * holds at that moment and resets it to 0.
     */
    private static long nativeBRTCCoreMusicPlayObserver = 0;
    /**
     * Reference for the defaultLogCallback registration. While it is nonzero the forwarder has
     * been started. destroyNativeInstance releases the reference and stops the forwarder together.
     */
    private static long nativeBRTCLogCallback = 0;
    /**
     * Reference for the audio-frame forwarder registration. It is set in initBRTCCore, read
     * through the getter of the same name, and released only in destroyNativeInstance.
     */
    private static long nativeBRTCAudioFrameCallback = 0;
    /**
     * Set only by the first setDeviceMetricsProvider call made while it is 0. freeRoomResources
     * releases it, which lets a later room register a provider again.
     */
    private static long nativeDeviceMetricsProvider = 0;

    /**
     * These forwarders are handed to native code once, in initBRTCCore. The public setters change
     * the listener held inside them, so swapping app listeners never requires a new native
     * registration.
     */
    private static final BRTCCoreDefaultCallbackListener defaultCallbackListener = new BRTCCoreDefaultCallbackListener();
    private static final BRTCCoreDefaultLogCallback defaultLogCallback = new BRTCCoreDefaultLogCallback();
    private static final BRTCCoreDefaultAudioFrameCallback defaultAudioFrameCallback = new BRTCCoreDefaultAudioFrameCallback();

    /**
     * Written from nativeInitialize's result while initLock is held. isInitialized reads it
     * without taking the lock.
     */
    private static boolean initialized = false;
    private static final Object initLock = new Object();
    /**
     * globalConfig and mediaOption are passed together to nativeInitialize. mediaOption also
     * receives the audio and video settings from the delegating setters below.
     */
    private static final BRTCCoreGlobalConfig globalConfig = new BRTCCoreGlobalConfig();
    private static final BRTCCoreMediaOption mediaOption = new BRTCCoreMediaOption();
    private static final VloudBeautyManager beautyManager = new VloudBeautyManager();

    /**
     * Worker thread and its handler for data-channel and log sends. Both are null before
     * initBRTCCore and after stopLogReportThread, and postDcTask drops work while they are null.
     */
    private static HandlerThread dcThread = null;
    private static Handler dcHandler = null;

    /**
     * Throws even when reached by reflection, so the class can only be used through its static
     * members.
     */
    private BRTCCoreService() {
        throw new IllegalStateException("BRTCCoreService class");
    }

    /**
     * Guard for the wrappers that need the native core. With no instance, the call fails fast with
     * IllegalStateException instead of passing a dead handle to native code.
     */
    private static void checkNativeExists() {
        if (nativeBRTCCorePointer == 0) {
            throw new IllegalStateException("nativeBRTCCorePointer is invalid");
        }
    }

    /**
     * Queues work only when the worker thread exists and is alive. Otherwise the runnable is
     * dropped with no error, so callers get no signal that nothing was sent.
     */
    private static void postDcTask(Runnable runnable) {
        if (dcHandler != null && dcThread != null && dcThread.isAlive()) {
            dcHandler.post(runnable);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isNativeExists() {
        return nativeBRTCCorePointer != 0;
    }

    /**
     * 初始化so
     * 在 createNativeInstance 前, 必须先调用 loadNativeLibrary 成功
     *
     * @param context context
     * @return 初始化成功或失败
     */
    public static boolean loadNativeLibrary(Context context) {
        // Loading happens only when the library is not yet loaded. ContextUtils receives the
        // context before NativeLibrary.initialize loads the library under the name given here.
        // Later calls skip both steps.
        if (!NativeLibrary.isLoaded()) {
            ContextUtils.initialize(context);
            NativeLibrary.initialize(new NativeLibrary.DefaultLoader(), "brtccore_so");
        }
        // Reports the real load state rather than assuming success. A failed load returns false,
        // and the next call attempts the load again because isLoaded is still false.
        return NativeLibrary.isLoaded();
    }

    public static boolean isNativeLibraryLoaded() {
        return NativeLibrary.isLoaded();
    }

    /**
     * Returns 0 when no native instance exists.
     */
    public static long getBRTCCorePointer() {
        return nativeBRTCCorePointer;
    }

    public static long getBRTCCoreVTCallbackPointer() {
        return nativeBRTCCoreVTCallback;
    }

    public static long getBRTCCoreMusicPlayObserverPointer() {
        return nativeBRTCCoreMusicPlayObserver;
    }

    /**
     * Returns the audio-frame callback reference. It is 0 before initBRTCCore registers it and
     * again after destroyNativeInstance releases it.
     */
    public static long nativeBRTCAudioFrameCallback() {
        return nativeBRTCAudioFrameCallback;
    }

    public static VloudBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /**
     * 创建原生对象, 须在调用 loadNativeLibrary 后才能调用
     *
     * @return 是否成功
     */
    public static boolean createNativeInstance() {
        // Without the loaded library the native methods cannot be bound, so this fails before
        // nativeCreateBRTCCoreInstance is reached.
        if (!NativeLibrary.isLoaded()) {
            return false;
        }
        // Reuses an existing instance, so calling this twice does not create a second native
        // object. A 0 result from native code counts as failure and is returned as false.
        if (nativeBRTCCorePointer == 0) {
            nativeBRTCCorePointer = nativeCreateBRTCCoreInstance();
        }
        return nativeBRTCCorePointer != 0;
    }

    /**
     * 销毁原生对象
     */
    public static void destroyNativeInstance() {
        // exitRoom runs first and throws IllegalStateException if no instance exists, so this must
        // follow a successful createNativeInstance. exitRoom also releases the room-scoped
        // references.
        exitRoom();
        // The handle is cleared before native destruction, so isNativeExists reports false from
        // here on and guarded calls skip or throw instead of reaching the object being destroyed.
        nativeBRTCCorePointer = 0;
        nativeDestroyBRTCCoreInstance();

        // Each callback reference is released once and set back to 0, so a later initBRTCCore
        // registers fresh ones. The log forwarder is stopped together with its registration.
        if (nativeBRTCLogCallback != 0) {
            JniCommon.nativeReleaseRef(nativeBRTCLogCallback);
            nativeBRTCLogCallback = 0;
            defaultLogCallback.stop();
        }
        if (nativeBRTCCoreCallback != 0) {
            JniCommon.nativeReleaseRef(nativeBRTCCoreCallback);
            nativeBRTCCoreCallback = 0;
        }
        if (nativeBRTCAudioFrameCallback != 0) {
            JniCommon.nativeReleaseRef(nativeBRTCAudioFrameCallback);
            nativeBRTCAudioFrameCallback = 0;
        }
    }

    /**
     * Releases the room-scoped resources: it disposes the local audio pipe and releases the VT,
     * device-metrics and music-observer references. It is called from exitRoom and unInitBRTCCore.
     * Zeroed handles make repeated calls skip those releases.
     */
    public static void freeRoomResources() {
        VloudSDKConfig.getLocalAudioPipe().dispose();
        if (nativeBRTCCoreVTCallback != 0) {
            JniCommon.nativeReleaseRef(nativeBRTCCoreVTCallback);
            nativeBRTCCoreVTCallback = 0;
        }
        if (nativeDeviceMetricsProvider != 0) {
            JniCommon.nativeReleaseRef(nativeDeviceMetricsProvider);
            nativeDeviceMetricsProvider = 0;
        }
        if (nativeBRTCCoreMusicPlayObserver != 0) {
            JniCommon.nativeReleaseRef(nativeBRTCCoreMusicPlayObserver);
            nativeBRTCCoreMusicPlayObserver = 0;
        }
    }

    /**
     * 初始化，进程常驻并设置一次即可
     */
    public static boolean initBRTCCore(String sdkVersion) {
        // initLock serializes init and uninit, so two threads cannot start worker threads or
        // register callbacks at the same time.
        synchronized (initLock) {
            LogUtil.i(TAG, "initBRTCCore(" + initialized + ", BRTCCore version: 3.2.3006");
            // Requires createNativeInstance first. Without an instance this logs a warning and
            // returns false without touching any state.
            if (nativeBRTCCorePointer == 0) {
                Log.w(TAG, "Warning: BRTCCore has not been created, cannot initialize global environment");
                return false;
            }
            // Setup runs only while initialized is false. Once nativeInitialize has succeeded,
            // later calls skip setup and simply return true.
            if (!initialized) {
                // The worker thread starts before native initialization, so postDcTask already
                // accepts data-channel and log sends when this method returns.
                dcThread = new HandlerThread("BRTCLogReportThread");
                dcThread.start();
                dcHandler = new Handler(dcThread.getLooper());

                // mediaOption is initialized before it is handed to nativeInitialize, along with
                // globalConfig carrying the given SDK version string.
                mediaOption.initialize();

                globalConfig.setSdkVersion(sdkVersion);
                initialized = nativeInitialize(globalConfig, mediaOption);
                // Each callback is registered only while its handle is 0, so a repeated init never
                // registers a second forwarder. These handles survive unInitBRTCCore and are
                // cleared only by destroyNativeInstance.
                if (nativeBRTCCoreCallback == 0) {
                    nativeBRTCCoreCallback = nativeSetCallback(defaultCallbackListener);
                }
                if (nativeBRTCLogCallback == 0) {
                    // The log forwarder is started before its registration, so it is already
                    // running when native code is given it.
                    defaultLogCallback.start();
                    nativeBRTCLogCallback = nativeSetLogCallback(defaultLogCallback);
                }
                if (nativeBRTCAudioFrameCallback == 0) {
                    nativeBRTCAudioFrameCallback = nativeSetAudioFrameCallback(defaultAudioFrameCallback);
                }
            }
        }
        // Read after the lock is released. The value is nativeInitialize's result from this call
        // or from an earlier one.
        return initialized;
    }

    /**
     * quitSafely lets tasks already queued on the handler run before the looper ends. join then
     * waits at most 2000 ms for the thread to finish.
     */
    private static void stopLogReportThread() {
        if (dcThread != null) {
            dcThread.quitSafely();
        }
        try {
            dcThread.join(2000); //2s
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            dcThread.interrupt();
        }
        // Nulling both makes postDcTask drop every later send until initBRTCCore starts a new
        // thread.
        dcThread = null;
        dcHandler = null;
    }

    /**
     * 反初始化，APP退出时调用。
     */
    public static void unInitBRTCCore() {
        synchronized (initLock) {
            // Does nothing when not initialized, so a second call has no effect.
            if (initialized) {
                LogUtil.i(TAG, "unInitBRTCCore");
                // The worker thread is drained first, giving queued data-channel and log sends up
                // to 2000 ms to run before nativeUnInitialize. Room references are freed next and
                // mediaOption is torn down last. The native instance and the core, log and
                // audio-frame callbacks remain until destroyNativeInstance.
                stopLogReportThread();
                nativeUnInitialize();
                freeRoomResources();
                mediaOption.unInitialize();
                initialized = false;
            }
        }
    }

    public static void setBRTCCoreCallbackListener(BRTCCoreCallbackListener listener) {
        // Changes only the listener inside the forwarder already registered with native code, so
        // it works before or after initBRTCCore without re-registering.
        defaultCallbackListener.setListener(listener);
    }

    /*
     * 调用实验性接口
     */
    public static void callExperimentalAPI(String jsonStr) {
        // Silently ignored when no native instance exists, rather than throwing.
        if (isNativeExists()) {
            nativeCallExperimentalAPI(jsonStr);
        }
    }

    /*
     * 初始化DataChannel
     */
    public static int createDataChannel() {
        // Returns -1 when no native instance exists. Otherwise the native result comes back
        // unchanged.
        if (isNativeExists()) {
            return nativeCreateDataChannel();
        }
        return -1;
    }

    /*
     * 销毁DataChannel
     */
    public static void destroyDataChannel() {
        if (isNativeExists()) {
            nativeDestroyDataChannel();
        }
    }

    /*
     * 用户发送数据通道命令，字符串类型
     */
    public static int sendDataByDC(String data) {
        // The send is asynchronous on the worker thread. The existence check runs there and drops
        // the send quietly when no native instance exists.
        postDcTask(() -> {
            if (!isNativeExists()) {
                return;
            }
            nativeSendDataByDC(data);
        });
        // Always 0. The native return value is lost because the send runs later on the worker
        // thread, so 0 does not mean the data was sent or even queued.
        return 0;
    }

    /*
     * 发送自定义日志
     * params：data json
     * params：level 日志等级
     * params：mask 日志掩码
     */
    public static void sendLogReport(String data, BRTCCoreLogLevel level, int mask) {
        // Same queued pattern as sendDataByDC: the send is dropped when the worker thread is gone
        // or, at run time, when the native instance is gone. level is mapped to its native index
        // inside the task, so a null level fails on the worker thread, not here.
        postDcTask(() -> {
            if (!isNativeExists()) {
                return;
            }
            nativeSendLogReport(data, level.getNativeIndex(), mask);
        });
    }

    public static void reportSdkError(int sdkError, String JsonStr, String serverId) {
        // Unlike the two queued senders above, the instance check runs on the caller's thread and
        // throws, and the queued task does not check again. A null message or server id is
        // replaced by an empty string before the native call.
        checkNativeExists();
        postDcTask(() -> {
            nativeSdkErrorReport(sdkError, JsonStr != null ? JsonStr : "", serverId != null ? serverId : "");
        });
    }

    /**
     * 向VT请求房间信息（BRTC内部调用）
     */
    public static void requestRoomInfo(BRTCCoreVTParams params, BRTCCoreVTCallbackListener listener) {
        checkNativeExists();
        // Stores the returned reference so freeRoomResources can release it after exitRoom or
        // unInitBRTCCore.
        nativeBRTCCoreVTCallback = nativeRequestVT(params, listener);
    }

    /**
     * 进房
     */
    public static void joinRoom(BRTCCoreRoomParams params) {
        // Returns quietly without an instance, whereas exitRoom throws in the same situation.
        if (!isNativeExists()) {
            return;
        }

        nativeEnterRoom(params);
    }

    /**
     * 出房
     */
    public static void exitRoom() {
        checkNativeExists();

        // Leaves the room in native code before freeRoomResources releases the room-scoped
        // references and disposes the local audio pipe.
        nativeExitRoom();
        freeRoomResources();
    }

    /**
     * 切换角色
     */
    public static void switchRole(BRTCCoreRoomParams.BRTCCoreRoleType role) {
        checkNativeExists();
        // The role enum is passed as its index, and the native int result is discarded.
        nativeSwitchRole(role.getRoleIndex());
    }

    /**
     * 设置默认接收流模式
     */
    public static int setDefaultStreamRecvMode(boolean bAudio, boolean bVideo) {
        checkNativeExists();

        // Returns the native status code unchanged.
        return nativeSetDefaultStreamRecvMode(bAudio, bVideo);
    }

    /**
     * 发送自定义消息
     */
    public static boolean sendCustomCmdMsg(int cmdID, byte[] data, int dataSize, boolean reliable, boolean ordered) {
        checkNativeExists();

        // The native boolean result is returned to the caller unchanged.
        return nativeSendCustomCmdMsg(cmdID, data, dataSize, reliable, ordered);
    }

    /**
     * 发送SEI消息
     */
    public static boolean sendSEIMsg(byte[] data, int nRepeatCount, int dataSize) {
        checkNativeExists();

        return nativeSendSEIMsg(data, nRepeatCount, dataSize);
    }

    /******************************************************************************************
     **************************** 设置FieldTrials、音频处理、设置OPUS纠错率、设置解码路数等配置 ******************************
     ******************************************************************************************/


    /**
     * To add FieldTrials key-value
     */
    public static void addFieldTrials(String key) {
        // This setter and the delegating setters that follow it, up to createVideoSource, do no
        // native check. VloudSDKConfig or mediaOption takes the value, so they can be called
        // before createNativeInstance.
        VloudSDKConfig.addFieldTrials(key);
    }

    /**
     * To get all FieldTrials String
     */
    public static String getAllFieldTrails() {
        return VloudSDKConfig.getFieldTrials();
    }

    /**
     * 设置视频解码宽高限制
     */
    public static void setVideoDecoderWHLimit(int width, int height) {
        // Stored in mediaOption, the same object passed to nativeInitialize.
        mediaOption.setVideoDecoderWHLimit(width, height);
    }

    /**
     * 设置视频低质量适配策略
     */
    public static void setVideoAdapter(FieldTrialConfig.VideoLowQualityType adapter) {
        VloudSDKConfig.setVideoAdapter(adapter);
    }

    /*
     * To Set The Redundancy of Audio
     */
    public static void setOpusEncodeRedundancy(float encodeRedundancy) {
        VloudSDKConfig.setOpusEncodeRedundancy(encodeRedundancy);
    }

    /**
     * 设置设备的硬解路数限制
     */
    public static void addVideoDecoderLimitInfo(String devicename, int maxDecoderNumber) {
        mediaOption.addVideoDecoderLimitInfo(devicename, maxDecoderNumber);
    }

    /**
     * 回音消除
     */
    public static void setAcousticEchoCanceler(boolean iNeedEnableOrDisable) {
        mediaOption.setAcousticEchoCanceler(iNeedEnableOrDisable);
    }

    /**
     * 启用或禁用噪音抑制 (Noise Suppressor)
     */
    public static void setNoiseSuppressor(boolean iNeedEnableOrDisable) {
        mediaOption.setNoiseSuppressor(iNeedEnableOrDisable);
    }

    /**
     * 启用或禁用自动增益控制 (Automatic Gain Control)
     */
    public static void setAutomaticGainControl(boolean iNeedEnableOrDisable) {
        mediaOption.setAutomaticGainControl(iNeedEnableOrDisable);
    }

    /*
     * 切换音频采集源
     */
    public static void setToggleAudioSource(boolean iNeedEnableOrDisable) {
        mediaOption.setToggleAudioSource(iNeedEnableOrDisable);
    }

    /**
     * 静音
     */
    public static void setSpeakerMute(boolean mute) {
        mediaOption.setSpeakerMute(mute);
    }

    /**
     * 是否打开扬声器（否则将使用耳机）
     */
    public static void setSpeakerPhoneOn(boolean on) {
        mediaOption.setSpeakerPhoneOn(on);
    }

    /**
     * 设置音频路由
     */
    public static void setAudioRoute(AudioRoutingController.AudioRoute route) {
        mediaOption.setAudioRoute(route);
    }

    /**
     * 获取当前音频路由
     */
    public static AudioRoutingController.AudioRoute getCurrentAudioRoute() {
        // Read from mediaOption, so no native instance is needed.
        return mediaOption.getCurrentAudioRoute();
    }

    public static int getSpeakerVolume(boolean multimedia) {
        return mediaOption.getSpeakerVolume(multimedia);
    }

    /**
     * 扬声器音量
     */
    public static void setSpeakerVolume(int volume) {
        mediaOption.setSpeakerVolume(volume);
    }

    /**
     * 麦克风静音/解除静音
     */
    public static void setMicrophoneMute(boolean mute) {
        mediaOption.setMicrophoneMute(mute);
    }

    /**
     * 麦克风音量
     */
    public static void setMicrophoneVolume(int volume) {
        mediaOption.setMicrophoneVolume(volume);
    }

    /**
     * 获取麦克风音量
     */
    public static int getMicrophoneVolume() {
        return mediaOption.getMicrophoneVolume();
    }

    /**
     * 打开麦克风
     */
    public static void startLocalAudio(BRTCCoreAudioQuality quality) {
        // mediaOption starts its side before the instance check. Without an instance, the
        // Java-side start has therefore already run when IllegalStateException is thrown.
        mediaOption.startLocalAudio();

        checkNativeExists();
        // quality is sent to native code as its native index.
        nativeStartLocalAudio(quality.getNativeIndex());
    }

    /**
     * 关掉麦克风
     */
    public static void stopLocalAudio() {
        // Same order as startLocalAudio: the Java side stops even if the check below then throws.
        mediaOption.stopLocalAudio();

        checkNativeExists();
        nativeStopLocalAudio();
    }

    public static void setSystemVolumeType(int systemVolumeType) {
        mediaOption.setSystemVolumeType(systemVolumeType);
    }

    public static void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        mediaOption.setRecordErrorCallback(callback);
    }

    public static void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        mediaOption.setTrackErrorCallback(callback);
    }

    public static void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback) {
        mediaOption.setRecordStateCallback(recordStateCallback);
    }

    public static void setTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback trackStateCallback) {
        mediaOption.setTrackStateCallback(trackStateCallback);
    }

    public static void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback callback) {
        mediaOption.setAudioRouteStateCallback(callback);
    }

    public static void enablePreCreateAudioRecord(boolean enable) {
        mediaOption.enablePreCreateAudioRecord(enable);
    }

    public static void useLegacyAudioTrack(boolean useLegacyAudioTrack) {
        mediaOption.useLegacyAudioTrack(useLegacyAudioTrack);
    }

    public static void enableAutoRequestAudioFocus(boolean enableAutoRequestAudioFocus) {
        mediaOption.enableAutoRequestAudioFocus(enableAutoRequestAudioFocus);
    }

    /**
     * Returns mediaOption's result unchanged.
     */
    public static int setPreferredAudioInput(AudioDeviceInfo deviceInfo) {
        return mediaOption.setPreferredAudioInput(deviceInfo);
    }

    /**
     * 变更新的音频模式
     */
    public static void updateAudioMode(int deviceType) {
        mediaOption.updateAudioMode(deviceType);
    }

    /* 获取EglBase上下文，用于渲染。
     *
     */
    public static EglBase.Context getEglBaseContext() {
        return mediaOption.getEglBaseContext();
    }

    /* 创建视频源，支持Camera、ScreenCaptor2种视频源
     */
    public static long createVideoSource(boolean isScreencast) {
        // Delegates to mediaOption with no native instance check and returns its long result
        // unchanged.
        return mediaOption.createVideoSource(isScreencast);
    }

    /******************************************************************************************
     **************************** 设置编码参数、网络QOS参数、视频编码旋转角度等配置 *****************************
     ******************************************************************************************/

    public static void setVideoEncoderParam(BRTCCoreVideoEncParam params) {
        checkNativeExists();
        nativeSetVideoEncoderParam(params);
    }

    /*
     * 设置辅流（直播流）编码参数，可以在启动屏幕录制前或录制后设置
     */
    public static void setSubStreamEncoderParam(BRTCCoreVideoEncParam params) {
        checkNativeExists();
        nativeSetSubStreamEncoderParam(params);
    }

    /*
     * 设置网络质量控制相关参数, 比如最小码率等
     */
    public static void setNetworkQosParam(BRTCCoreNetworkQosParam brtcCoreNetworkQosParam) {
        checkNativeExists();
        nativeSetNetworkQosParam(brtcCoreNetworkQosParam);
    }

    /*
     * 设置视频编码旋转角度
     */
    public static void setVideoEncoderRotation(BRTCCoreVideoRotation rotation) {
        checkNativeExists();
        nativeSetVideoEncoderRotation(rotation);
    }

    /*
     * 设置视频编码镜像
     */
    public static void setVideoEncoderMirror(boolean mirror) {
        checkNativeExists();
        nativeSetVideoEncoderMirror(mirror);
    }

    /******************************************************************************************
     ***********************************创建视频渲染容器、本地视频流开启/关闭、远端视频流开启/关闭接口 ***********************************
     ******************************************************************************************/

    public static long createNativeVideoSink(VideoSink localRenderer) {
        checkNativeExists();
        // The returned long comes straight from native code and is not stored here, so the caller
        // must keep track of it.
        return nativeCreateVideoSink(localRenderer);
    }

    /*
     * 本地预览视频渲染
     */
    public static void startLocalPreview(long pxVideoSource, long VideoRenderer) {
        checkNativeExists();
        // Both handles are passed through without validation, and the native int result is
        // discarded.
        nativeStartLocalPreview(pxVideoSource, VideoRenderer);
    }

    /*
     * 根据流类型更新视频源
     */
    public static void UpdateVideoSource(BRTCCoreVideoStreamType streamType, long pxVideoSource) {
        checkNativeExists();
        // streamType is mapped to its native index, and the native int result is discarded.
        nativeUpdateVideoSource(streamType.getNativeIndex(), pxVideoSource);
    }

    /*
     * 停止本地预览
     */
    public static void stopLocalPreview() {
        checkNativeExists();
        nativeStopLocalPreview();
    }

    /*
     * 本地停止视/音频推流
     */
    public static void muteLocalAudio(boolean isMuted) {
        // Controls only the local send. mediaOption's microphone mute state is separate and is not
        // touched here.
        checkNativeExists();
        nativeMuteLocalAudio(isMuted);
    }

    public static void muteLocalVideo(BRTCCoreVideoStreamType streamType, boolean isMuted) {
        checkNativeExists();
        nativeMuteLocalVideo(streamType.getNativeIndex(), isMuted);
    }

    /*
     * 播放假音源
     */
    public static void enableFakeAudioSourcePlay(boolean isEnable) {
        checkNativeExists();
        nativeEnableFakeAudioSourcePlay(isEnable);
    }

    /*
     * 设置设备状态指标提供者，仅首次设置生效
     */
    public static void setDeviceMetricsProvider(BRTCCoreDeviceMetrics deviceMetrics) {
        // Returns quietly without an instance, instead of throwing as most neighbouring methods
        // do.
        if (!isNativeExists()) {
            return;
        }

        // Only the first provider is registered. Later calls are ignored until freeRoomResources
        // releases the reference and resets it to 0.
        if (nativeDeviceMetricsProvider == 0) {
            nativeDeviceMetricsProvider = nativeSetDeviceMetricsProvider(deviceMetrics);
        }
    }

    /*
     * 远端停止音频推流
     */
    public static void muteRemoteAudio(String userID, boolean isMuted) {
        checkNativeExists();
        nativeMuteRemoteAudio(userID, isMuted);
    }

    /*
     * 远端停止所有音频推流
     */
    public static void muteAllRemoteAudio(boolean isMuted) {
        checkNativeExists();
        nativeMuteAllRemoteAudio(isMuted);
    }

    /*
     * 远端调节音频音量
     */
    public static void setRemoteAudioVolume(String userID, int volume) {
        checkNativeExists();
        nativeSetRemoteAudioVolume(userID, volume);
    }

    /*
     * 远端userID按流类型绑定渲染容器。
     */
    public static void startRemoteView(String userID, BRTCCoreVideoStreamType streamType, long px_rendererView_push) {
        checkNativeExists();
        // The stream type becomes its native index and the renderer handle passes through
        // unchanged. The native status result is discarded.
        nativeStartRemoteView(userID, streamType.getNativeIndex(), px_rendererView_push);
    }

    /**
     * 设置关闭上行视频时所展示的图片
     *
     * @param bitmap      位图图片
     * @param width       图片宽
     * @param height      图片高
     * @param ErrorCode   传给原生层的附加参数
     */
    public static void setVideoMuteImage(byte[] bitmap, int width, int height, int ErrorCode) {
        checkNativeExists();
        nativeSetVideoMuteImage(bitmap, width, height, ErrorCode);
    }

    /*
     * 停视频单独流的渲染，
     *
     */
    public static void stopRemoteView(String userID, BRTCCoreVideoStreamType streamType) {
        checkNativeExists();
        // The native int result is discarded, so callers cannot tell whether a view was bound.
        nativeStopRemoteView(userID, streamType.getNativeIndex());
    }

    /*
     * 停止所有远端的渲染画面
     */
    public static void stopAllRemoteView() {
        checkNativeExists();
        nativeStopAllRemoteView();
    }

    /*
     * 远端停止指定userID视频推流
     */
    public static void muteRemoteVideo(String userID, BRTCCoreVideoStreamType streamType, boolean isMuted) {
        checkNativeExists();
        // The stream type is passed as its native index, and the native int result is discarded.
        nativeMuteRemoteVideoStream(userID, streamType.getNativeIndex(), isMuted);
    }

    /*
     * 远端停止所有视频推流
     */
    public static void muteAllRemoteVideo(boolean isMuted) {
        checkNativeExists();
        // The native int result is discarded.
        nativeMuteAllRemoteVideoStreams(isMuted);
    }

    /*
     * 开启LowVideoStream
     */
    public static void enableSmallVideoStream(boolean enable, BRTCCoreVideoEncParam smallVideoParam) {
        checkNativeExists();
        nativeEnableSmallVideoStream(enable, smallVideoParam);
    }

    /*
     * 选择指定userID流的渲染画面类型（大小流）
     */
    public static void setRemoteVideoStreamType(String userID, BRTCCoreVideoStreamType streamType) {
        checkNativeExists();
        nativeSetRemoteVideoStreamType(userID, streamType.getNativeIndex());
    }

    /*
     * 是否开启视频云端降级
     */
    public static void setVideoFallbackEnable(boolean enable) {
        checkNativeExists();
        // The flag is stored in VloudSDKConfig and also sent to native code. Because the check
        // comes first, neither happens without an instance.
        VloudSDKConfig.setVideoFallbackEnable(enable);
        nativeSetVideoFallbackEnable(enable);
    }

    /*
     * 是否开启SVC视频编码
     */
    public static void setVideoSvcEnable(boolean enable, BRTCCoreVideoStreamType streamType) {
        checkNativeExists();
        nativeSetVideoSvcEnable(enable, streamType.getNativeIndex());
    }

    /*
     * 设置水印
     */
    public static void setWaterMark(BRTCCoreVideoStreamType streamType, byte[] watermarkData, BRTCCoreWaterMarkSrcType type, int width, int height, float nRelativeToOriginLeft, float nRelativeToOriginTop, float fWidthRatio, boolean bEnable) {
        checkNativeExists();
        // Both enums are passed as their indices. The position offsets and the width ratio are
        // passed as floats unchanged.
        nativeSetWaterMark(streamType.getNativeIndex(), watermarkData, type.getTypeIndex(), width, height, nRelativeToOriginLeft, nRelativeToOriginTop, fWidthRatio, bEnable);
    }

    /*
     * 获取声音采集音量
     */
    public static int getAudioCaptureVolume() {
        checkNativeExists();
        return nativeGetAudioCaptureVolume();
    }

    /*
     * 设置声音采集音量
     */
    public static void setAudioCaptureVolume(int volume) {
        checkNativeExists();
        nativeSetAudioCaptureVolume(volume);
    }

    /*
     * 获取sdk音频播放路由的音量
     */
    public static int getAudioPlayoutVolume() {
        checkNativeExists();
        return nativeGetAudioPlayoutVolume();
    }

    /*
     * 设置声音播放音量
     */
    public static void setAudioPlayoutVolume(int volume) {
        checkNativeExists();
        nativeSetAudioPlayoutVolume(volume);
    }

    /*
     * 启动屏幕采集
     */
    public static void startScreenCapture(BRTCCoreVideoStreamType streamType, BRTCCoreVideoEncParam params, long rendererView, long srcWindow) {
        checkNativeExists();
        // The stream type becomes its native index. srcWindow reaches the native parameter named
        // trackWnd, and rendererView reaches videoRenderer.
        nativeStartScreenCapture(streamType.getNativeIndex(), params, rendererView, srcWindow);
    }

    /*
     * 暂停屏幕采集
     */
    public static void pauseScreenCapture() {
        checkNativeExists();
        nativePauseScreenCapture();
    }

    /*
     * 恢复屏幕采集
     */
    public static void resumeScreenCapture() {
        checkNativeExists();
        nativeResumeScreenCapture();
    }

    /*
     * 停止屏幕采集
     */
    public static void stopScreenCapture() {
        checkNativeExists();
        nativeStopScreenCapture();
    }

    /*
     * 启动耳返监听
     */
    public static void enableVoiceEarMonitor(boolean enable) {
        checkNativeExists();
        nativeEnableVoiceEarMonitor(enable);
    }

    /*
     * 设置耳返监听播放音量
     */
    public static void setVoiceEarMonitorVolume(int volume) {
        checkNativeExists();
        nativeSetVoiceEarMonitorVolume(volume);
    }

    /*
     * 开启音量评估通知
     */
    public static void enableAudioVolumeEvaluation(int interval, boolean enable_vad) {
        checkNativeExists();
        nativeEnableAudioVolumeEvaluation(interval, enable_vad);
    }

    /*
     * 设置声音发送音量
     */
    public static void setVoiceCaptureVolume(int volume) {
        checkNativeExists();
        nativeSetVoiceCaptureVolume(volume);
    }

    /*
     * 设置声音采集音高
     */
    public static void setVoicePitch(float pitch) {
        checkNativeExists();
        nativeSetVoicePitch(pitch);
    }

    /*
     * 设置音乐播放事件回调
     */
    public static void setMusicObserver(int id, BRTCCoreMusicPlayObserver observer) {
        checkNativeExists();
        // Stores the returned reference for freeRoomResources to release. A second call replaces
        // the stored value.
        nativeBRTCCoreMusicPlayObserver = nativeSetMusicObserver(id, observer);
    }

    /*
     * 启动音乐播放
     */
    public static void startPlayMusic(BRTCCoreAudioMusicParam music) {
        checkNativeExists();
        nativeStartPlayMusic(music);
    }

    /*
     * 停止播放音乐
     */
    public static void stopPlayMusic(int id) {
        checkNativeExists();
        nativeStopPlayMusic(id);
    }

    /*
     * 暂停播放音乐
     */
    public static void pausePlayMusic(int id) {
        checkNativeExists();
        nativePausePlayMusic(id);
    }

    /*
     * 继续播放音乐
     */
    public static void resumePlayMusic(int id) {
        checkNativeExists();
        nativeResumePlayMusic(id);
    }

    /*
     * 设置整体音乐的音量
     */
    public static void setAllMusicVolume(int volume) {
        checkNativeExists();
        nativeSetAllMusicVolume(volume);
    }

    /*
     * 设置指定音乐的远端音量(远端观众听到的)
     */
    public static void setMusicPublishVolume(int id, int volume) {
        checkNativeExists();
        nativeSetMusicPublishVolume(id, volume);
    }

    /*
     * 设置指定音乐的本地播放音量
     */
    public static void setMusicPlayoutVolume(int id, int volume) {
        checkNativeExists();
        nativeSetMusicPlayoutVolume(id, volume);
    }

    /*
     * 获取指定音乐的播放进度
     */
    public static long getMusicCurrentPosInMS(int id) {
        checkNativeExists();
        return nativeGetMusicCurrentPosInMS(id);
    }

    /*
     * 获取音乐文件总时长
     */
    public static long getMusicDurationInMS(String path) {
        checkNativeExists();
        return nativeGetMusicDurationInMS(path);
    }

    /*
     * 设置音乐播放进度
     */
    public static void seekMusicToPosInTime(int id, int pts) {
        checkNativeExists();
        // pts widens from int to long for the native call, so no value is lost.
        nativeSeekMusicToPosInTime(id, pts);
    }

    /*
     * 设置音乐音高
     */
    public static void setMusicPitch(int id, float pitch) {
        checkNativeExists();
        nativeSetMusicPitch(id, pitch);
    }

    /*
     * 设置指定音乐的播放速度
     */
    public static void setMusicSpeedRate(int id, float speedRate) {
        checkNativeExists();
        nativeSetMusicSpeedRate(id, speedRate);
    }

    /*
     * 设置指定音乐的 scratch 速度
     */
    public static void setMusicScratchSpeedRate(int id, float scratchRate) {
        checkNativeExists();
        nativeSetMusicScratchSpeedRate(id, scratchRate);
    }

    /*
     * 设置BRTC Core log 打印级别
     */
    public static void setLogLevel(int level) {
        checkNativeExists();
        nativeSetLogLevel(level);
    }

    /*
     * 设置 log 打印的回调
     */
    public static void setLogCallback(BRTCCoreLogCallback callback) {
        // Swaps the listener inside defaultLogCallback. The native registration made in
        // initBRTCCore stays in place.
        defaultLogCallback.setLogListener(callback);
    }

    /*
     * 设置 音频数据的回调
     */
    public static void setAudioFrameCallback(BRTCCoreAudioFrameCallback callback) {
        // Hands the callback to the forwarder already registered with native code in initBRTCCore.
        // No native call is made here.
        defaultAudioFrameCallback.registerListener(callback);
    }

    /*
     * 初始化组件
     */
    private static native boolean nativeInitialize(BRTCCoreGlobalConfig globalConfig, BRTCCoreMediaOption mediaOption);

    /*
     * 关闭组件
     */
    private static native void nativeUnInitialize();

    /*
     * 实验性API
     */
    private static native void nativeCallExperimentalAPI(String JsonStr);

    /*
     * 初始化DataChannel
     */
    private static native int nativeCreateDataChannel();

    /*
     * 销毁DataChannel
     */
    private static native void nativeDestroyDataChannel();

    /*
     * 用户发送数据通道命令，字符串类型
     */
    private static native int nativeSendDataByDC(String data);

    /*
     * 发送SDK日志上报
     */
    private static native int nativeSendLogReport(String stat, int level, int mask);

    /*
     * 上报SDK错误码与失败原因
     */
    private static native int nativeSdkErrorReport(int code, String StatusMsg, String ServerID);

    /*
     * 1. 创建BRTCCore原生对象
     */
    private static native long nativeCreateBRTCCoreInstance();

    /*
     * 2. 销毁原生对象
     */
    private static native void nativeDestroyBRTCCoreInstance();

    /*
     * 3. 初始化原生回调接口实现
     */
    private static native long nativeSetCallback(BRTCCoreCallbackListener listener);

    /*
     * 4. 设置音频数据回调
     */
    private static native long nativeSetAudioFrameCallback(BRTCCoreAudioFrameCallback listener);

    /*
     * 5. 初始化日志回调
     */
    private static native long nativeSetLogCallback(BRTCCoreLogCallback listener);

    /*
     * 7.1 向VT请求房间信息
     */
    private static native long nativeRequestVT(BRTCCoreVTParams param, BRTCCoreVTCallbackListener listener);

    /*
     * 7.2 进房
     */
    private static native void nativeEnterRoom(BRTCCoreRoomParams params);

    /*
     * 7.3 出房
     */
    private static native void nativeExitRoom();

    /*
     * 切换角色
     */
    private static native int nativeSwitchRole(int role);

    /*
     * 设置默认接收流模式
     */
    private static native int nativeSetDefaultStreamRecvMode(boolean bAudio, boolean bVideo);

    /*
     * 7.4 发送自定义消息
     */
    private static native boolean nativeSendCustomCmdMsg(int cmdID, byte[] data, int nRepeatCount, boolean reliable, boolean ordered);

    /*
     * 7.5 发送用户自定义的SEI
     */
    private static native boolean nativeSendSEIMsg(byte[] data, int nRepeatCount, int dataSize);

    /*
     * 7.6 创建原生视频渲染容器
     */
    private static native long nativeCreateVideoSink(VideoSink listener);

    /*
     * 8 设置视频编码参数，分辨率，码率等
     */
    private static native void nativeSetVideoEncoderParam(BRTCCoreVideoEncParam params);

    /*
     * 9 设置辅流（直播流）编码参数，可以在启动屏幕录制前或录制后设置
     */
    private static native void nativeSetSubStreamEncoderParam(BRTCCoreVideoEncParam params);

    /*
     * 设置网络质量控制相关参数, 比如最小码率等
     */
    private static native void nativeSetNetworkQosParam(BRTCCoreNetworkQosParam brtcCoreNetworkQosParam);

    /*
     * 9 设置视频编码旋转
     */
    private static native void nativeSetVideoEncoderRotation(BRTCCoreVideoRotation rotation);

    /*
     * 10 设置视频编码镜像
     */
    private static native void nativeSetVideoEncoderMirror(boolean mirror);

    /*
     * 11 BRTC本地预览视频渲染绑定
     */
    private static native int nativeStartLocalPreview(long px_video_source, long px_rendererView);

    /*
     * 12 本地绑定视频源
     */
    private static native int nativeUpdateVideoSource(int streamType, long px_video_source);

    /*
     * 13 停止本地预览
     */
    private static native void nativeStopLocalPreview();

    /*
     * 14 关掉视频/声音
     */
    private static native void nativeMuteLocalAudio(boolean mute);


    /**
     * streamType is the enum's native index, converted in muteLocalVideo.
     */
    private static native void nativeMuteLocalVideo(int streamType, boolean mute);

    /*
     * 14.2 开启假数据采集播放
     */
    private static native void nativeEnableFakeAudioSourcePlay(boolean enable);


    /*
     * 14.3 客户自定义实时感知手机状态
     */
    private static native long nativeSetDeviceMetricsProvider(BRTCCoreDeviceMetrics deviceMetrics);

    /*
     * 15 停止远端音频
     */
    private static native void nativeMuteRemoteAudio(String userID, boolean mute);

    /*
     * 16 停止所有音频
     */
    private static native void nativeMuteAllRemoteAudio(boolean mute);

    /*
     * 17 调节远端音频音量
     */
    private static native void nativeSetRemoteAudioVolume(String userID, int volume);

    /*
     * 18 远端userID绑定视频渲染容器
     */
    private static native int nativeStartRemoteView(String userID, int streamType, long px_rendererView_push);

    /*
     * 19 关闭单个渲染流
     */
    private static native int nativeStopRemoteView(String userID, int streamType);

    /*
     * 20 停止所有远端的渲染画面
     */
    private static native void nativeStopAllRemoteView();

    /*
     * 21 停止远端视频
     */
    private static native int nativeMuteRemoteVideoStream(String userID, int streamType, boolean mute);

    /*
     * 22 停止所有视频
     */
    private static native int nativeMuteAllRemoteVideoStreams(boolean mute);

    /*
     * 23 开启LowVideoStream
     */
    private static native void nativeEnableSmallVideoStream(boolean enable, BRTCCoreVideoEncParam smallVideoEncParam);

    /*
     * 24 选择指定userID流的渲染画面类型（大小流）
     */
    private static native void nativeSetRemoteVideoStreamType(String userId, int streamType);

    /**
     * 设置关闭上行视频时所展示的图片
     */
    private static native void nativeSetVideoMuteImage(byte[] bitmap, int width, int height, int ErrorCode);

    /*
     * 是否开启视频降级
     */
    private static native void nativeSetVideoFallbackEnable(boolean enable);

    /*
     * 是否开启SVC视频编码
     */
    private static native void nativeSetVideoSvcEnable(boolean enable, int streamType);

    /*
     * 设置水印
     */
    private static native void nativeSetWaterMark(int streamType, byte[] watermarkData, int type, int width, int height, float nRelativeToOriginLeft, float nRelativeToOriginTop, float fWidthRatio, boolean bEnable);

    /*
     * 获取声音采集音量
     */
    private static native int nativeGetAudioCaptureVolume();

    /*
     * 设置声音采集音量
     */
    private static native void nativeSetAudioCaptureVolume(int volume);

    /*
     * 获取sdk音频播放路由的音量
     */
    private static native int nativeGetAudioPlayoutVolume();

    /*
     * 设置声音播放音量
     */
    private static native void nativeSetAudioPlayoutVolume(int volume);

    /*
     * 启动屏幕采集
     */
    private static native void nativeStartScreenCapture(int streamType, BRTCCoreVideoEncParam captureEncParam, long videoRenderer, long trackWnd);

    /*
     * 暂停屏幕采集
     */
    private static native void nativePauseScreenCapture();

    /*
     * 恢复屏幕采集
     */
    private static native void nativeResumeScreenCapture();

    /*
     * 停止屏幕采集
     */
    private static native void nativeStopScreenCapture();


    /*
     * 启动麦克风采集
     */
    private static native void nativeStartLocalAudio(int quality);

    /*
     * 停止麦克风采集
     */
    private static native void nativeStopLocalAudio();

    /*
     * 启动耳返监听
     */
    private static native void nativeEnableVoiceEarMonitor(boolean enable);

    /*
     * 设置耳返监听播放音量
     */
    private static native void nativeSetVoiceEarMonitorVolume(int volume);

    /*
     * 开启音量评估通知
     */
    private static native void nativeEnableAudioVolumeEvaluation(int interval, boolean enable_vad);

    /*
     * 设置声音发送音量
     */
    private static native void nativeSetVoiceCaptureVolume(int volume);

    /*
     * 设置声音采集音高
     */
    private static native void nativeSetVoicePitch(float pitch);

    /*
     * 设置音乐播放事件回调
     */
    private static native long nativeSetMusicObserver(int id, BRTCCoreMusicPlayObserver observer);

    /*
     * 启动BGM播放
     */
    private static native void nativeStartPlayMusic(BRTCCoreAudioMusicParam bgm);

    /*
     * 停止播放音乐
     */
    private static native void nativeStopPlayMusic(int id);

    /*
     * 暂停播放音乐
     */
    private static native void nativePausePlayMusic(int id);

    /*
     * 继续播放音乐
     */
    private static native void nativeResumePlayMusic(int id);

    /*
     * 设置整体音乐的音量
     */
    private static native void nativeSetAllMusicVolume(int volume);

    /*
     * 设置指定音乐的远端音量(远端观众听到的)
     */
    private static native void nativeSetMusicPublishVolume(int id, int volume);

    /**
     * Receives id and volume unchanged from setMusicPlayoutVolume.
     */
    private static native void nativeSetMusicPlayoutVolume(int id, int volume);

    /**
     * Its result is returned by getMusicCurrentPosInMS unchanged.
     */
    private static native long nativeGetMusicCurrentPosInMS(int id);

    /**
     * Keyed by a file path rather than a music id, unlike the neighbouring music calls.
     */
    private static native long nativeGetMusicDurationInMS(String path);

    /**
     * Declared with a long position, although the public wrapper accepts only an int.
     */
    private static native void nativeSeekMusicToPosInTime(int id, long pts);

    /**
     * Pitch, speed and scratch rates are passed from their wrappers as floats, unchanged.
     */
    private static native void nativeSetMusicPitch(int id, float pitch);

    private static native void nativeSetMusicSpeedRate(int id, float speedRate);

    private static native void nativeSetMusicScratchSpeedRate(int id, float scratchRate);

    /**
     * Receives the raw int from setLogLevel. No BRTCCoreLogLevel mapping happens on this path,
     * unlike sendLogReport.
     */
    private static native void nativeSetLogLevel(int level);
}
