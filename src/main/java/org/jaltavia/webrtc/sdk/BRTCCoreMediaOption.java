/*
 * Builds and owns the shared media objects a call engine needs: one audio device module, native
 * audio encoder and decoder factory pointers, and hardware or software video codec factories.
 * Setters for audio processing, the audio source, pre-created recording, legacy tracks and decoder
 * limits only store values. initialize reads them once, under a lock shared by every instance, to
 * build the objects, and unInitialize releases them and the native thread owner. Between the two
 * calls, audio control methods forward to the module; outside that window they do nothing or
 * return defaults.
 */
package org.jaltavia.webrtc.sdk;

import android.media.AudioDeviceInfo;
import android.media.MediaRecorder;
import android.os.Build;

import com.baijiayun.AudioDecoderFactoryFactory;
import com.baijiayun.AudioEncoderFactoryFactory;
import com.baijiayun.BuiltinAudioDecoderFactoryFactory;
import com.baijiayun.BuiltinAudioEncoderFactoryFactory;
import com.baijiayun.DefaultVideoDecoderFactory;
import com.baijiayun.DefaultVideoEncoderFactory;
import com.baijiayun.EglBase;
import com.baijiayun.JniCommon;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.audio.AudioErrorHandler;
import org.jaltavia.webrtc.sdk.audio.AudioStateHandler;

public class BRTCCoreMediaOption {

    private static final String TAG = "BRTCCoreMediaOption";

    /**
     * Static, so initialize, unInitialize and EGL creation are serialized across all instances
     * rather than per object.
     */
    private static final Object executeLock = new Object();

    /**
     * Null before initialize and after unInitialize, which is why every audio control method
     * checks it first.
     */
    private AudioDeviceModule audioDeviceModule;

    private AudioEncoderFactoryFactory audioEncoderFactory = new BuiltinAudioEncoderFactoryFactory();

    private AudioDecoderFactoryFactory audioDecoderFactory = new BuiltinAudioDecoderFactoryFactory();

    /**
     * Matched against Build.MODEL with List.contains, so only an exact, case-sensitive model
     * string counts.
     */
    private List<String> AUDIO_SOURCE_EXCEPTION_MODELS = new ArrayList<>(
            Arrays.asList("SM-G9500", "SM-G9810", "SM-T720", "ELS-AN00"));

    /**
     * True selects MediaRecorder.AudioSource.MIC in createADM instead of VOICE_COMMUNICATION; it
     * is read only when the module is built.
     */
    private boolean mToggleAudioSource;

    /**
     * Created lazily by getRootEglBase and not released by unInitialize, so a later initialize
     * reuses it.
     */
    private EglBase rootEglBase;

    private VideoEncoderFactory videoEncoderFactory;
    private VideoDecoderFactory videoDecoderFactory;
    /**
     * Native references obtained in initialize and released in unInitialize; 0 whenever none is
     * held.
     */
    private long nativeAudioEncoderFactory;
    private long nativeAudioDecoderFactory;
    /**
     * Width times height from setVideoDecoderWHLimit, given only to the hardware decoder factory;
     * 0 unless set.
     */
    private int videoDecoderMixPixelLimit;
    private boolean initialized;
    /**
     * When true, initialize asks the new module to pre-initialize recording right after creating
     * it.
     */
    private boolean isPreCreateAudioRecord;
    private boolean useLegacyAudioTrack;

    /**
     * Read only by createADM, so changes take effect at the next initialize; echo cancelling
     * starts off, noise suppression and gain control start on.
     */
    private boolean mAEC = false;

    /**
     * Stays -1 unless the device's MANUFACTURER_MODEL string matches a special entry; the builder
     * receives the value either way.
     */
    private int overrideOutputSampleRate = -1;
    private int overrideInputSampleRate = -1;

    private List<SpecialDeviceSampleRateInfo> specialOutputSampleRateInfoList = new ArrayList<>();
    private List<SpecialDeviceSampleRateInfo> specialInputSampleRateInfoList = new ArrayList<>();


    /**
     * These two objects are handed to the module builder; the callback setters only update them
     * and never touch the module.
     */
    private AudioErrorHandler audioErrorHandler = new AudioErrorHandler();
    private AudioStateHandler audioStateHandler = new AudioStateHandler();

	private boolean mNS = true;
	private boolean mAGC = true;

    /**
     * Stored by setCoreThreadsOwnerPointer, passed to createVideoSource and freed by unInitialize.
     */
    private long nativeCoreThreadsOwner;

    /**
     * Key to maximum hardware decoder instance count, applied only when initialize takes the
     * hardware path.
     */
    private ConcurrentHashMap<String, Integer> videoDecoderMaxInstanceLimitInfo = new ConcurrentHashMap<>();

