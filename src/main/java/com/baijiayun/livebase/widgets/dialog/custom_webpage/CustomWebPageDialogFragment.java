/*
 * Shows a web page in a dialog whose window size and position come from fractional arguments, and
 * reports show and close events to an optional Callback. loadUrl and closeDialogFragment first run
 * the base behavior and then pass the shared mWebView to the listener. setWindowParams reads
 * "width", "height", "x" and "y" as fractions of the screen size and turns them into pixels
 * measured from the top-left corner. The listener is dropped in onDestroy.
 */
package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.R;
import com.tencent.smtt.sdk.WebView;

public class CustomWebPageDialogFragment extends BaseWebViewDialogFragment {
    /**
     * Both methods are called only after the base class has loaded the URL or closed the dialog.
     */
    public interface Callback {
        void onClose(WebView webView);

        void onShow(WebView webView, String url);
    }

    private Callback listener;

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);

        if (listener != null) {
            listener.onShow(mWebView, url);
        }
    }

    @Override
    protected void closeDialogFragment() {
        super.closeDialogFragment();

        if (listener != null) {
            listener.onClose(mWebView);
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        int w;
        int h;
        int x = 0;
        int y = 0;

        if (getArguments() == null) {
            w = WindowManager.LayoutParams.MATCH_PARENT;
            h = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // Only a fraction strictly between 0 and 1 is scaled: width 0.5 on a 1080-pixel screen
            // gives 540. A value of 0, 1 or more, or a missing key (getFloat returns 0), falls
            // back to MATCH_PARENT.
            if (getArguments().getFloat("width") > 0 && getArguments().getFloat("width") < 1) {
                w = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * getArguments().getFloat("width"));
            } else {
                w = WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (getArguments().getFloat("height") > 0 && getArguments().getFloat("height") < 1) {
                h = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * getArguments().getFloat("height"));
            } else {
                h = WindowManager.LayoutParams.MATCH_PARENT;
            }
            // Offsets are not range-checked; a missing key gives 0, and x 0.25 on a
            // 1080-pixel-wide screen gives 270 pixels from the left.
            x = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * getArguments().getFloat("x"));
            y = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * getArguments().getFloat("y"));
        }

        params.width = w;
        params.height = h;

        // LEFT and TOP gravity makes x and y offsets from the screen's top-left corner rather than
        // from its center.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = x;
        params.y = y;

        params.windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }
}
