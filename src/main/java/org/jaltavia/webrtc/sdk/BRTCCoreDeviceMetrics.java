/*
 * Collects device and rendering figures for the core. CPU, memory, Wi-Fi and network values are
 * read through utility classes, and each call is wrapped so that any exception yields 0 or an
 * empty string instead of propagating. Render statistics arrive through the listener and are
 * cached under a "tag_streamType" key, where the latest JSON for a key wins. getVideoRenderStates
 * reads those cached values back.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRenderStatsListener;
import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.util.NetworkUtil;
import org.jaltavia.webrtc.sdk.util.WifiUtil;

public class BRTCCoreDeviceMetrics {

    private static final String TAG = "BRTCCoreDeviceMetrics";
    private Context context;
    private Map<String, String> renderStatsInfo = new ConcurrentHashMap<>();
    private BRTCCoreVideoRenderStatsListener renderStatsListener = new BRTCCoreVideoRenderStatsListener() {
        @Override
        public void onStatsUpdate(String tag, int streamType, String statsJSON) {
            Log.v(TAG, "onStatsUpdate: " + tag + "_" + streamType + ", " + statsJSON);
            // For example, tag "s1" with streamType 0 is stored under "s1_0", overwriting any
            // earlier entry with that key.
            renderStatsInfo.put(tag + "_" + streamType, statsJSON);
        }
    };

    public BRTCCoreVideoRenderStatsListener getRenderStatsListener() {
        return renderStatsListener;
    }

    public BRTCCoreDeviceMetrics(Context context) {
        this.context = context;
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

    int getAppMemUsage() {
        // This always returns 0; no measurement is taken.
        return 0;

    }

    int getMemUsage() {
        try {
            return CpuUtil.getMemUsage(context);
        } catch (Exception e) {
            return 0;
        }
    }


    int getWifiStrength() {
        try {
            return WifiUtil.getInstance(context).getWifiStrength();
        } catch (Exception e) {
            return 0;
        }
    }

    String getNetworkType() {
        try {
            return NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
            return "";
        }
    }

    String getVideoRenderStates(String streamId, int isMain) {
        String stats = "";
        // Values 0 and 1 of isMain both map to suffix 0, and any other value maps to 1. For
        // example, streamId "s1" with isMain 2 gives the key "s1_1".
        String key = streamId + "_" + ((isMain==0 || isMain ==1)?0:1);
        if (renderStatsInfo.containsKey(key)) {
            stats = renderStatsInfo.get(key);
        }
        // An empty string means that no statistics have been received for that key.
        return stats;
    }
}
