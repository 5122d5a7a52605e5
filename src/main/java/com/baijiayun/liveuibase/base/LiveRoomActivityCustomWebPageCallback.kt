/*
 * Forwards the custom web page dialog's show and close events to the globally registered custom
 * page listener, if one is set; on close it also posts to the router view model.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.LPRoomListener
import com.tencent.smtt.sdk.WebView

class LiveRoomActivityCustomWebPageCallback(private val url: String, private val activity: LiveRoomActivity) : CustomWebPageDialogFragment.Callback {
    override fun onShow(webView: WebView?, url: String?) {
        CallbackManager.getInstance().customPageListener?.onOpenCustomPage(webView, url)
    }

    override fun onClose(webView: WebView?) {
        // onClose is given no URL, so the URL captured when this callback was created is reported
        // instead.
        CallbackManager.getInstance().customPageListener?.onCloseCustomPage(webView, url)
        // Posting an empty string to this LiveData is what notifies its observers that the page
        // closed.
        activity.routerViewModel.actionCloseWebpage.value = ""
    }
}
