/*
 * Sets up and tears down the process-wide media state that every room client shares. It loads the
 * native library, builds one audio device module and the video codec factories, and hands them to
 * native code once. The audio controls do nothing until initGlobals has run, because each checks
 * audioDeviceModule for null. Most audio and decoder settings are read only during the first
 * successful initGlobals, so they must be set before it. create wraps each native client in a
 * concrete subclass and tracks it in a static list, which destroy and uninitGlobals drain before
 * the shared native and audio state is released.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.os.Build;

import com.baijiayun.BuiltinAudioDecoderFactoryFactory;
import com.baijiayun.BuiltinAudioEncoderFactoryFactory;
import com.baijiayun.ContextUtils;
import com.baijiayun.DefaultVideoDecoderFactory;
import com.baijiayun.DefaultVideoEncoderFactory;
import com.baijiayun.EglBase;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.NativeLibrary;
import com.baijiayun.SoftwareVideoDecoderFactory;
import com.baijiayun.SoftwareVideoEncoderFactory;
import com.baijiayun.VideoDecoderFactory;
import com.baijiayun.VideoEncoderFactory;
import com.baijiayun.audio.AudioDeviceModule;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.audio.WebRtcAudioTrack;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.audio.AudioErrorHandler;
import org.jaltavia.webrtc.sdk.audio.AudioStateHandler;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudConnectConfig;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;

/**
 * Static members hold the shared media state, and the abstract instance methods are the per-room
 * API. create and destroy lock the class monitor, while initGlobals and uninitGlobals lock
 * clientInitLock.
 */
public abstract class VloudClient {
    private final static String TAG = "VloudClient";

    /**
     * Created lazily by getRootEglBase. It stays null if both EGL14 and EGL10 creation fail; the
     * hardware codec factories then receive a null context.
     */
    private static EglBase rootEglBase;
    /**
     * Set only as the last step of a full initGlobals and cleared by uninitGlobals. This stops the
     * audio module from being built, and nativeInit from being called, a second time.
     */
    private static boolean initialized; // JNI initialized
    /**
     * Holds every client returned by create that has not yet been destroyed, in creation order.
     * uninitGlobals destroys the head until the list is empty.
     */
    private static List<VloudClient> clients = new LinkedList<>();
    /**
     * Applied to the audio module only inside initGlobals, so changing it later has no effect
     * until the next init.
     */
    private static boolean useLegacyAudioTrack = false;

    /**
     * Both handlers are installed into the audio module when it is built. Callbacks registered
     * later through the setters land in these objects, so they work whether they are set before or
     * after initGlobals, and they survive a re-init.
     */
    private static AudioErrorHandler audioErrorHandler = new AudioErrorHandler();
    private static AudioStateHandler audioStateHandler = new AudioStateHandler();

    /**
     * Maps a codec name to its maximum number of hardware decoder instances. initGlobals copies
     * the map into the decoder factory only on the hardware path. A ConcurrentHashMap rejects a
     * null codec name with a NullPointerException.
     */
    private static ConcurrentHashMap<String, Integer> videoDecoderMaxInstanceLimitInfo = new ConcurrentHashMap<>();
    /**
     * Width times height from setVideoDecoderWHLimit, and 0 until it is set. For example, 1280 x
     * 720 gives 921600.
     */
    private static int videoDecoderMixPixelLimit = 0;
    /**
     * This flag and the next two are read only by createADM, as requests for the built-in echo
     * canceler, noise suppressor and gain control.
     */
    private static boolean mAEC = false;
    private static boolean mNS = false;
    private static boolean mAGC = false;
    /**
     * When true, createADM records from MIC instead of VOICE_COMMUNICATION. initGlobals also
     * forces it to true for listed models, and nothing here resets it.
     */
    private static boolean mToggleAudioSource = false;
    /**
     * Created in initGlobals and destroyed in uninitGlobals, so getCustomAudio returns null
     * outside that window.
     */
    private static VloudCustomAudio customAudio;
    /**
     * Null before initGlobals and after uninitGlobals. Every audio wrapper below checks it, then
     * either skips the call or returns a fallback.
     */
    private static AudioDeviceModule audioDeviceModule;
    /**
     * Replaced on each create with a new observer bound to the shared proxy. Any destroy resets it
     * to 0, even one for a client that is not in the list.
     */
    private static long nativeUnionStreamObserver;
    private static VloudStreamObserverProxy streamObserverProxy = null;
    private static VloudBeautyManager beautyManager;
    /**
     * -1 means no device-specific rate and is passed to the builder as is. checkOutputSampleRate
     * overwrites it when the device matches a table entry.
     */
    private static int overrideOutputSampleRate = -1;
    private static boolean isPreCreateAudioRecord;

