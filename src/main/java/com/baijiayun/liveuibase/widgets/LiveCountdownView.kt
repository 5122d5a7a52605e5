/*
 * Shows a boxed countdown (a tip line and the remaining time) beside a button that collapses or
 * expands the box. setStartTime stores the target time in epoch seconds and renders the remaining
 * time once. startCountDown then ticks every second on the main thread, re-rendering until that
 * time passes; it then stops and calls the countdown-over listener. max and min swap padding, text
 * size, arrow icon and layout params, and report the new state to the size-change listener. When
 * the context is a RouterListener, the view follows its lifecycle and stops ticking on destroy.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.RouterListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

class LiveCountdownView : ConstraintLayout, LifecycleObserver {
    private val tipTv = TextView(context)

    private val timeTv = TextView(context)

    /**
     * Set by updateTime; min reads it to give the collapsed box a fixed 100 dp width while the day
     * form is shown.
     */
    private var isShowDay: Boolean = false

    private val arrowIv = AppCompatImageView(context)

    private val textContainer = LinearLayout(context)

    private val buttonContainer = RelativeLayout(context)

    /**
     * True while expanded; the button click calls min when true and max when false.
     */
    private var isMax = true

    private var disposableOfLiveCountDown: Disposable? = null

    /**
     * Target start in epoch seconds, compared against Date().time / 1000; stays 0 until
     * setStartTime is called.
     */
    private var startTime: Long = 0

    private var lifecycle: Lifecycle? = null

    private var sizeChangeListener: ((Boolean) -> Unit)? = null

    private var countdownOverListener: (() -> Unit)? = null

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    /**
     * Delegates through the two-argument constructor to the three-argument one, and each of them
     * also calls init, so init runs three times on this path. init clears its containers before
     * adding children, so the views are not added twice.
     */
    constructor(context: Context) : this(context, null) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {
        init(context)
    }


    private fun init(context: Context) {
        // Only a RouterListener context gets the automatic ON_DESTROY cleanup; with any other
        // context the caller must call stopCountDown itself.
        if (context is RouterListener) {
            lifecycle = context.lifecycle
            lifecycle?.addObserver(this)
        }
        tipTv.run {
            setTextColor(Color.WHITE)
            textSize = 14f
            text = context.getString(R.string.bjy_base_live_countdown_tip)
        }
        timeTv.run {
            setTextColor(Color.WHITE)
            textSize = 28f
        }
        textContainer.run {
            id = R.id.bjy_base_live_countdown_text_container
            background = AppCompatResources.getDrawable(context, R.drawable.bjy_base_live_count_down_bg)
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(getDp(12f).toInt(), getDp(10f).toInt(), getDp(12f).toInt(), getDp(5f).toInt())
            removeAllViews()
            addView(tipTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(timeTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        buttonContainer.run {
            background = AppCompatResources.getDrawable(context, R.drawable.bjy_base_live_count_down_bg)
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            removeAllViews()
            addView(arrowIv, layoutParams)
            setOnClickListener {
                if (isMax) {
                    min()
                } else {
                    max()
                }
            }
        }
        removeAllViews()
        // The text box starts 200 dp wide, pinned to the parent's start and centered vertically by
        // its top and bottom constraints.
        var layoutParams = LayoutParams(getDp(200f).toInt(), LayoutParams.WRAP_CONTENT)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(textContainer, layoutParams)
        // A height of 0 with top and bottom constraints makes the button stretch to the
        // constrained height; it sits 4 dp after the text box.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, 0)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToEnd = R.id.bjy_base_live_countdown_text_container
        layoutParams.marginStart = getDp(4f).toInt()
        addView(buttonContainer, layoutParams)

        // startTime is still 0 here, so the first render shows "00 : 00 : 00".
        updateTime(startTime)
    }

    // Shows whole days when at least one day remains, otherwise "hh : mm : ss"
    private fun updateTime(second: Long) {
        // Example: 3725 gives ss 5, min 2, hour 1 and day 0, which renders as "01 : 02 : 05".
        // 90061 gives day 1, so only the day count and its suffix character are shown.
        var second = second
        val ss = second % 60
        second /= 60
        val min = second % 60
        second /= 60
        // hour keeps the total hours rather than hours mod 24; it is only shown when day is 0, so
        // it is then below 24.
        val hour = second
        val day = second / 24
        if (day > 0) {
            isShowDay = true
            timeTv.text = "${day}\u5929"
        } else {
            isShowDay = false
            val sb = StringBuilder()
            if (hour < 10) {
                sb.append(0)
            }
            sb.append(hour)
            sb.append(" : ")
            if (min < 10) {
                sb.append(0)
            }
            sb.append(min)
            sb.append(" : ")
            if (ss < 10) {
                sb.append(0)
            }
            sb.append(ss)
            timeTv.text = sb
        }
    }

    fun setSizeChangeListener(listener: (Boolean) -> Unit) {
        this.sizeChangeListener = listener
    }

    fun setCountdownOverListener(listener: () -> Unit) {
        this.countdownOverListener = listener
    }

    /**
     * Expanded state: the text box becomes WRAP_CONTENT wide, not the 200 dp set in init, with the
     * same parent constraints.
     */
    fun max() {
        tipTv.visibility = View.VISIBLE
        textContainer.setPadding(getDp(12), getDp(10), getDp(12), getDp(5))
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        timeTv.textSize = 28f
        val layoutParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        textContainer.layoutParams = layoutParams
        isMax = true
        sizeChangeListener?.invoke(true)
    }

    /**
     * Collapsed state: the tip is hidden and the time shrinks to 14sp. The day form gets a fixed
     * 100 dp width, while the clock form wraps its text.
     */
    fun min() {
        tipTv.visibility = View.GONE
        textContainer.setPadding(getDp(5f).toInt(), getDp(4f).toInt(), getDp(5f).toInt(), getDp(4f).toInt())
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_max)
        timeTv.textSize = 14f
        val layoutParams: ConstraintLayout.LayoutParams
        layoutParams = if (isShowDay) {
            LayoutParams(getDp(100f).toInt(), LayoutParams.WRAP_CONTENT)
        } else {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        textContainer.layoutParams = layoutParams
        isMax = false
        sizeChangeListener?.invoke(false)
    }

    /**
     * Renders the remaining time immediately but starts no ticker; startCountDown reads the stored
     * value on each tick.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        updateTime(startTime - Date().time / 1000)
    }

    fun startCountDown() {
        // Disposes any earlier ticker first, so repeated calls leave only one subscription
        // running.
        stopCountDown()
        // interval(0, 1, SECONDS) fires its first tick at once, so the display refreshes without
        // waiting a second.
        disposableOfLiveCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val now = Date().time / 1000
                    // Once now reaches startTime, ticking stops before the listener runs, so the
                    // listener is called once per started countdown.
                    if (startTime <= now) {
                        stopCountDown()
                        countdownOverListener?.invoke()
                    } else {
                        val second = startTime - now
                        updateTime(second)
                    }
                }
    }

    /**
     * Called before each new ticker, when the countdown ends, and on lifecycle destroy.
     */
    fun stopCountDown() {
        RxUtils.dispose(disposableOfLiveCountDown)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopCountDown()
        // Unregisters so the lifecycle no longer holds this view after destroy.
        lifecycle?.removeObserver(this)
    }

}
