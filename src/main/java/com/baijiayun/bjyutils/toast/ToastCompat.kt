package com.baijiayun.bjyutils.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/**
 * Shows toasts from any thread. Only one toast is kept: a new message cancels the one on screen
 * instead of queueing behind it, so a burst of errors does not keep toasts coming for seconds.
 */
object ToastCompat {
    /**
     * Lazy, so the handler is only made the first time a toast comes from another thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Read and written on the main thread only.
     */
    private var currentToast: Toast? = null

    /**
     * A null context or an empty message shows nothing. The application context is used, so the
     * toast outlives the screen that asked for it.
     */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, duration: Int) {
        show(context, message, duration, false)
    }

    /**
     * Asks for the middle of the screen. From Android 11 on the system ignores the gravity of text
     * toasts and shows them at its default place.
     */
    @JvmStatic
    fun showToastCenter(context: Context?, message: CharSequence?, duration: Int) {
        show(context, message, duration, true)
    }

    private fun show(context: Context?, message: CharSequence?, duration: Int, center: Boolean) {
        if (context == null || message.isNullOrEmpty()) {
            return
        }
        // Falls back to the given context when it has no application context.
        val appContext = context.applicationContext ?: context
        // On the main thread the toast is shown at once; from any other thread it is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(appContext, message, duration, center)
        } else {
            mainHandler.post { showOnMain(appContext, message, duration, center) }
        }
    }

    private fun showOnMain(context: Context, message: CharSequence, duration: Int, center: Boolean) {
        // Cancelling a toast that has already gone away does nothing.
        currentToast?.cancel()
        val toast = Toast.makeText(context, message, duration)
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        // Kept so the next message can cancel this one.
        currentToast = toast
        toast.show()
    }
}