    /**
     * Matched against Build.MODEL alone with List.contains, which is exact and case-sensitive. The
     * sample-rate table instead matches manufacturer_model ignoring case.
     */
    private static List<String> AUDIO_SOURCE_EXCEPTION_MODELS = new ArrayList<String>(Arrays.asList("SM-G9500", "SM-G9810", "SM-T720"));

    /**
     * Adds the known device entry and then scans the table; the first entry whose name equals the
     * device key, ignoring case, sets the override rate. Because the loop stops at the first
     * match, duplicate entries added by a later re-init give the same result. It must run before
     * createADM so the builder sees the rate.
     */
    private static void checkOutputSampleRate() {
        SpecialDeviceOutputSampleRateInfo info = new SpecialDeviceOutputSampleRateInfo();
        info.modelName = "vivo_V2054A";
        info.outputSampleRate = 44100;
        specialDeviceOutputSampleRateInfoList.add(info);

        // Builds the device key; manufacturer "Acme" and model "X1" give "Acme_X1".
        String modelName = Build.MANUFACTURER + "_" + Build.MODEL;
        for (SpecialDeviceOutputSampleRateInfo item : specialDeviceOutputSampleRateInfoList) {
            if (item.modelName.compareToIgnoreCase(modelName) == 0) {
                overrideOutputSampleRate = item.outputSampleRate;
                break;
            }
        }
    }

    /**
     * Builds the audio module from the static flags as they stand at this moment. Flags changed
     * afterwards do not alter the module already built.
     */
    private static AudioDeviceModule createADM() {
        // MediaRecorder.AudioSource: 1 = MIC, 7 = VOICE_COMMUNICATION
        int audioSource = (mToggleAudioSource ? 1 : 7);
        return JavaAudioDeviceModule.builder()
                .setAudioSource(audioSource)
                .setOutputSampleRate(overrideOutputSampleRate)
                .setSamplesReadyCallback(VloudSDKConfig.getLocalAudioPipe())
                .setAudioRecordErrorCallback(audioErrorHandler)
                .setAudioTrackErrorCallback(audioErrorHandler)
                .setAudioTrackStateCallback(audioStateHandler)
                .setAudioRecordStateCallback(audioStateHandler)
                .setUseHardwareAcousticEchoCanceler(mAEC)
                .setUseHardwareNoiseSuppressor(mNS)
                .setUseHardwareAutomaticGainControl(mAGC)
                .createAudioDeviceModule();
    }

    /**
     * Loads the native library at most once; the context is registered first and the Android
     * globals after the load. The return value is the load result, so initGlobals stops early on
     * failure and leaves initialized false, which lets a later call retry.
     */
    private static boolean initializeGlobal(Context context) {
        if (!NativeLibrary.isLoaded()) {
            ContextUtils.initialize(context);
            NativeLibrary.initialize(new NativeLibrary.DefaultLoader(), "vloud_so");
            nativeInitializeAndroidGlobals();
        }
        return NativeLibrary.isLoaded();
    }

