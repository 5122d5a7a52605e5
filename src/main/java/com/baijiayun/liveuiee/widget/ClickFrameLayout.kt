/*
 * A FrameLayout that reports each touch event reaching its intercept stage to an optional
 * listener. It then returns FrameLayout's default decision, so children still receive and consume
 * the events.
 */
package com.baijiayun.liveuiee.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

//在拦截阶段回调触摸事件，不消费事件
class ClickFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    interface ClickListener {
        fun onClick(ev: MotionEvent?)
    }

    var clickListener: ClickListener? = null
    /**
     * The listener runs before the default decision and cannot alter it, so setting a listener
     * never changes who handles the touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        clickListener?.onClick(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
