package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's WebChromeClient (no registry serves X5), over the system WebView's:
 * the system callbacks arrive at the X5-shaped methods a subclass overrides.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    /**
     * The page's load progress, 0 to 100.
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) {
            onProgressChanged((WebView) view, newProgress);
        }
    }
}
