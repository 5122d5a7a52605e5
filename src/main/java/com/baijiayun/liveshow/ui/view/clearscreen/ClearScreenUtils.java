/*
 * Static helper that reports the display width in pixels, or -1 when the context yields no
 * WindowManager.
 */
package com.baijiayun.liveshow.ui.view.clearscreen;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class ClearScreenUtils {

    private ClearScreenUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * @param context Context
     * @return 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        // From API 17 the real size is used, which includes system decorations such as the
        // navigation bar; older releases fall back to the size available to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }
}
