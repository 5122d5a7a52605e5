/*
 * Extends the auto-arranging popup window so that, each time the parent's color-select setup
 * returns true, it subscribes to the router's DrawColorAllChange subject for String events and
 * passes them to handleColorAllChangeRst. onDestroy disposes that subscription.
 */
package com.baijiayun.groupclassui.window;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

import io.reactivex.disposables.Disposable;

public abstract class BasePopupWindow extends BaseAutoArrangePopupWindow implements LifecycleObserver {
    private Disposable disposableOfColorAllChange;
    protected IRouter iRouter;

    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, IRouter iRouter) {
        super(context);
        this.iRouter = iRouter;
    }

    @Override
    protected boolean initColorsSelect() {
        boolean initColorsSelect = super.initColorsSelect();
        if (initColorsSelect) {
            // Drop any earlier subscription first, so repeated setup calls never leave two
            // subscribers delivering the same color change twice.
            if (null != disposableOfColorAllChange) {
                disposableOfColorAllChange.dispose();
            }
            disposableOfColorAllChange = iRouter.getSubjectByKey(EventKey.DrawColorAllChange).ofType(String.class).subscribe(this::handleColorAllChangeRst);
        }
        return initColorsSelect;
    }

    public void onDestroy() {
        if (null != disposableOfColorAllChange) {
            disposableOfColorAllChange.dispose();
            // Clearing the reference makes a second onDestroy call a no-op.
            disposableOfColorAllChange = null;
        }
    }
}