    /**
     * This lock is separate from the class monitor. uninitGlobals holds it while destroy takes the
     * class monitor, so the two locks nest in that order.
     */
    private static final Object clientInitLock = new Object();
    /**
     * A null context or a failed library load returns silently. The log line below is written on
     * every call that gets that far, even when init is already done.
     */
    public static void initGlobals(Context context) {
        synchronized (clientInitLock) {
            if (context == null) {
                return;
            }

            if (!initializeGlobal(context)) {
                return;
            }

            String fieldTrials = VloudSDKConfig.getFieldTrials();
            LogUtil.i(TAG, "initGlobals(" + initialized + "), "
                + "use hardware accelerate: " + VloudSDKConfig.getVideoHwAcceleration() + ", "
                + "hw aec: " + JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported() + ", "
                + "hw ns: " + JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported() + ", "
                + "field trials: " + fieldTrials + ", "
                + "version: 2.9.3007");

            // After a successful init, further calls only log.
            if (initialized) {
                return;
            }

            if (AUDIO_SOURCE_EXCEPTION_MODELS.contains(Build.MODEL)) {
                mToggleAudioSource = true;
            }

            checkOutputSampleRate();

            customAudio = VloudCustomAudio.create();

            // Built after the source toggle and the sample-rate check so that both reach the
            // builder.
            audioDeviceModule = createADM();

            // The cast holds because createADM always builds a JavaAudioDeviceModule. Pre-creation
            // happens before the module reaches native code.
            if (isPreCreateAudioRecord) {
                ((JavaAudioDeviceModule) audioDeviceModule).preInitializeAudioRecord();
            }

            ((JavaAudioDeviceModule) audioDeviceModule).setUseLegacyAudioTrack(useLegacyAudioTrack);

            VideoEncoderFactory encoderFactory;
            VideoDecoderFactory decoderFactory;

            // Hardware path. The EGL context may be null if EGL creation failed. The decoder
            // factory receives the pixel limit and then each per-codec instance limit.
            if (VloudSDKConfig.getVideoHwAcceleration()) {
                EglBase eglBase = getRootEglBase();
                EglBase.Context eglContext = eglBase == null ? null : eglBase.getEglBaseContext();
                encoderFactory = new DefaultVideoEncoderFactory(eglContext, true, true);
                decoderFactory = new DefaultVideoDecoderFactory(eglContext, videoDecoderMixPixelLimit);

                // Only limits added before initGlobals are applied; entries put into the map later
                // are not copied.
                for (Map.Entry<String, Integer> entry : videoDecoderMaxInstanceLimitInfo.entrySet()) {
                    ((DefaultVideoDecoderFactory)decoderFactory).setMaxHardwareDecoderLimit(entry.getKey(), entry.getValue().intValue());
                }

            } else {
                // The software factories take none of the decoder limits.
                encoderFactory = new SoftwareVideoEncoderFactory();
                decoderFactory = new SoftwareVideoDecoderFactory();
            }

            // Field trials are pushed before nativeInit, and only here, so trials added after
            // initGlobals are not sent by this class.
            nativeInitializeFieldTrials(fieldTrials);
            // Passes native pointers for the audio module and the built-in audio codec factories,
            // plus the Java video factories. The five remaining pointer arguments are 0.
            nativeInit(audioDeviceModule.getNativeAudioDeviceModulePointer(),
                    new BuiltinAudioEncoderFactoryFactory().createNativeAudioEncoderFactory(),
                    new BuiltinAudioDecoderFactoryFactory().createNativeAudioDecoderFactory(),
                    encoderFactory,
                    decoderFactory,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L);

            VloudSDKConfig.initLog();

            // Set last, so an exception anywhere above leaves initialized false.
            initialized = true;
        }
    }

    /**
     * Only loads the library and starts logging. It builds no audio or codec state, leaves
     * initialized unchanged, and locks the class monitor rather than clientInitLock.
     */
    public static synchronized void initClient(Context context) {
        if (context != null) {
            initializeGlobal(context);
            VloudSDKConfig.initLog();
        }
    }

    /**
     * Does nothing unless initGlobals completed.
     */
    public static void uninitGlobals() {
        synchronized (clientInitLock) {
            if (!initialized) {
                return;
            }

            LogUtil.i(TAG, "uninitGlobals, current clients count: " + clients.size());
            // The head is always in the list, so each destroy removes it and the loop ends.
            while (!clients.isEmpty()) {
                VloudClient.destroy(clients.get(0));
            }

            VloudSDKConfig.getLocalAudioPipe().dispose();

            if (customAudio != null) {
                VloudCustomAudio.destroy();
                customAudio = null;
            }

            LogUtil.i(TAG, "close native");
            // Native state is closed while the audio module is still alive; the module is released
            // only afterwards.
            nativeClose();

            VloudSDKConfig.unInitLog();

            if (audioDeviceModule != null) {
                audioDeviceModule.release();
                audioDeviceModule = null;
            }
            initialized = false;
        }
    }

    public static void setLoggingLevel(Logging.Severity level) {
        VloudSDKConfig.setLoggingLevel(level);
    }

    public static void setLoggingStoragePath(String dirPath, int maxFileSizeKb, Logging.Severity severity) {
        VloudSDKConfig.setLoggingStoragePath(dirPath, maxFileSizeKb, severity);
    }

    public static void setLoggable(Loggable loggable, Logging.Severity severity) {
        VloudSDKConfig.setLoggable(loggable, severity);
    }

    public static void setVideoHwAcceleration(boolean enable) {
        VloudSDKConfig.setVideoHwAcceleration(enable);
    }

