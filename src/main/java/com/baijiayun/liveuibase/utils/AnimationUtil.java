package com.baijiayun.liveuibase.utils;

import android.view.View;

/**
 * Focus animations of the TV-mode widgets: a focused view grows a little, and shrinks back when
 * it loses focus.
 */
public final class AnimationUtil {
    /**
     * 1.1 means the focused view grows by 10%.
     */
    private static final float FOCUSED_SCALE = 1.1f;
    private static final long DURATION = 150;

    private AnimationUtil() {
    }

    public static void zoomIn(View view) {
        if (view == null) {
            return;
        }
        // Cancelling first lets a zoomOut during a running zoomIn shrink from the current scale.
        view.animate().cancel();
        view.animate().scaleX(FOCUSED_SCALE).scaleY(FOCUSED_SCALE).setDuration(DURATION).start();
    }

    public static void zoomOut(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // 1f is the view's normal size.
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
