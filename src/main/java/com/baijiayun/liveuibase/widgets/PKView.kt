/*
 * Draws a horizontal two-sided vote bar with a gradient segment for each side and its count label
 * at either end. setPKData formats both counts and splits the width in proportion to the votes,
 * keeping label space at each end. It then builds each segment's gradient and clip rectangle and
 * invalidates. onDraw paints each segment clipped to its own rectangle, then the two labels on a
 * shared centered baseline. onSizeChanged records the size and reruns setPKData while neither
 * count is positive, so the even split follows the new width.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveuibase.R

class PKView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attributeSet, defStyleAttr, defStyleRes) {

    private var mWidth: Int = 0

    private var mHeight: Int = 0

    private lateinit var paint: Paint

    private lateinit var textPaint: TextPaint

    private var leftShader: LinearGradient? = null

    private var rightShader: LinearGradient? = null

    /**
     * -1 means no data has been set yet; onSizeChanged and setPKData treat both counts at or below
     * 0 as the even-split case.
     */
    private var leftVoteCount = -1

    private var rightVoteCount = -1

    private var leftRect = RectF()

    private var rightRect = RectF()

    private var leftClipRectF = RectF()

    private var rightClipRectF = RectF()

    /**
     * Space reserved at each end for a count label, and also the minimum width of the left segment
     * beyond that space.
     */
    private val textWidth = getDp(45).toFloat()

    private val textMargin = getDp(8f)

    /**
     * Corner radius; setPKData pushes each segment past the seam by this amount so its rounded
     * inner corners fall outside the clip.
     */
    private val radiusCorner = getDp(4f)

    private var leftCountText: String = ""

    private var rightCountText: String = ""

    init {
        init()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        leftRect.left = 0f
        leftRect.top = 0f
        leftRect.bottom = h.toFloat()
        rightRect.top = 0f
        rightRect.bottom = h.toFloat()
        // With positive votes the rectangles keep their old widths after a resize until setPKData
        // is called again.
        if (leftVoteCount <= 0 && rightVoteCount <= 0) {
            setPKData(leftVoteCount, rightVoteCount)
        }
    }

    private fun init() {
        paint = Paint()
        paint.isAntiAlias = true

        textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textSize = getDp(14f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before layout has given the view a size.
        if (mWidth <= 0 || mHeight <= 0) {
            return
        }
        if (leftShader != null) {
            paint.shader = leftShader
            canvas.save()
            // Clipping to the segment's own rectangle leaves only its outer corners rounded and a
            // straight seam between the two colors.
            canvas.clipRect(leftClipRectF)
            canvas.drawRoundRect(leftRect, radiusCorner, radiusCorner, paint)
            canvas.restore()
        }
        if (rightShader != null) {
            paint.shader = rightShader
            canvas.save()
            canvas.clipRect(rightClipRectF)
            canvas.drawRoundRect(rightRect, radiusCorner, radiusCorner, paint)
            canvas.restore()
        }
        // Baseline that centers the text vertically in the bar
        val baseLineY =
            leftRect.centerY() - (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.top

        val textLength = textPaint.measureText(leftCountText)
        if (textLength > textWidth - textMargin) {
            val ellipsized = TextUtils.ellipsize(leftCountText, textPaint, textLength, TextUtils.TruncateAt.END)
            canvas.drawText(ellipsized.toString(), textMargin, baseLineY, textPaint)
        } else {
            canvas.drawText(leftCountText, textMargin, baseLineY, textPaint)
        }
        val rightTextLength = textPaint.measureText(rightCountText)
        if (rightTextLength > textWidth - textMargin) {
            val ellipsized = TextUtils.ellipsize(rightCountText, textPaint, textLength, TextUtils.TruncateAt.END)
            // The right label is right-aligned: its x is the width minus the margin minus the
            // measured text width.
            canvas.drawText(ellipsized.toString(), mWidth - textMargin - rightTextLength, baseLineY, textPaint)
        } else {
            canvas.drawText(rightCountText, mWidth - textMargin - rightTextLength, baseLineY, textPaint)
        }
    }

    fun setPKData(leftVoteCount: Int, rightVoteCount: Int) {
        leftCountText = context.getString(R.string.bjy_base_pk_vote_count, leftVoteCount)
        rightCountText = context.getString(R.string.bjy_base_pk_vote_count, rightVoteCount)

        this.leftVoteCount = leftVoteCount
        this.rightVoteCount = rightVoteCount
        // Example with mWidth 400 and textWidth 90: no votes gives 400 / 2 - 90 = 110, so the seam
        // is at 200. Votes 3 to 1 give 0.75 * 220 = 165, so the seam is at 255. Votes 0 to 5 give
        // 0, which is raised to 90, putting the seam at 180.
        val leftWidth = if (leftVoteCount <= 0 && rightVoteCount <= 0) {
            (mWidth / 2 - textWidth).toInt()
        } else {
            val width = (leftVoteCount * 1.0f / (leftVoteCount + rightVoteCount) * (mWidth - 2 * textWidth)).toInt()
            if (width < textWidth) textWidth.toInt() else width
        }
        // Adding textWidth reserves the left label space ahead of the proportional part.
        leftRect.right = leftWidth + textWidth
        rightRect.left = leftRect.right
        rightRect.right = mWidth.toFloat()

        // Each gradient runs across its segment's bounds from top-left to bottom-right; CLAMP
        // repeats the end colors past those bounds.
        leftShader = LinearGradient(
            leftRect.left,
            leftRect.top,
            leftRect.right,
            leftRect.bottom,
            Color.parseColor("#FFAE38F6"),
            Color.parseColor("#FF1e5eff"),
            Shader.TileMode.CLAMP
        )
        rightShader = LinearGradient(
            rightRect.left,
            rightRect.top,
            rightRect.right,
            rightRect.bottom,
            Color.parseColor("#FFF7CA63"),
            Color.parseColor("#FFEA4874"),
            Shader.TileMode.CLAMP
        )

        // The clip rectangles are copied before the corner extension below, so they mark the exact
        // seam.
        leftClipRectF.set(leftRect.left, leftRect.top, leftRect.right, leftRect.bottom)
        rightClipRectF.set(rightRect.left, rightRect.top, rightRect.right, rightRect.bottom)

        // Extending each segment into the other by the radius moves its rounded inner corners
        // outside its clip.
        leftRect.right += radiusCorner
        rightRect.left -= radiusCorner
        invalidate()
    }

}