    /**
     * Value handed to the SDK config, which selects how video quality is lowered.
     */
    public enum VideoLowQualityType {
        DISABLED,  // 关闭
        FRAMERATE, // 降低帧率
        RESOLUTION,// 降低分辨率
        BALANCED   // 动态调整帧率和分辨率
    }

    public static void setVideoAdapter(VideoLowQualityType type) {
        VloudSDKConfig.setVideoAdapter(type);
    }

    public static void setOpusEncodeRedundancy(float percentage) {
        VloudSDKConfig.setOpusEncodeRedundancy(percentage);
    }

    /**
     * This setter and the three that follow only change flags that createADM and initGlobals read,
     * so they take effect only if called before initGlobals.
     */
    public static void setAcousticEchoCanceler(boolean enabled) {
        mAEC = enabled;
    }

    public static void setNoiseSuppressor(boolean enabled) {
        mNS = enabled;
    }

    public static void setAutomaticGainControl(boolean enabled) {
        mAGC = enabled;
    }

    public static void setToggleAudioSource(boolean toggle) {
        mToggleAudioSource = toggle;
    }

    public static void setVideoFallbackEnable(Boolean videoFallbackEnable) {
        VloudSDKConfig.setVideoFallbackEnable(videoFallbackEnable);
    }

    /**
     * Only trials added before initGlobals reach native code through this class.
     */
    public static void addFieldTrails(String field) {
        VloudSDKConfig.addFieldTrials(field);
    }

