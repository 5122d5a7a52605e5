/*
 * Builds a WebView subclass that turns on JavaScript, DOM storage and database storage when it is
 * constructed. A nested client lets the view load only http and https URLs itself, and logs TLS
 * certificate errors before passing them on to the default handling.
 */
package com.baijiayun.livebase.widgets.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BJWebViewImpl extends WebView {

    public BJWebViewImpl(Context context) {
        this(context, null);
    }

    public BJWebViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance whichever
     * constructor is used.
     */
    public BJWebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {

        setVerticalScrollbarOverlay(false);
        enableCache();
        getSettings().setJavaScriptEnabled(true);
        setWebContentsDebuggingEnabled(false);
    }

    public void enableCache() {
        // default cache mode
        getSettings().setCacheMode(-1);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);

    }

    /**
     * The object's methods become callable from page scripts under the given name; init has
     * already enabled JavaScript, so no further setting is needed before this call.
     */
    public void enableJavaScript(Object object, String javaScriptInterfaceName) {
        addJavascriptInterface(object, javaScriptInterfaceName);
    }

    public static class BJWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !url.startsWith("http://") && !url.startsWith("https://");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AliYunLogHelper.getInstance().addDebugLog("onReceivedSslError " + error.getUrl());
            super.onReceivedSslError(view, handler, error);
        }
    }
}
