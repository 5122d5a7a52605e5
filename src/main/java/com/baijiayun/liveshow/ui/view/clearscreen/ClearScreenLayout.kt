package com.baijiayun.liveshow.ui.view.clearscreen

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds the room's overlays (header, chat, menus). While dragging is on, a swipe to the right
 * slides them off screen (the screen is cleared, only the video shows), a swipe to the left brings
 * them back. A swipe shorter than a quarter of the screen springs back.
 */
class ClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Distance in pixels a finger must move before a swipe counts as a drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragEnabled = true
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var onClearListener: ((Boolean) -> Unit)? = null

    var isCleared = false
        private set

    fun enableDrag(enable: Boolean) {
        dragEnabled = enable
    }

    fun setOnClearListener(listener: (Boolean) -> Unit) {
        onClearListener = listener
    }

    /** Clears the screen, or brings the overlays back. */
    fun clear(cleared: Boolean) {
        isCleared = cleared
        moveChildren(if (cleared) screenWidth().toFloat() else 0f)
        // The listener hears every call, including a spring-back that leaves the state unchanged.
        onClearListener?.invoke(cleared)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!dragEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // Steals the gesture only when the move passes the slop, is more horizontal than
                // vertical, and points the way that flips the state: right while shown, left while
                // cleared. For example, with a slop of 16 and the overlays shown, dx = 30 and dy =
                // 5 intercept.
                dragging = abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY) && (dx > 0) != isCleared
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return false
        val width = screenWidth()
        val dx = event.x - downX
        when (event.actionMasked) {
            // Claiming the down lets the layout receive the rest of a gesture that no child took.
            MotionEvent.ACTION_DOWN -> return true
            // The offset runs from the resting position and is clamped to 0..width. For example,
            // cleared with width 1080 and dx = -300, the children sit at 780.
            MotionEvent.ACTION_MOVE -> moveChildren(((if (isCleared) width.toFloat() else 0f) + dx).coerceIn(0f, width.toFloat()))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The state flips only past a quarter of the width, in the flipping direction. The
                // quarter uses integer division (1080 / 4 = 270); anything shorter springs back.
                clear(if (abs(dx) > width / 4 && (dx > 0) != isCleared) !isCleared else isCleared)
            }
        }
        return true
    }

    private fun moveChildren(x: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationX = x
        }
    }

    /**
     * Falls back to the view's own width when the reported screen width is zero or negative.
     */
    private fun screenWidth(): Int = ClearScreenUtils.getScreenWidth(context).takeIf { it > 0 } ?: width
}