    public static void setSpeakerMute(boolean enabled) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(enabled);
        }
    }

    public static void setSpeakerPhoneOn(boolean enabled) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerPhoneOn(enabled);
        }
    }

    public static void setAudioRoute(AudioRoutingController.AudioRoute route) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRoute(route);
        }
    }

    /**
     * Returns 0 when no module exists, which is also the first route's ordinal.
     */
    public static int getCurrentAudioRoute() {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getCurrentAudioRoute().ordinal();
        }
        return 0;
    }

    /**
     * Returns -1 when no module exists.
     */
    public static int getSpeakerVolume(boolean useCallStream) {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getSpeakerVolume(useCallStream);
        }
        return -1;
    }

    public static void setSpeakerVolume(int volume) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerVolume(volume);
        }
    }

    public static VloudCustomAudio getCustomAudio() {
        return customAudio;
    }

    public static void setMicrophoneMute(boolean enabled) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setMicrophoneMute(enabled);
        }
    }

    public static void setMicrophoneVolume(int volume) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setMicrophoneVolume(volume);
        }
    }

    /**
     * Returns 0 when no module exists.
     */
    public static int getMicrophoneVolume() {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getMicrophoneVolume();
        }
        return 0;
    }

    /**
     * Although this is an instance method, it toggles recording on the one shared module, so it
     * affects every client.
     */
    public void startLocalAudio() {
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRecordEnable(true);
        }
    }
    public void stopLocalAudio() {
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRecordEnable(false);
        }
    }

    /**
     * Before init, the type is stored on the track class so a module built later can pick it up.
     * After init, it goes straight to the module.
     */
    public void setSystemVolumeType(int type) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSystemVolumeType(type);
        } else {
            WebRtcAudioTrack.setAudioTrackUsageAttribute(type);
        }
    }

    public static void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        audioErrorHandler.setRecordErrorCallback(callback);
    }

    public static void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        audioErrorHandler.setTrackErrorCallback(callback);
    }

    public static void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
        audioStateHandler.setAudioRecordStateCallback(callback);
    }

    public static void setTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback callback) {
        audioStateHandler.setAudioTrackStateCallback(callback);
    }

    /**
     * A callback set before initGlobals, or after uninitGlobals, is dropped rather than stored.
     */
    public static void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback callback) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRouteStateCallback(callback);
        }
    }


    /**
     * Returns a holder whose array ends with the native client pointer, preceded by the observer
     * pointers.
     */
    private static native NativeObserverHold nativeCreate(String jinstancepara, VloudClientObserver jobserver);

    private static native long nativeCreateUnionStreamObserver(VloudStreamObserver java);

    private static native void nativeDestroy(VloudClient client);

    static native void nativeInjectLoggable(JNILogging jni, int severity);

    private static native void nativeInitializeFieldTrials(String fieldTrials);

    private static native void nativeInitializeAndroidGlobals();

    private static native void nativeInit(long audioDeviceModule,
                                          long encoderFactory,
                                          long decoderFactory,
                                          VideoEncoderFactory java,
                                          VideoDecoderFactory java2,
                                          long egl14,
                                          long egl10,
                                          long decoderFactoryTexture,
                                          long encoderFactoryTexture,
                                          long decoderFactoryFactory);

    private static native void nativeClose();

    static native void nativeDeleteLoggable();


    /**
     * With a native array [o1, o2, o3, c], len is 3, nobs becomes [o1, o2, o3] and client is c.
     * The holder keeps only the observers.
     */
    public static synchronized VloudClient create(String jinstancepara, VloudClientObserver jobs) {
        NativeObserverHold jObservers = nativeCreate(jinstancepara, jobs);

        // The last entry holds the native client pointer, the rest are observers
        int len = jObservers.nativeObservers.length - 1;
        Long[] nobs = new Long[len];
        long client = jObservers.nativeObservers[len];
        for (int i = 0; i < len; i++) {
            nobs[i] = jObservers.nativeObservers[i];
        }
        jObservers.nativeObservers = nobs;

        VloudClient vloudClient = new VloudClientImp(client, jObservers, new DefaultVloudClientObserver(jobs));
        clients.add(vloudClient);
        LogUtil.i(TAG, "Create new VloudClient, native object:" + client + ", current VloudClient count:" + clients.size());
        // Overwrites any previous union observer pointer.
        nativeUnionStreamObserver = nativeCreateUnionStreamObserver(VloudClient.getVloudStreamObserverProxy());
        return vloudClient;
    }

    public static long getNativeUnionStreamObserver() {
        return nativeUnionStreamObserver;
    }

    /**
     * Native destruction runs before dispose. A client that is not in the list skips both steps
     * but still clears the union observer pointer.
     */
    public static synchronized void destroy(VloudClient vloud) {
        if (VloudClient.clients.remove(vloud)) {
            nativeDestroy(vloud);
            vloud.dispose();
        }
        nativeUnionStreamObserver = 0;
    }

    /**
     * Compares the filter ignoring case and ignores any other string. A null filter throws a
     * NullPointerException.
     */
    public static synchronized void processLocalAudioDataDump(String filter) {
        if (filter.equalsIgnoreCase("startDumpLocalAudioData")) {
            VloudSDKConfig.getLocalAudioPipe().startDumpRawAudioData();
        }
        if (filter.equalsIgnoreCase("stopDumpLocalAudioData")) {
            VloudSDKConfig.getLocalAudioPipe().stopDumpRawAudioData();
        }
    }

    /**
     * The abstract methods below are implemented by the concrete client that create builds.
     */
    public abstract void joinRoom(JoinConfig jConfig, String jtoken);

    public abstract void reConnect(String jtoken, int jreconnectcount);

    public abstract void leaveRoom();

    public abstract void dispose();

    public abstract void refreshToken(String jtoken);

    public abstract void statisticsStatus(boolean jenable, int jperiod, int jdetail);

    public abstract void setClientObserver(VloudClientObserver jClientObserver);

    public abstract void AddDevice(VloudDevice jdevice);

    public abstract void addStream(VloudStream jstream);

    public abstract void removeStream(VloudStream jstream);

    public abstract void appToggleBackground(boolean jToggleBackground);

    public abstract void dataChannelSendMessage(String jmsg);

    public abstract void getMessageList(int jcount, int joffset);

    public abstract void getUserList(int jcount, int joffset);

    public abstract void sendCustomMessage(String jbusiness, String jmessage);

    public abstract void updateUser(String juid, UpdateUserInfo jinfo);

    public abstract void updateRoom(RoomState jstate);

    public abstract void changeMaster(String juid);

    public abstract void setReconnectConfig(VloudConnectConfig config);

    public abstract void setComments(String Comments);

    public abstract void evictUser(String juid);

    public abstract void pullUsers(int jcount);

    public abstract void releaseRoom();

    public abstract VloudUser getUser(String juid);

    public abstract void sendMessage(int jtype, String jto, String jmessage);

    public abstract void queryUser(String[] juids);

    public abstract void CreatePresence(boolean jduplicated, String jpresenceId);

    public abstract void RequestPresence(VloudPresence jpresence);

    public abstract void PubPresence(VloudPresence jpresence, String jdata);

    public abstract void GetPresencePubs(VloudPresence jpresence, long jbegin, long jend);

    public abstract void GetPresenceInfo(VloudPresence psc);

    public abstract void ReleasePresence(VloudPresence jpresence);

    public abstract void UpdatePresence(VloudPresence jpresence, Boolean joverwite, String jpresenceKey, String jdata);

    public abstract boolean StartPlayMusic(VloudMusicParam param);

    public abstract void SetMusicPublishVolume(int mid, int jpublish_volume);

    public abstract void SetMusicPlayoutVolume(int mid, int jplayout_volume);

    public abstract void SetAllMusicVolume(int jvolume);

    public abstract void SetMusicPitch(int mid, float jpitch);

    public abstract void SetMusicSpeedRate(int jmusicId, float jspeed);

    public abstract void PausePlayMusic(int mid);

    public abstract void ResumePlayMusic(int mid);

    public abstract void StopPlayMusic(int mid);

    public abstract void SetMusicObserver(int mid, VloudMusicObserver jobserver);

    public abstract long GetMusicDurationInMS(String jpath);

    public abstract long GetMusicCurrentPosInMS(int jmid);

    public abstract void SeekMusicToPosInMS(int mid, int jpositionMs);

    public abstract void EnableVoiceEarMonitor(boolean jenable);

    public abstract void SetVoiceEarMonitorVolume(int jvolume);

    public abstract void EnableFakeAudioSourcePlay(boolean jloopPlay);

    /**
     * modelName holds the manufacturer_model key used by checkOutputSampleRate.
     */
    private static class SpecialDeviceOutputSampleRateInfo {
        public String modelName;
        public int outputSampleRate;
    }

    private static List<SpecialDeviceOutputSampleRateInfo> specialDeviceOutputSampleRateInfoList = new ArrayList<>();

    /**
     * Built lazily. destroyBeautyManager only drops the reference, so the next call builds a new
     * manager.
     */
    public static synchronized VloudBeautyManager getVloudBeautyManager() {
        if (beautyManager == null) beautyManager = new VloudBeautyManager();
        return beautyManager;
    }

    public static synchronized void destroyBeautyManager() {
        beautyManager = null;
    }

    /**
     * Tries EGL14 first and falls back to EGL10. If both fail, it logs the last exception and
     * leaves rootEglBase null, so the next call tries again.
     */
    synchronized static EglBase getRootEglBase() {
        if (rootEglBase == null) {
            int[] CONFIG_PLAIN = com.baijiayun.EglBase.CONFIG_PLAIN;
            EglBase eglBase;
            RuntimeException runtimeException = null;
            try {
                eglBase = com.baijiayun.EglBase.createEgl14(CONFIG_PLAIN, "VloudEglBase");
            } catch (RuntimeException e) {
                eglBase = null;
                runtimeException = e;
            }
            if (eglBase == null) {
                try {
                    eglBase = com.baijiayun.EglBase.createEgl10(CONFIG_PLAIN);
                    // Clears the EGL14 error because the fallback succeeded.
                    runtimeException = null;
                } catch (RuntimeException ex) {
                    runtimeException = ex;
                }
            }
            if (runtimeException != null) {
                LogUtil.e(TAG, "Failed to create EglBase", runtimeException);
            } else {
                rootEglBase = eglBase;
            }
        }
        return rootEglBase;
    }

    /**
     * One proxy is shared by every union observer that create builds.
     */
    public static synchronized VloudStreamObserverProxy getVloudStreamObserverProxy() {
        if (streamObserverProxy == null) {
            streamObserverProxy = new VloudStreamObserverProxy();
        }
        return streamObserverProxy;
    }

    public static void addVideoDecoderLimitInfo(String codecName, int maxInstanceLimit) {
        if (videoDecoderMaxInstanceLimitInfo != null) {
            videoDecoderMaxInstanceLimitInfo.put(codecName, maxInstanceLimit);
        }
    }

    /**
     * The instanceof test is false for null, so this does nothing before init. It acts on the
     * current module only.
     */
    public static void enableAutoRequestAudioFocus(boolean enable) {
        if (audioDeviceModule instanceof JavaAudioDeviceModule) {
            ((JavaAudioDeviceModule) audioDeviceModule).enableAutoRequestAudioFocus(enable);
        }
    }

    /**
     * Stores the product, which initGlobals passes to the hardware decoder factory; for example,
     * 1920 x 1080 gives 2073600. Products above Integer.MAX_VALUE wrap.
     */
    public static void setVideoDecoderWHLimit(int width, int height) {
        videoDecoderMixPixelLimit = width * height;
    }

    /**
     * Read only by initGlobals, so it must be set before that call.
     */
    public static void enablePreCreateAudioRecord(boolean enablePreCreation) {
        isPreCreateAudioRecord = enablePreCreation;
    }

    public static void useLegacyAudioTrack(boolean use) {
        useLegacyAudioTrack = use;
    }
}
