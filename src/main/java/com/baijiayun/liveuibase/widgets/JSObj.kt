package com.baijiayun.liveuibase.widgets

import android.webkit.JavascriptInterface

/**
 * Bridge object a web page of the room (e.g. the study report) calls from script: each message
 * the page posts is handed to [onMessage].
 */
class JSObj(private val onMessage: (String?) -> Unit) {

    /**
     * The WebView calls this on its own background thread, so onMessage must switch to the main
     * thread before touching views.
     */
    @JavascriptInterface
    fun postMessage(message: String?) {
        onMessage(message)
    }
}
