package com.baijiayun.livebase.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Plain dialog with a theme. Showing is skipped once the hosting activity is finishing or
 * destroyed, where the window token is no longer valid.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Showing on a finishing or destroyed activity fails with a bad window token, so the call is
     * dropped. If no activity is found, the dialog shows as usual.
     */
    @Override
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        super.show();
    }

    /**
     * Unwraps ContextWrapper layers, such as a ContextThemeWrapper, until an Activity is reached;
     * returns null for an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
