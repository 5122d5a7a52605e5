package com.baijiayun.bjyutils.keyboard

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.math.abs

object KeyboardUtils {

    /**
     * The window's view tree holds each layout listener while it is registered; this map only finds
     * it again for unregistering. Both sides are weak, so a window that is never unregistered can
     * still be collected.
     */
    private val layoutListeners = WeakHashMap<Window, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    /**
     * Does nothing when the view is not attached to a window.
     */
    @JvmStatic
    fun hideSoftInput(view: View) {
        // With no input method service, or no window token, nothing is hidden.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val token = view.windowToken ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = getSoftInputHeight(activity.window) > 0

    /**
     * Calls listener with the new soft keyboard height in pixels, 0 when hidden, each time that
     * height changes after a layout pass. A window keeps one listener: registering again replaces
     * the earlier one.
     */
    @JvmStatic
    fun registerSoftInputChangedListener(window: Window, listener: (Int) -> Unit) {
        // Clears the earlier listener first, so it no longer fires after being replaced.
        unregisterSoftInputChangedListener(window)
        // The listener holds the window only weakly, so once the window is collected the callback
        // does nothing.
        val windowReference = WeakReference(window)
        // Starts from the current height, so only a later change is reported, never the state at
        // registration.
        var lastHeight = getSoftInputHeight(window)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val currentWindow = windowReference.get() ?: return@OnGlobalLayoutListener
            val height = getSoftInputHeight(currentWindow)
            if (height != lastHeight) {
                lastHeight = height
                listener(height)
            }
        }
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners[window] = WeakReference(layoutListener)
    }

    @JvmStatic
    fun unregisterSoftInputChangedListener(window: Window) {
        // Does nothing when no listener is registered, or when the listener was already collected.
        val layoutListener = layoutListeners.remove(window)?.get() ?: return
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The part of the decor view hidden below the visible frame. The navigation bar alone hides up
     * to its own height and the status bar's, so anything up to that counts as no keyboard.
     */
    private fun getSoftInputHeight(window: Window): Int {
        val decorView = window.decorView
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val hidden = abs(decorView.bottom - frame.bottom)
        // For example, decor bottom 2400 and frame bottom 1500 hide 900, which is above 126 + 63
        // for the bars, so 900 is the height.
        return if (hidden > systemDimension("navigation_bar_height") + systemDimension("status_bar_height")) hidden else 0
    }

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        // An identifier of 0 means the system has no such dimension, and 0 is counted for it.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
