/*
 * Arranges up to four children as a grid that fills this view. One child takes the whole area, and
 * two sit side by side as halves. With three, the first takes the full-height left half and the
 * others split the right half. Four form a two-by-two grid. onMeasure and onLayout must keep the
 * same cases per child count. Any child past a count of four is neither measured nor laid out.
 */
package com.baijiayun.liveuibase.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class VideoGridLayer : FrameLayout {

    /**
     * The shorter constructors chain down to the three-argument form with defStyleAttr 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec sizes are taken whatever their mode, so under wrap_content this view still
        // fills the available space. Every child is then measured with EXACTLY specs.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
        // With no children, or more than four, no branch measures anything.
        when (childCount) {
            0 -> {}
            1 -> {
                val widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                getChildAt(0).measure(widthSpec, heightSpec)
            }
            2 -> {
                // Integer division drops the odd pixel: a width of 1081 gives each child 540.
                val widthSpec = MeasureSpec.makeMeasureSpec(widthSize / 2, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(widthSpec, heightSpec)
                }
            }
            3 -> {
                // The first child gets full height and the other two get half height, all at half
                // width, matching the three-child case in onLayout.
                val widthSpec = MeasureSpec.makeMeasureSpec(widthSize / 2, MeasureSpec.EXACTLY)
                val heightSpec1 = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                val heightSpec2 = MeasureSpec.makeMeasureSpec(heightSize / 2, MeasureSpec.EXACTLY)
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.measure(widthSpec, heightSpec1)
                    } else {
                        child.measure(widthSpec, heightSpec2)
                    }
                }
            }
            4 -> {
                val widthSpec = MeasureSpec.makeMeasureSpec(widthSize / 2, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(heightSize / 2, MeasureSpec.EXACTLY)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(widthSpec, heightSpec)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val topPadding = paddingTop
        // Bounds are rebased to this view's own coordinates. bottomPadding and endPadding are the
        // inner bottom and right edges, not padding amounts.
        val bottomPadding = bottom - top - paddingBottom
        val startPadding = paddingStart
        val endPadding = right - left - paddingEnd
        when (childCount) {
            1 -> {
                getChildAt(0).layout(startPadding, topPadding, endPadding, bottomPadding)
            }
            2 -> {
                for (i in 0 until childCount) {
                    // The half width comes from the full width with padding not subtracted. For a
                    // width of 1080 and no padding, child 0 spans 0 to 540 and child 1 spans 540
                    // to 1080.
                    val childWidth = (right - left) / 2
                    val childLeft = (i % 2) * childWidth + startPadding
                    val childTop = topPadding
                    getChildAt(i).layout(childLeft, childTop, childLeft + childWidth, bottomPadding)
                }
            }
            3 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val childWidth = (right - left) / 2
                    val heightWidth = (bottom - top) / 2
                    if (i == 0) {
                        child.layout(startPadding, topPadding, startPadding + childWidth, bottomPadding)
                    } else {
                        // the remaining two children stack in the right column
                        val childLeft = startPadding + childWidth
                        // i / 2 is 0 for child 1 and 1 for child 2. For a height of 720,
                        // heightWidth is 360, so child 2 starts 360 below the top padding.
                        val childTop = i / 2 * heightWidth + topPadding
                        child.layout(childLeft, childTop, childLeft + childWidth, childTop + heightWidth)
                    }
                }
            }
            4 -> {
                for (i in 0 until childCount) {
                    val childWidth = (right - left) / 2
                    val childHeight = (bottom - top) / 2
                    val childLeft = (i % 2) * childWidth + startPadding
                    // i % 2 picks the column and i / 2 the row. Children 0 to 3 land at (0,0),
                    // (1,0), (0,1) and (1,1).
                    val childTop = (i / 2) * childHeight + topPadding
                    getChildAt(i).layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
                }
            }
            else -> {

            }
        }
    }
}
