/*
 * Draws a seek bar whose current progress value appears as text above the thumb, while the bar is
 * enabled; when disabled, measuring and drawing fall back to AppCompatSeekBar. Size limits and the
 * text size are read from XML once, at construction. onMeasure adds the text height to the track
 * and thumb height. onDraw then draws the track, the thumb and the text in that order, because the
 * text is centered on the thumb bounds that drawThumb has just set. textRect is shared state:
 * onMeasure and onDraw fill it with the text bounds, and the draw helpers read its height to push
 * the track and thumb down below the text.
 */
package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R

class IndicatorSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var minWidthF = 0f
    private var maxWidthF = 0f
    private var minHeightF = 0f
    private var maxHeightF = 0f
    /**
     * Pixel limits for the text size. maxTextSizePx is later replaced by four sevenths of the
     * thumb width in setTextSize and drawText.
     */
    private var minTextSizePx = 30.00f
    private var maxTextSizePx = 100.00f

    private var progressText = "0"
    private val textRect = Rect()
    /**
     * Lazy creation defers reading textSizePx until first use, which comes after init has clamped
     * it.
     */
    private val paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.bjy_live_product_blue)
            textSize = textSizePx
            isFakeBoldText = true
            isAntiAlias = true
        }
    }
    private var textSizePx = 30.00f

    init {
        init(context, attrs)
    }

    /**
     * get attributes
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar)
        minWidthF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minWidth, 24) * 1.00f
        maxWidthF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxWidth, 48) * 1.00f
        minHeightF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minHeight, 24) * 1.00f
        maxHeightF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxHeight, 48) * 1.00f
        // Clamps the XML size into the minimum and maximum: 120px becomes 100 and 10px becomes 30.
        textSizePx = minTextSizePx
            .coerceAtLeast(
                ta.getDimension(R.styleable.IndicatorSeekBar_progress_text_size, 30.00f)
                    .coerceAtMost(maxTextSizePx)
            )
        // Recycled only after every attribute has been read.
        ta.recycle()
    }

    /**
     * text font size: sp
     */
    fun setTextSize(spSize: Float) {
        // 控制text大小，最大为thumb宽度的7分之4
        maxTextSizePx = thumb.bounds.width() / 7f * 4
        textSizePx = minTextSizePx
            .coerceAtLeast(
                (DisplayUtils.sp2px(context, spSize) * 1.00f)
                    .coerceAtMost(maxTextSizePx)
            )
        paint.textSize = textSizePx
        // The text height is part of the measured height, so a new size needs a new layout pass.
        requestLayout()
    }

    /**
     * set progress height min value
     */
    fun setMinHeightF(height: Float) {
        // Takes effect on the next measure or draw, because nothing here requests layout or
        // redraw.
        minHeightF = height
    }

    /**
     * set progress height max value
     */
    fun setMaxHeightF(height: Float) {
        maxHeightF = height
    }

    /**
     * set view measure size
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isEnabled) {
            val d = this.progressDrawable ?: this.indeterminateDrawable
            val thumbHeight = this.thumb?.let { thumb.intrinsicHeight } ?: 0

            // The max width will be calculated if the min and max were set.
            var dw = 0
            var dh = 0
            d?.let {
                // Intrinsic width clamped between the min and max widths: with the defaults 24 and
                // 48, an intrinsic width of 100 gives 48.
                dw = minWidthF.coerceAtLeast(
                    maxWidthF.coerceAtMost(
                        it
                            .intrinsicWidth *
                            1.00f
                    )
                ).toInt()
                // Track height is clamped the same way, but never below the thumb height, so the
                // thumb fits vertically.
                dh = thumbHeight.coerceAtLeast(
                    minHeightF.coerceAtLeast(
                        maxHeightF.coerceAtMost(
                            it
                                .intrinsicHeight *
                                1.00f
                        )
                    )
                        .toInt()
                )
            }
            dw += paddingLeft + paddingRight
            dh += paddingTop + paddingBottom

            // add text height
            progressText = this.progress.toString()
            paint.getTextBounds(progressText, 0, progressText.length, textRect)
            // Reserves a band for the progress text above the track.
            dh += textRect.height()
            setMeasuredDimension(
                resolveSizeAndState(dw, widthMeasureSpec, 0), resolveSizeAndState(
                    dh, heightMeasureSpec, 0
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * start drawing , include track, text...
     */
    override fun onDraw(canvas: Canvas) {
        if (isEnabled) {
            // text
            progressText = this.progress.toString()
            paint.getTextBounds(progressText, 0, progressText.length, textRect)
            drawTrack(canvas)
            drawThumb(canvas)
            drawText(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * draw progress track
     */
    private fun drawTrack(canvas: Canvas?) {
        canvas?.run {
            save()
            val d = this@IndicatorSeekBar.progressDrawable ?: indeterminateDrawable
            val thumb = thumb
            // Track height is limited by maxHeightF and by the space left after padding and the
            // text band.
            val heightPx = maxHeightF.toInt().coerceAtMost(
                height - paddingTop - paddingBottom -
                        textRect.height()
            )
            val halfThumbHeight = thumb.intrinsicHeight
            val halfThumbWidth = thumb.intrinsicWidth
            // When the thumb is taller than the track, the track is centered on it: a thumb of 40
            // and a track of 10 place the track 15 below the text.
            var top = if (halfThumbHeight > heightPx) {
                // Text height add track height
                textRect.height() + (halfThumbHeight - heightPx) / 2
            } else {
                textRect.height()
            }
            // The track is inset by half the thumb width on each side, so its right edge works out
            // to width - paddingRight - thumbWidth/2.
            val left = paddingLeft + halfThumbWidth / 2
            d!!.setBounds(
                left, top, width - paddingLeft - paddingRight - halfThumbWidth + left,
                heightPx + top
            )
            d.draw(canvas)
            restore()
        }
    }

    /**
     * draw progress thumb
     */
    private fun drawThumb(canvas: Canvas?) {
        canvas?.run {
            save()
            val thumb = this@IndicatorSeekBar.thumb
            val heightPx = maxHeightF.toInt().coerceAtMost(
                height - paddingTop - paddingBottom -
                        textRect.height()
            )
            val halfThumbHeight = thumb.intrinsicHeight

            //计算出thumb的位置
            var top = if (halfThumbHeight > heightPx) {
                textRect.height()
            } else {
                // Text height add track height
                textRect.height() + (heightPx - halfThumbHeight) / 2
            }
            // 避免thumb在起始和结束位置时，thumb超出屏幕的情况
            val fraction = progress * 1.00f / max
            // Subtracting the thumb width scaled by the fraction keeps the thumb inside the view.
            // With width 200 after padding, thumb 40 and progress at half of max, left is
            // 100 - 20 = 80 plus left padding. At max the right edge lands at the right padding.
            var left = (width - paddingLeft - paddingRight) * fraction + paddingLeft -
                    thumb.intrinsicWidth * fraction
            // 重新计算绘制thumb矩形
            thumb.setBounds(
                left.toInt(), top, (left + thumb.intrinsicWidth).toInt(),
                top + halfThumbHeight
            )
            thumb.draw(canvas)
            restore()
        }
    }

    /**
     * draw progress text
     */
    private fun drawText(canvas: Canvas?) {
        canvas?.run {
            save()
            // 获取滑动多加一个thumb的矩形对象
            val thumb = thumb
            // Centers the text on the thumb, so this must run after drawThumb has set the bounds.
            val textCenterX = thumb.bounds.centerX()
            val halfWidth = textRect.width() / 2
            textRect.left = textCenterX - halfWidth
            textRect.right = textCenterX + halfWidth
            // 根据thumb宽度重新计算文字尺寸
            maxTextSizePx = thumb.bounds.width() / 7f * 4
            // Keeps the current paint size between minTextSizePx and the new maximum derived from
            // the thumb width.
            paint.textSize = minTextSizePx.coerceAtLeast(paint.textSize.coerceAtMost(maxTextSizePx))
            // The y value is used as the baseline, so the text sits inside the top band of
            // textRect height.
            drawText(progressText, textRect.left * 1.00f, textRect.height() * 1.00f, paint)
            restore()
        }
    }
}
