/*
 * Wraps another drawable, reports a square intrinsic size of sizeLength, and draws the wrapped
 * drawable shifted vertically. sizeLength must be set before either size getter runs, since both
 * unwrap it with !!.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.baijiayun.bjyutils.kt.getDp

class GravityCompoundDrawable(val drawable: Drawable) : Drawable() {
    var sizeLength: Int? = null
    var context: Context? = null

    override fun getIntrinsicWidth(): Int {
        return sizeLength!!
    }

    override fun getIntrinsicHeight(): Int {
        return sizeLength!!
    }

    override fun draw(canvas: Canvas) {
        val top = canvas.height / 2f
        val drawHeight = intrinsicHeight / 2f
        // Shift the wrapped drawable up so it lines up with the first text line
        canvas.save()
        // Example: canvas height 60 and sizeLength 30 give top 30 and drawHeight 15, so the shift
        // is -30 + 15 - 5 = -20 px, plus 6 dp.
        canvas.translate(0f, -top + drawHeight - drawHeight / 3f + getDp(6))
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
