/*
 * Draws a filled arc behind the text, with its diameter equal to the view height and its center at
 * the view center. The arc is read clockwise from the top, and ratio sets its share of a full
 * circle. The fill color starts from the theme attribute and can be replaced with
 * setCircleBackgroundColor.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

public class CircleTextView extends AppCompatTextView {

    /**
     * Reused on every draw rather than allocated per frame.
     */
    private RectF oval;
    private Paint mPaint;
    /**
     * A fraction of a full turn: 1.0 draws the whole circle and 0.25 draws a quarter.
     */
    private float ratio = 1.0f;

    public CircleTextView(Context context) {
        super(context);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);// 设置是否抗锯齿
        mPaint.setStrokeWidth(4);
        mPaint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
        oval = new RectF();
    }

    /**
     * Does not invalidate the view, so the new color shows on the next redraw.
     */
    public void setCircleBackgroundColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The radius comes from the height alone, so a view wider than it is tall keeps a circle
        // of full height.
        int maxRadius = height / 2;
        oval.set(width / 2f - maxRadius, height / 2f - maxRadius, width / 2f + maxRadius, height / 2f + maxRadius);
        // The sweep starts at -90 degrees (the top) and covers 360 * ratio degrees; drawing before
        // super.onDraw keeps the text above the circle.
        canvas.drawArc(oval, -90, 360 * ratio, false, mPaint);

        super.onDraw(canvas);
    }

    public void setRatio(float ratio) {
        // Like the color setter, this does not trigger a redraw.
        this.ratio = ratio;
    }

    public float getRatio() {
        return this.ratio;
    }
}
