/*
 * Keeps SDK-wide static settings for logging, video options and field trials. Setters only record
 * values. getFieldTrials turns the recorded options into one field-trial string. initLog wires up
 * debug output, a rotating file sink and an injected loggable from the stored values. unInitLog
 * disposes the file sink, drops the loggable and clears the collected field trials.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.jaltavia.webrtc.sdk.audio.LocalAudioDataPipe;
import org.jaltavia.webrtc.sdk.bean.FieldTrialConfig;

class VloudSDKConfig {
    private static List<String> fieldTrialList = new LinkedList<>();
    private static Logging.Severity level = Logging.Severity.LS_ERROR;
    private static String storagePath;
    private static int storageMaxSize;
    private static Logging.Severity storageLevel = Logging.Severity.LS_ERROR;
    private static Loggable loggable;
    private static Logging.Severity loggableLevel = Logging.Severity.LS_ERROR;
    private static CallSessionFileRotatingLogSink mCallSessionFileRotatingLogSink;
    /**
     * Boxed so that null can mean never set; in that case getFieldTrials adds no
     * Brtc-UserControlVideoAdaption entry at all.
     */
    private static Boolean mVideoFallbackEnable;
    private static boolean mVideoHwAcceleration = true;

    /**
     * All members are static, and the constructor throws so that no instance can be made.
     */
    private VloudSDKConfig() {
        throw new IllegalStateException("VloudSDKConfig should be used directly");
    }

    static void setLoggingLevel(Logging.Severity level) {
        VloudSDKConfig.level = level;
    }

    static void setLoggingStoragePath(String path, int maxSize, Logging.Severity level) {
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdir is not checked, and mkdir creates only the last path element, so
            // the path is stored whether or not the directory now exists.
            file.mkdir();
        }
        storagePath = path;
        storageMaxSize = maxSize;
        storageLevel = level;
    }

    public static void setLoggable(Loggable loggable, Logging.Severity level) {
        VloudSDKConfig.loggable = loggable;
        VloudSDKConfig.loggableLevel = level;
    }

    static void setVideoHwAcceleration(boolean enable) {
        mVideoHwAcceleration = enable;
    }

    static boolean isVideoHwAcceleration() {
        return mVideoHwAcceleration;
    }

    static void setVideoAdapter(FieldTrialConfig.VideoLowQualityType type) {
        // Each call appends a new entry built from the enum constant's name; a constant X gives
        // Vloud-DegradationPreference/X/. Repeated calls are not deduplicated.
        fieldTrialList.add("Vloud-DegradationPreference/" + type.name() + "/");
    }

    static void setOpusEncodeRedundancy(float redundancy) {
        // The float is rendered by string concatenation, so 0.5f yields
        // Vloud-OpusEncodeRedundancy/0.5/.
        fieldTrialList.add("Vloud-OpusEncodeRedundancy/" + redundancy + "/");
    }

    static void setVideoFallbackEnable(Boolean enable) {
        mVideoFallbackEnable = enable;
    }

    static void addFieldTrials(String fieldTrial) {
        fieldTrialList.add(fieldTrial);
    }

    static String getFieldTrials() {
        StringBuilder fieldTrialsBuilder = new StringBuilder();
        // Always Enable
        fieldTrialsBuilder.append("WebRTC-MediaTekH264/");
        fieldTrialsBuilder.append("Enabled/");
        fieldTrialsBuilder.append("WebRTC-SpsPpsIdrIsH264Keyframe/");
        fieldTrialsBuilder.append("Enabled/");

        LogUtil.d("mVideoFallbackEnable", "mVideoFallbackEnable: " + mVideoFallbackEnable);
        // There are three cases. Null adds nothing, false adds
        // Brtc-UserControlVideoAdaption/Disabled/, and true adds
        // Brtc-UserControlVideoAdaption/Enabled/. The fixed entries come first and user-added
        // trials last, and each ends in a slash, so the result is a plain concatenation.
        if (mVideoFallbackEnable == null) {
            LogUtil.d("mVideoFallbackEnable", "mVideoFallbackEnable is null, user don`t use interface-setVideoFallback(Boolean)");
        } else if (mVideoFallbackEnable.equals(false)) {
            fieldTrialsBuilder.append("Brtc-UserControlVideoAdaption/");
            fieldTrialsBuilder.append("Disabled/");
        } else {
            fieldTrialsBuilder.append("Brtc-UserControlVideoAdaption/");
            fieldTrialsBuilder.append("Enabled/");
        }

        for (String fieldTrial : fieldTrialList) {
            fieldTrialsBuilder.append(fieldTrial);
        }
        return fieldTrialsBuilder.toString();
    }

    static void initLog(){
        // Debug output is turned on only when no custom loggable is set; when one is set, logs go
        // to the loggable instead.
        if (loggable == null) {
            Logging.enableLogToDebugOutput(level);
        }
        if (storagePath != null) {
            Logging.enableLogTimeStamps();
            Logging.enableLogThreads();
            mCallSessionFileRotatingLogSink = new CallSessionFileRotatingLogSink(storagePath, storageMaxSize, storageLevel);
        }
        if (loggable != null) {
            Logging.injectLoggable(loggable, loggableLevel);
        }
    }

    static void unInitLog() {
        if (mCallSessionFileRotatingLogSink != null) {
            mCallSessionFileRotatingLogSink.dispose();
            mCallSessionFileRotatingLogSink = null;
        }

        if (loggable != null) {
            loggable = null;
            Logging.deleteInjectedLoggable();
        }

        // Only the field trials and the hardware acceleration flag are reset here. Log levels, the
        // storage path and the fallback setting keep their values for the next initLog.
        fieldTrialList.clear();
        mVideoHwAcceleration = true;
    }

    /**
     * A single pipe exists for the class's lifetime, and its constructor starts a handler thread
     * as soon as VloudSDKConfig is loaded.
     */
    private static final LocalAudioDataPipe localAudioPipe = new LocalAudioDataPipe();
    public static LocalAudioDataPipe getLocalAudioPipe() {
        return localAudioPipe;
    }

}
