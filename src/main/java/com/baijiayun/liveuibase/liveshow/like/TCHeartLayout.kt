package com.baijiayun.liveuibase.liveshow.like

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * The like area of the live-sell room: each [addFavor] floats a heart from the bottom end up
 * through the layout and fades it out.
 */
class TCHeartLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    /**
     * Pixel sizes are scaled by density so hearts keep their physical size; at density 2 a heart
     * is 60x60 px. bezierFactor is a plain divisor and animDuration is in milliseconds, so neither
     * is scaled.
     */
    private val animator: TCAbstractPathAnimator = TCPathAnimator(TCAbstractPathAnimator.Config().apply {
        heartWidth = (30 * density).toInt()
        heartHeight = (30 * density).toInt()
        initX = (15 * density).toInt()
        initY = (30 * density).toInt()
        xRand = (40 * density).toInt()
        xPointFactor = (30 * density).toInt()
        animLength = (60 * density).toInt()
        animLengthRand = (50 * density).toInt()
        bezierFactor = 6
        animDuration = 3000
    })

    /** Distance of the hearts from the end edge, in pixels. */
    var heartMarginEnd = 0

    /** Floats one heart; [drawable] is its picture, a red dot when none is given. */
    fun addFavor(drawable: Drawable? = null) {
        val heart = ImageView(context)
        // The default dot is built anew on each call, so no two hearts share a drawable.
        heart.setImageDrawable(drawable ?: ShapeDrawable(OvalShape()).apply {
            paint.color = Color.rgb(0xFF, 0x4D, 0x6A)
        })
        animator.start(heart, this, heartMarginEnd)
    }
}
