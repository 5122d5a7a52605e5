/*
 * Static helpers that write a message to the local log at the level matching its severity and then
 * send it on: reportAndLogout goes to Logging.report, and the other two go to
 * BRTCCoreService.sendLogReport with module tags. Two more check whether camera and microphone
 * permissions are granted.
 */
package org.jaltavia.webrtc.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

public class BRTCUtils {

    /**
     * Throws, so the class is not instantiated even through reflection.
     */
    private BRTCUtils() {
        throw new IllegalStateException("BRTCUtils class");
    }

    public static void reportAndLogout(Logging.Severity severity, String tag, String text) {
        // Severities other than these four skip local logging but are still reported below.
        switch (severity) {
            case LS_VERBOSE:
                LogUtil.v(tag, text);
                break;
            case LS_INFO:
                LogUtil.i(tag, text);
                break;
            case LS_WARNING:
                LogUtil.w(tag, text);
                break;
            case LS_ERROR:
                LogUtil.e(tag, text);
                break;
        }
        Logging.report(severity, tag, text);
    }

    public static void reportAndLogout2(String tag, BRTCCoreLogLevel severity,
            BRTCCoreLogModuleTag moduleTag, String text) {
        // Wraps one tag in an array so both entry points share reportAndLogout3.
        reportAndLogout3(tag, severity, new BRTCCoreLogModuleTag[]{moduleTag}, text);
    }

    public static void reportAndLogout3(String tag, BRTCCoreLogLevel severity,
            BRTCCoreLogModuleTag moduleTags[], String text) {
        // convert moduleTag to human readable text.
        String moduleName = BRTCCoreLogModuleTag.toHumanReading(moduleTags);
        // Any level outside the four cases is not logged locally, yet still goes into the report.
        switch (severity) {
            case VERBOSE:
                LogUtil.v(tag, text);
                break;
            case INFO:
                LogUtil.i(tag, text);
                break;
            case WARNING:
                LogUtil.w(tag, text);
                break;
            case ERROR:
                LogUtil.e(tag, text);
                break;
            default:
                break;
        }
        // The readable module name is prefixed to the text, and the tags are merged into one value
        // for the report.
        BRTCCoreService.sendLogReport(moduleName + text, severity,
                BRTCCoreLogModuleTag.combine(moduleTags));
    }

    /**
     * Only checks the current grant and never requests the permission.
     */
    public static boolean hasMicPhonePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

}
