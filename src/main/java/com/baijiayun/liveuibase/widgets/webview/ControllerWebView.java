package com.baijiayun.liveuibase.widgets.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A web page (product detail, shop) with a small control bar: back (in the page history, or
 * close), reload and close. Closing calls the {@link OnOptListener}.
 */
public class ControllerWebView extends LinearLayout {

    public interface OnOptListener {
        void onClose();
    }

    private final WebView webView;
    private OnOptListener onOptListener;
    /**
     * Set by resetUrl; the first history update after it clears the history once. The new URL then
     * becomes the first entry, so back closes instead of returning to the old page.
     */
    private boolean clearHistoryOnNextPage;

    public ControllerWebView(Context context) {
        this(context, null);
    }

    public ControllerWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ControllerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Sizes below are in dp: with density 2, 8 dp is 16 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = button(context, "‹");
        TextView reload = button(context, "⟳");
        TextView close = button(context, "×");
        bar.addView(back);
        bar.addView(reload);
        // An empty view with weight 1 takes the free width, pushing close to the right end of the
        // bar.
        bar.addView(new FrameLayout(context), new LayoutParams(0, 1, 1f));
        bar.addView(close);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The flag is reset before clearing, so only one page load after resetUrl clears
                // the history.
                if (clearHistoryOnNextPage) {
                    clearHistoryOnNextPage = false;
                    view.clearHistory();
                }
            }
        });
        // Height 0 with weight 1: the page fills whatever height the bar leaves.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        back.setOnClickListener(v -> {
            // With no page to go back to, back acts as close.
            if (webView.canGoBack()) webView.goBack();
            else close();
        });
        reload.setOnClickListener(v -> webView.reload());
        close.setOnClickListener(v -> close());
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // The size is in sp, so it follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.DKGRAY);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private void close() {
        // With no listener set, close does nothing.
        if (onOptListener != null) onOptListener.onClose();
    }

    public void setOnOptListener(OnOptListener listener) {
        this.onOptListener = listener;
    }

    /** Opens {@code url} with a fresh history. */
    public void resetUrl(String url) {
        // The page still loading is stopped before the flag is set.
        webView.stopLoading();
        clearHistoryOnNextPage = true;
        // A null URL opens an empty page instead.
        webView.loadUrl(url == null ? "about:blank" : url);
    }

    public WebView getWebView() {
        return webView;
    }
}
