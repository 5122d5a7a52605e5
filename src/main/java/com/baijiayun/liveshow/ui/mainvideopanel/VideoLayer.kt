/*
 * A FrameLayout that tiles one to four children in fixed grids: one fills the view, two sit side
 * by side, three form a tall left tile with two stacked tiles on the right, and four form a 2×2
 * grid. onMeasure takes the parent's sizes as its own and gives each child an AT_MOST spec for its
 * cell. onLayout then places each child at its cell bounds, whatever size it measured. With zero
 * or more than four children, neither method measures or places any child.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VideoLayer : FrameLayout {
    /**
     * Generates the one-, two- and three-argument constructors, including the two-argument form
     * used for XML inflation.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getSize ignores the mode, so even an AT_MOST or UNSPECIFIED spec becomes this view's
        // exact size; an UNSPECIFIED spec may carry 0.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
//“View.MeasureSpec.EXACTLY”表示精确的，就是View的宽度当父View传我们的尺寸或者模式为“View.MeasureSpec.EXACTLY”时，View的布局参数为具体的数值或“match_parent”\
//“View.MeasureSpec.AT_MOST”表示最大的值，就是View设定的宽度当父View传我们的尺寸模式为“View.MeasureSpec.AT_MOST”时，View布局参数为“wrap_content”
        val childCount = childCount
        when (childCount) {
            1 -> {
                // AT_MOST lets the child measure smaller than the view, but onLayout still
                // stretches it to the full padded area.
                val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                getChildAt(0).measure(childWidthSpec, childHeightSpec)
            }
            2 -> {
                // Each half-width cell caps the child, e.g. a width of 1080 gives each child at
                // most 540.
                val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(childWidthSpec, childHeightSpec)
                }
            }
            3 -> {
                /**
                 *  1 , 2
                 *  1 , 3
                 */
                val fullChildWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val fullChildHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                val halfChildHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST)

                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.measure(fullChildWidthSpec, fullChildHeightSpec)
                    } else {
                        child.measure(fullChildWidthSpec, halfChildHeightSpec)
                    }
                }
            }
            4 -> {
                /**
                 *  1, 2
                 *  3, 4
                 */
                val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(childWidthSpec, childHeightSpec)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childTop = paddingTop
        // b - t and r - l convert the parent-given bounds to this view's own coordinates before
        // the padding is removed.
        val childBottom = b - t - paddingBottom
        val childLeft = paddingStart
        val childRight = r - l - paddingEnd
        val childCount = childCount
        when (childCount) {
            1 -> {
                getChildAt(0).layout(childLeft, childTop, childRight, childBottom)
            }
            2 -> {
                for (i in 0 until childCount) {
                    // i % 2 picks the column, so for a width of 1080 child 0 starts at
                    // paddingStart and child 1 starts at 540 + paddingStart.
                    val left = i % 2 * (r - l) / 2 + paddingStart
                    getChildAt(i).layout(left,
                            childTop,
                            left + (r - l) / 2,
                            childBottom)
                }
            }
            3 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.layout(childLeft,
                                childTop,
                                childLeft + (r - l) / 2,
                                childBottom)
                    } else {
                        // Children 1 and 2 share the right column, which starts half the width in
                        // from childLeft.
                        val left = childLeft + (r - l) / 2
                        // i / 2 picks the row: i = 1 gives row 0 and i = 2 gives row 1, so with a
                        // height of 720 child 2 starts at 360 + paddingTop.
                        val top = i / 2 * (b - t) / 2 + paddingTop
                        child.layout(left,
                                top,
                                left + (r - l) / 2,
                                top + (b - t) / 2)
                    }
                }
            }
            4 -> {
                for (i in 0 until childCount) {
                    val left = i % 2 * (r - l) / 2 + paddingStart
                    // Row-major placement: for a 1080×720 view, i = 3 lands in column 1, row 1, at
                    // (540, 360) plus padding.
                    val top = i / 2 * (b - t) / 2 + paddingTop
                    getChildAt(i).layout(left,
                            top,
                            left + (r - l) / 2,
                            top + (b - t) / 2)
                }
            }
        }
    }
}
