package com.baijiayun.liveuibase.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.baijiayun.bjyutils.toast.ToastCompat

/**
 * Shows a short toast from any thread; an empty message or a finishing activity shows nothing.
 */
fun showToastMessage(context: Context?, message: String?) {
    if (context == null || TextUtils.isEmpty(message)) {
        return
    }
    if (context is Activity) {
        // The !! cannot fail here, since isEmpty already returned for null.
        context.showToastMessage(message!!)
        return
    }
    // The application context is used so the posted toast does not hold the caller's context. If
    // it is null, the context itself is used.
    val appContext = context.applicationContext ?: context
    // Posting to the main looper lets callers on any thread use this.
    Handler(Looper.getMainLooper()).post {
        ToastCompat.showToastCenter(appContext, message, Toast.LENGTH_SHORT)
    }
}
