/*
 * Gathers device and SDK details for reporting. It provides the version string, user agent, device
 * description and whether built-in echo cancelling, noise suppression and gain control are
 * supported. Most values are fixed in the constructor; only appVersion is set later.
 */
package org.jaltavia.webrtc.sdk.bean;

import android.os.Build;

import com.baijiayun.audio.JavaAudioDeviceModule;

/**
 * 配置接口提供
 */
public class BRTCCoreGlobalConfig {

    /**
     * appVersion is left null here; getVersion depends on setSdkVersion having been called.
     */
    public BRTCCoreGlobalConfig() {
        this.openglVersion = "";
        this.userAgent = "BRTC_Android_UA";
        this.hardCodecInfo = "BuiltIn";
    }

    public void setSdkVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getHardCodecInfo() {
        return hardCodecInfo;
    }

    public String getOpenglVersion() {
        return openglVersion;
    }

    /**
     * Each of these three checks delegates to a static query on the audio device module and is not
     * cached.
     */
    public boolean isSupportBuiltInAEC() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    public boolean isSupportBuiltInNS() {
        return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }

    public boolean isSupportBuiltInAGC() {
        return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();
    }

    /**
     * Built as maker_model/Android_release(api level).
     */
    public String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL
                + "/Android_" + android.os.Build.VERSION.RELEASE + "(" + android.os.Build.VERSION.SDK_INT + ")";
    }

    /**
     * With an empty appVersion only the built-in version is returned; otherwise the result is
     * appVersion, two underscores, then the built-in version. If setSdkVersion was never called,
     * isEmpty throws NullPointerException, which is caught, and an empty string is returned.
     */
    public String getVersion() {
        try {
            if (this.appVersion.isEmpty()) {
                return "3.2.3006";
            } else {
                return this.appVersion + "__" + "3.2.3006";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    // 通过 setSdkVersion 赋值
    private String appVersion;
    // OpenglVersion 固定返回空字符串
    private final String openglVersion;
    private final String userAgent;
    private final String hardCodecInfo;
}