    /**
     * Pairs a MANUFACTURER_MODEL string with the sample rate to force on that device.
     */
    private static class SpecialDeviceSampleRateInfo{
        public final String modelName;
        public final int sampleRate;
        public SpecialDeviceSampleRateInfo(String modelName, int sampleRate){
            this.modelName = modelName;
            this.sampleRate = sampleRate;
        }
    };

    public BRTCCoreMediaOption() {
    }

    /**
     * Builds everything once; a second call while initialized only logs and returns true. The
     * returned flag is read after the lock is released.
     */
    public boolean initialize() {
        synchronized (executeLock) {
            LogUtil.i(TAG, "initialize BRTCCoreMediaOption(" + initialized + ")");
            if (!initialized) {
                // Must run before createADM, which reads mToggleAudioSource; this can only turn it
                // on, so setToggleAudioSource(false) is overridden on a listed model.
                if (AUDIO_SOURCE_EXCEPTION_MODELS.contains(Build.MODEL)) {
                    mToggleAudioSource = true;
                }
                audioDeviceModule = createADM();
                if(isPreCreateAudioRecord){
                    JavaAudioDeviceModule javaADM = (JavaAudioDeviceModule)audioDeviceModule;
                    javaADM.preInitializeAudioRecord();
                }
                JavaAudioDeviceModule javaADM = (JavaAudioDeviceModule)audioDeviceModule;
                javaADM.setUseLegacyAudioTrack(useLegacyAudioTrack);


                // Each call yields a native reference that unInitialize releases with
                // JniCommon.nativeReleaseRef.
                nativeAudioEncoderFactory = audioEncoderFactory.createNativeAudioEncoderFactory();
                nativeAudioDecoderFactory = audioDecoderFactory.createNativeAudioDecoderFactory();

                // The hardware path gives one EGL context to both codec factories; that context is
                // null if EGL creation failed.
                if (VloudSDKConfig.isVideoHwAcceleration()) {
                    EglBase.Context eglContext = getRootEglBase() != null ?
                            getRootEglBase().getEglBaseContext() : null;
                    videoEncoderFactory = new DefaultVideoEncoderFactory(eglContext, true, true);
                    // The pixel limit and the per-key instance limits reach only the hardware
                    // decoder factory; the software branch ignores them.
                    videoDecoderFactory = new DefaultVideoDecoderFactory(eglContext,
                            videoDecoderMixPixelLimit);

                    // set video decoder maximum instance number.
                    for (Map.Entry<String, Integer> entry : videoDecoderMaxInstanceLimitInfo.entrySet()) {
                        ((DefaultVideoDecoderFactory) videoDecoderFactory).
                                setMaxHardwareDecoderLimit(entry.getKey(), entry.getValue());
                    }

                } else {
                    videoEncoderFactory = new SoftwareVideoEncoderFactory();
                    videoDecoderFactory = new SoftwareVideoDecoderFactory();
                }
                initialized = true;
            }
        }
        return initialized;
    }

    /**
     * Reverses initialize: it detaches user callbacks, releases the module and both factory
     * references, frees the core threads owner, then zeroes each field so the pointer getters
     * return 0 and a repeated call does nothing. The EGL base and stored settings survive, so
     * initialize can run again.
     */
    public void unInitialize() {
        synchronized (executeLock) {
            if (initialized) {
                LogUtil.i(TAG, "unInitialize BRTCCoreMediaOption");

                setRecordStateCallback(null);
                setRecordErrorCallback(null);
                setTrackErrorCallback(null);
                setTrackStateCallback(null);

                if (audioDeviceModule != null) {
                    audioDeviceModule.release();
                    audioDeviceModule = null;
                }
                JniCommon.nativeReleaseRef(nativeAudioEncoderFactory);
                nativeAudioEncoderFactory = 0;
                JniCommon.nativeReleaseRef(nativeAudioDecoderFactory);
                nativeAudioDecoderFactory = 0;

                // After this the stored owner is 0, so setCoreThreadsOwnerPointer is needed again
                // before createVideoSource once re-initialized.
                nativeFreeCoreThreadsOwner(nativeCoreThreadsOwner);
                nativeCoreThreadsOwner = 0;

                initialized = false;
            }
        }
    }

    /**
     * Null before initialize, on the software codec path, or when both EGL versions failed, since
     * only the hardware branch of initialize creates rootEglBase.
     */
    public EglBase.Context getEglBaseContext() {
        return (rootEglBase != null) ? rootEglBase.getEglBaseContext() : null;
    }

    /**
     * Stored only; takes effect the next time initialize builds the module.
     */
    public void setAcousticEchoCanceler(boolean enable){
        mAEC = enable;
    }

