package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a screenshot: {@link ScreenshotService} captures the screen once with the projection
 * grant set on it beforehand ({@code ScreenshotService.resultCode} / {@code data}).
 */
public class ScreenshotUtil {

    private ScreenshotUtil() {
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, ScreenshotService.class);
        // Screen capture needs a foreground service from Android 10; the service promotes itself
        // as soon as it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
