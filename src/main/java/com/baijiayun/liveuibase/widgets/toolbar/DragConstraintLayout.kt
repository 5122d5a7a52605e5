/*
 * Makes a ConstraintLayout that the user can drag with a finger while its children still get taps.
 * Touches are watched in onInterceptTouchEvent. A down records the raw pointer position. Each move
 * shifts the view's bounds by the pointer delta once it passes a threshold, clamped to the screen
 * size from initScreenParam or to the parent's measured size. An up is intercepted only after a
 * real drag. The screen size is read at construction and again on every configuration change.
 */
package com.baijiayun.liveuibase.widgets.toolbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.liveuibase.R

class DragConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var useParentContainer = false
    private var screenWidth = 0
    private var screenHeight = 0
    private var statusBarHeight = 0
    private var lastX = 0
    private var lastY = 0
    private var dx = 0
    private var dy = 0
    /**
     * Pixels the view must move from its last drawn position before the first drag step of a
     * gesture is applied.
     */
    private val threshold = 50
    private var hasMove = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initScreenParam(context)
    }

    /**
     * In portrait the status bar height is subtracted, so a 2400px tall display with an 80px
     * status bar gives a 2320px drag area; in landscape the full height is kept.
     */
    private fun initScreenParam(context: Context) {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight -= statusBarHeight
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMove = false
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
                // With the styled flag set, the drag area is replaced by the parent's measured
                // size at the start of each gesture, so the view stays inside its parent rather
                // than the screen.
                if (useParentContainer && parent is ViewGroup) {
                    val parent = parent as ViewGroup
                    screenWidth = parent.measuredWidth
                    screenHeight = parent.measuredHeight
                }
            }
            // Returning true after a drag takes the up event away from the children, so a drag
            // does not also count as a child's click.
            MotionEvent.ACTION_UP -> return hasMove
            MotionEvent.ACTION_MOVE -> {
                // lastX and lastY only advance when a layout happens, so small moves add up: after
                // a down at x 100, a move to 130 gives 30 and is ignored, and a move to 160 gives
                // 60 and moves the view 60px.
                dx = ev.rawX.toInt() - lastX
                dy = ev.rawY.toInt() - lastY
                var l = left + dx
                var t = top + dy
                var r = right + dx
                var b = bottom + dy
                // Each edge is clamped by shifting the whole box so width and height stay the
                // same; with width 200, screen 1080, left 850 and dx 50, r 1100 is cut to 1080 and
                // l becomes 880.
                if (l < 0) {
                    l = 0
                    r = l + width
                }
                if (r > screenWidth) {
                    r = screenWidth
                    l = r - width
                }
                if (t < 0) {
                    t = 0
                    b = t + height
                }
                if (b > screenHeight) {
                    b = screenHeight
                    t = b - height
                }
                //低于一个阈值就不实际移动
                if (checkNeedLayout(left, l, top, t)) {
                    layout(l, t, r, b)
                    // Margins are rewritten to match the new bounds, with right and bottom counted
                    // from the far edges of the drag area.
                    if (layoutParams is MarginLayoutParams) {
                        val params = layoutParams as MarginLayoutParams
                        params.leftMargin = l
                        params.topMargin = t
                        params.rightMargin = screenWidth - r
                        params.bottomMargin = screenHeight - b
                    }
                    lastX = ev.rawX.toInt()
                    lastY = ev.rawY.toInt()
                    hasMove = true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun checkNeedLayout(oL: Int, nL: Int, oT: Int, nT: Int): Boolean {
        // Once hasMove is set in a gesture every further move passes, so the threshold only delays
        // the first step.
        return Math.max(Math.abs(oL - nL), Math.abs(oT - nT)) > threshold || hasMove
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BJYDragLayout)
            useParentContainer = a.getBoolean(R.styleable.BJYDragLayout_BJYUserParentContainer, false)
            a.recycle()
        }
        initScreenParam(context)
    }
}
