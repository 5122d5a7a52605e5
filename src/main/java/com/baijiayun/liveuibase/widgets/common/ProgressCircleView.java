/*
 * A text view that draws a full grey ring and, over it, a blue arc from the top clockwise for the
 * share given by setRatio. The ring is drawn before the text so the text shows centred on top.
 * Changing the ratio clamps it and redraws.
 */
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view with a ring around it whose arc shows a ratio (0..1), e.g. the time left of a
 * countdown.
 */
public class ProgressCircleView extends AppCompatTextView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float ratio;

    public ProgressCircleView(Context context) {
        this(context, null);
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both the ring and the arc use a 2dp stroke.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps give the arc's ends rounded tips.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1795FF"));
        setGravity(android.view.Gravity.CENTER);
    }

    /** Sets the share of the ring that is drawn, clamped to 0..1. */
    public void setRatio(float ratio) {
        // Out-of-range values are clamped: −0.5 becomes 0 and 1.3 becomes 1.
        this.ratio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width so the stroke is not cut off at the view's
        // edge.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring is a square the size of the shorter side, centred in the view. For 100×80 with
        // a 4px stroke, half is 2 and the oval spans x 12..88 and y 2..78.
        float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(oval, ringPaint);
        // The arc starts at −90 degrees (the top) and sweeps 360 × ratio clockwise, so 0.25 draws
        // a quarter ring.
        canvas.drawArc(oval, -90, 360 * ratio, false, progressPaint);
        // The text is drawn after the ring so it appears on top.
        super.onDraw(canvas);
    }
}