	public void setNoiseSuppressor(boolean enable){
        mNS = enable;
    }

	public void setAutomaticGainControl(boolean enable){
        mAGC = enable;
    }
    /**
     * Read only by createADM, so it matters only if called before initialize.
     */
    public void setToggleAudioSource(boolean enable) {
        this.mToggleAudioSource = enable;
    }

    public void setSpeakerMute(boolean mute) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(mute);
        }
    }

    public void setSpeakerPhoneOn(boolean on) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerPhoneOn(on);
        }
    }

    public void setAudioRoute(AudioRoutingController.AudioRoute audioRoute) {
        if(audioDeviceModule != null) {
            audioDeviceModule.setAudioRoute(audioRoute);
        }
    }

    /**
     * Without a module this reports Speakerphone instead of null.
     */
    public AudioRoutingController.AudioRoute getCurrentAudioRoute() {
        if(audioDeviceModule != null) {
            return audioDeviceModule.getCurrentAudioRoute();
        } else {
            return AudioRoutingController.AudioRoute.Speakerphone;
        }
    }

    /**
     * -1 means no module exists; otherwise the module's value for the given flag is returned.
     */
    public int getSpeakerVolume(boolean slient) {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getSpeakerVolume(slient);
        }
        return -1;
    }

    public void setSpeakerVolume(int level) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerVolume(level);
        }
    }

    public void setMicrophoneMute(boolean mute) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setMicrophoneMute(mute);
        }
    }

    public void setMicrophoneVolume(int level) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setMicrophoneVolume(level);
        }
    }

    public int getMicrophoneVolume() {
        return (audioDeviceModule != null) ? audioDeviceModule.getMicrophoneVolume() : 0;
    }

    /**
     * Enables recording on the existing module; before initialize the request is dropped, not
     * remembered.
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
     * Without a module the type goes to the static WebRtcAudioTrack setter instead of being
     * dropped.
     */
    public void setSystemVolumeType(int type) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSystemVolumeType(type);
        }else{
            WebRtcAudioTrack.setAudioTrackUsageAttribute(type);
        }
    }

    /**
     * Needs no module: it only updates audioErrorHandler, which the module received at build time.
     */
    public void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback) {
        audioErrorHandler.setRecordErrorCallback(audioRecordErrorCallback);
    }

    public void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback) {
        audioErrorHandler.setTrackErrorCallback(audioTrackErrorCallback);
    }

    /**
     * Needs no module: it only updates audioStateHandler, which the module received at build time.
     */
    public void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback) {
        audioStateHandler.setAudioRecordStateCallback(audioRecordStateCallback);
    }

    public void setTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback) {
        audioStateHandler.setAudioTrackStateCallback(audioTrackStateCallback);
    }

    public void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback callback){
        // Like the other setters this does nothing when no module exists.
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRouteStateCallback(callback);
        }
    }


    /**
     * Stores the product, e.g. 1280 x 720 gives 921600; int arithmetic wraps above
     * Integer.MAX_VALUE, so 65536 x 65536 gives 0. Read only by the next initialize.
     */
    public void setVideoDecoderWHLimit(int decoderW, int decoderH) {
        videoDecoderMixPixelLimit = decoderW * decoderH;
    }

    /**
     * A repeated key replaces its earlier limit, and a null key makes ConcurrentHashMap throw
     * NullPointerException. Entries apply only at the next hardware initialize.
     */
    public void addVideoDecoderLimitInfo(String softwareName, int limitNumber) {
        if (null != videoDecoderMaxInstanceLimitInfo) {
            videoDecoderMaxInstanceLimitInfo.put(softwareName, limitNumber);
        }
    }

    /**
     * Uses whatever owner pointer is stored: 0 if none was set or after unInitialize.
     */
    public long createVideoSource(boolean isScreencast) {
        return nativeCreateVideoSource(isScreencast, nativeCoreThreadsOwner);
    }

    private static native long nativeCreateVideoSource(boolean isScreencast,
            long nativeCoreThreadsOwner);

    /**
     * Read only by initialize, so it must be set before that call.
     */
    public void enablePreCreateAudioRecord(boolean preCreate) {
        this.isPreCreateAudioRecord = preCreate;
    }

    /**
     * Read only by initialize, which applies it to the new module.
     */
    public void useLegacyAudioTrack(boolean legacyAudioTrack) {
        this.useLegacyAudioTrack = legacyAudioTrack;
    }

    /**
     * instanceof is also false for a null module, so before initialize the call is ignored.
     */
    public void enableAutoRequestAudioFocus(boolean autoRequest) {
        if(audioDeviceModule instanceof JavaAudioDeviceModule) {
            JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule) audioDeviceModule;
            javaAudioDeviceModule.enableAutoRequestAudioFocus(autoRequest);
        }
    }

    public int setPreferredAudioInput(AudioDeviceInfo preferredInputDevice) {
        if(audioDeviceModule instanceof JavaAudioDeviceModule) {
            // Forwards only on API 23 (Android M) and later, where AudioDeviceInfo exists.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule) audioDeviceModule;
                javaAudioDeviceModule.setPreferredInputDevice(preferredInputDevice);
            }
        }
        return -1;
    }

    public void updateAudioMode(int touch_tone) {
        if(audioDeviceModule instanceof JavaAudioDeviceModule) {
            JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule) audioDeviceModule;
            javaAudioDeviceModule.updateAudioMode(touch_tone);
        }
    }

    // override output sample rate on listed devices.
    private void checkOutputSampleRate(){
        // Appends the entry on every call, so re-initializing adds duplicates; the loop stops at
        // the first case-insensitive match, so the result is unchanged. A device with manufacturer
        // "Maker" and model "X1" builds "Maker_X1", which would match an entry "MAKER_x1".
        specialOutputSampleRateInfoList.add(new SpecialDeviceSampleRateInfo("vivo_V2054A", 44100));

        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        for(SpecialDeviceSampleRateInfo ssri: specialOutputSampleRateInfoList){
            if(ssri.modelName.compareToIgnoreCase(deviceName) == 0){
                overrideOutputSampleRate = ssri.sampleRate;
                break;
            }
        }
    }


    /**
     * Same lookup as checkOutputSampleRate for the input rate; with no match the field keeps its
     * previous value, -1 at first.
     */
    private void checkInputSampleRate(){
        specialInputSampleRateInfoList.add(new SpecialDeviceSampleRateInfo("Meizu_M1822", 16000));

        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        for(SpecialDeviceSampleRateInfo sirInfo: specialInputSampleRateInfoList){
            if(sirInfo.modelName.compareToIgnoreCase(deviceName) == 0){
                overrideInputSampleRate = sirInfo.sampleRate;
                break;
            }
        }
    }

    /**
     * Both sample-rate checks must run first because the builder reads their results; each handler
     * object serves as both the record and the track callback.
     */
    private AudioDeviceModule createADM() {
        checkOutputSampleRate();
        checkInputSampleRate();
        return JavaAudioDeviceModule.builder()
                .setAudioSource(mToggleAudioSource ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                .setOutputSampleRate(overrideOutputSampleRate)
                .setInputSampleRate(overrideInputSampleRate)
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
     * Safe to call from initialize, because synchronized on the same executeLock is reentrant.
     * EGL14 is tried first and EGL10 only if no instance resulted; EGL10 success clears the
     * earlier error. If both fail, the error is logged, null is returned and the next call
     * retries.
     */
    private EglBase getRootEglBase() {
        synchronized (executeLock) {
            if (rootEglBase == null) {
                RuntimeException error = null;
                try {
                    rootEglBase = EglBase.createEgl14(EglBase.CONFIG_PLAIN, "BRTCEglBase");
                } catch (RuntimeException re) {
                    error = re;
                }
                // fall back to EGL10 when EGL14 is unavailable
                if (rootEglBase == null) {
                    try {
                        rootEglBase = EglBase.createEgl10(EglBase.CONFIG_PLAIN);
                        error = null;
                    } catch (RuntimeException re) {
                        error = re;
                    }
                }

                if (error != null) {
                    LogUtil.e(TAG, "Failed to create EglBase", error);
                    rootEglBase = null;
                }
            }
        }
        return rootEglBase;
    }

    /**
     * 0 when no module exists.
     */
    public long getAudioDeviceModulePointer() {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getNativeAudioDeviceModulePointer();
        } else {
            return 0;
        }
    }

    /**
     * 0 before initialize or after unInitialize.
     */
    public long getAudioDecoderFactoryPointer() {
        return nativeAudioDecoderFactory;
    }

    public long getAudioEncoderFactoryPointer() {
        return nativeAudioEncoderFactory;
    }

    public VideoDecoderFactory getVideoDecoderFactory() {
        return videoDecoderFactory;
    }

    public VideoEncoderFactory getVideoEncoderFactory() {
        return videoEncoderFactory;
    }

    /**
     * A 0 pointer is logged as an error but still stored; unInitialize later frees whatever is
     * stored here.
     */
    public void setCoreThreadsOwnerPointer(long nativeCoreThreadsOwner) {
        if(nativeCoreThreadsOwner == 0) {
            LogUtil.e(TAG, "Invalid BRTC core threads owner pointer!");
        }
        this.nativeCoreThreadsOwner = nativeCoreThreadsOwner;
    }

    private static native void nativeFreeCoreThreadsOwner(long nativeCoreThreadsOwner);

}
