/*
 * Wraps Android's Log so each call logs at its level under a default tag unless one is given, and
 * does nothing while the shared enable flag is off.
 */
package com.baijiayun.blive.utils;

import android.text.TextUtils;
import android.util.Log;

public class BLiveLogger {
    private static final String TAG = "BLive";
    /**
     * Public and mutable; every method reads it on each call.
     */
    public static boolean enable = true;

    public static void d(String message) {
        if (enable) {
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (enable) {
            // A null or empty tag falls back to the default tag.
            Log.d(TextUtils.isEmpty(tag) ? TAG : tag, message);
        }
    }

    public static void e(String message) {
        if (enable) {
            Log.e(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (enable) {
            Log.e(TextUtils.isEmpty(tag) ? TAG : tag, message);
        }
    }

    public static void e(Exception e) {
        if (enable) {
            // Logs the cause, not the exception itself, as the throwable, so the stack trace shown
            // is the cause's.
            Log.e(TAG, e.getMessage(), e.getCause());
        }
    }

    public static void e(String message, Exception e) {
        if (enable) {
            Log.e(TAG, message, e);
        }
    }

    public static void w(String message) {
        if (enable) {
            Log.w(TAG, message);
        }
    }

    public static void w(String tag, String message) {
        if (enable) {
            // The tag is passed as given, with no fallback.
            Log.w(tag, message);
        }
    }

    public static void i(String message) {
        if (enable) {
            Log.i(TAG, message);
        }
    }

    public static void v(String message) {
        if (enable) {
            Log.v(TAG, message);
        }
    }

    public static void wtf(String message) {
        if (enable) {
            Log.wtf(TAG, message);
        }
    }
}
