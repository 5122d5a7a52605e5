/*
 * Collects device and app descriptors: network type, Wi-Fi strength, CPU and memory use, build and
 * model, app version and built-in audio effect support. Most of these are package-private getters;
 * the object itself is handed to VloudClient.AddDevice. Each getter that calls CpuUtil,
 * NetworkUtil or WifiUtil catches any Exception and returns "" or 0, so those probes never throw.
 * Several getters return fixed values without probing anything.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.os.Build;

import com.baijiayun.audio.JavaAudioDeviceModule;

import java.util.UUID;

import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.util.NetworkUtil;
import org.jaltavia.webrtc.sdk.util.WifiUtil;

public class VloudDevice {
    /**
     * Used only by the network, Wi-Fi and memory probes.
     */
    private Context context;
    private final String appVersion;

    public VloudDevice(Context ctx, String appVer) {
        context = ctx;
        appVersion = appVer;
    }

    /**
     * Leaves appVersion empty, so getVersion returns the bare build string.
     */
    public VloudDevice(Context ctx) {
        context = ctx;
        appVersion = "";
    }

    String getUA() {
        return "";
    }

    /**
     * Makes a new random UUID on every call, so two calls never return the same value.
     */
    String getEID() {
        return UUID.randomUUID().toString();
    }

    String getRole() {
        return "anchor";
    }

    String getNetwork() {
        try {
            return NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
        }
        return "";
    }

    int getWifiStrength() {
        try {
            return WifiUtil.getInstance(context).getWifiStrength();
        } catch (Exception e) {
            return 0;
        }
    }

    String getOpenGLVersion() {
        return "";
    }

    String getPlatform() {
        return "Android";
    }

    /**
     * Builds manufacturer_model/Android_release(sdk); for example, Maker, M1, 14 and 34 give
     * "Maker_M1/Android_14(34)".
     */
    String getDevice() {
        return Build.MANUFACTURER + "_" + Build.MODEL + "/Android_" + Build.VERSION.RELEASE + "("
            + Build.VERSION.SDK_INT + ")";
    }


    /**
     * With appVersion "1.0" the result is "1.0__2.9.3007". A null appVersion from the two-argument
     * constructor makes isEmpty throw, and the catch turns that into "".
     */
    String getVersion() {
        try {
            if (appVersion.isEmpty()) {
                return "2.9.3007";
            } else {
                return appVersion + "__2.9.3007";
            }
        } catch (Exception e) {
        }
        return "";
    }

    int getAppCpu() {
        try {
            return CpuUtil.getAppCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    int getSysCpu() {
        try {
            return CpuUtil.getSystemCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    int getMemUsage() {
        try {
            return CpuUtil.getMemUsage(context);
        } catch (Exception e) {
            return 0;
        }
    }

    String getIP() {
        return "";
    }

    /**
     * These three audio checks call JavaAudioDeviceModule directly, with no try block, unlike the
     * utility probes above.
     */
    boolean getBuiltInAECSupported() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    boolean getBuiltInNSSupported() {
        return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }

    boolean getBuiltInAGCSupported() {
        return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();
    }

    String getHardCodecInfo() {
        return "";
    }
}
