package com.tencent.smtt.sdk;

import android.net.http.SslError;

/**
 * Stand-in for Tencent X5's WebViewClient (no registry serves X5), over the system WebView's
 * client: the system callbacks arrive at the X5-shaped methods a subclass overrides.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    /**
     * True keeps the WebView from loading {@code url}; by default every URL loads in place.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * By default the page with the failing certificate is not loaded.
     */
    public void onReceivedSslError(WebView view,
                                   com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                                   com.tencent.smtt.export.external.interfaces.SslError error) {
        handler.cancel();
    }

    /**
     * {@code url} entered the page history; isReload tells a reload.
     */
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public final void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
        if (view instanceof WebView) doUpdateVisitedHistory((WebView) view, url, isReload);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return view instanceof WebView && shouldOverrideUrlLoading((WebView) view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                                                  android.webkit.WebResourceRequest request) {
        // Only main-frame requests reach the String overload, so subframe loads always go ahead;
        // the system WebViewClient passes every request's URL to it.
        return view instanceof WebView && request.isForMainFrame()
                && shouldOverrideUrlLoading((WebView) view, request.getUrl().toString());
    }

    @Override
    public final void onReceivedSslError(android.webkit.WebView view,
                                         final android.webkit.SslErrorHandler handler,
                                         final SslError error) {
        if (!(view instanceof WebView)) {
            handler.cancel();
            return;
        }
        onReceivedSslError((WebView) view,
                new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                },
                error::getUrl);
    }
}
