/*
 * A six-sector wheel that draws its sectors and labels on a canvas rotated by the current angle,
 * then draws a fixed hub and pointer on top. startTurn animates that angle from its present value,
 * through several full turns, to the angle that puts the chosen sector's middle at the top. The
 * end listener, release and detaching from the window keep the angle small and stop a running
 * spin. Setting a colour only asks for a redraw.
 */
package com.baijiayun.liveuibase.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A six-sector lucky wheel labelled "1".."6" with a pointer at the top.
 * {@link #startTurn(String, int)} spins it for some seconds and stops with the sector of the
 * given label under the pointer.
 */
public class TurntableView extends View {

    /**
     * Sector i is drawn at position i, clockwise from the top, so the order of this array decides
     * where each label sits.
     */
    private static final String[] LABELS = {"1", "2", "3", "4", "5", "6"};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private int sectorColor = Color.parseColor("#331795FF");
    private int centerBottomColor = Color.parseColor("#331795FF");
    /**
     * The rotation of the wheel in degrees, clockwise. It grows past 360 during a spin and is
     * reduced modulo 360 when the spin ends.
     */
    private float rotation;
    private ValueAnimator animator;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#661795FF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#1795FF"));
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        centerPaint.setColor(Color.parseColor("#1795FF"));
    }

    public void setSectorColor(int color) {
        sectorColor = color;
        invalidate();
    }

    public void setCenterBottomColor(int color) {
        centerBottomColor = color;
        invalidate();
    }

    public boolean isTurning() {
        return animator != null && animator.isRunning();
    }

    /** Spins for {@code seconds} seconds and stops on the sector labelled {@code label}. */
    public void startTurn(String label, int seconds) {
        // A label that matches no entry leaves index 0, so the wheel stops on "1".
        int index = 0;
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) index = i;
        }
        // With six labels the sweep is 60 degrees. For label "3", index is 2 and the target is 360
        // − (120 + 30) = 210, which turns that sector's middle, 150 degrees from the top, up to
        // the pointer.
        float sweep = 360f / LABELS.length;
        // sector i spans [i*sweep, (i+1)*sweep) clockwise from the top; centre it under the pointer
        float target = 360f - (index * sweep + sweep / 2);
        // The start angle is reduced to below 360 so the spin begins from the angle on screen
        // without the value growing across spins.
        float start = rotation % 360f;
        // The end is 3 + seconds full turns plus the target. For 5 seconds that is 8 × 360 + 210 =
        // 3090, and 3090 modulo 360 lands back on 210.
        float end = 360f * (3 + seconds) + target;
        // Cancelling a running spin runs its end listener, which reduces the angle before the new
        // start is read on the next call.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(start, end);
        // The duration is at least one second, even when seconds is 0 or negative.
        animator.setDuration(Math.max(1, seconds) * 1000L);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reducing modulo 360 leaves the same picture on screen and keeps the next start
                // small.
                rotation = rotation % 360f;
            }
        });
        animator.start();
    }

    /** Stops the spin; call when the window closes. */
    public void release() {
        if (animator != null) {
            // The listeners are removed before cancel, so the end listener does not run and the
            // angle stays where the wheel stopped.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width and height are taken as square by using the smaller one. The radius is 90% of half
        // of that, minus the horizontal padding.
        float size = Math.min(getWidth(), getHeight()) - getPaddingLeft() - getPaddingRight();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f * 0.9f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / LABELS.length;
        canvas.save();
        // Only the sectors and labels are drawn inside this rotation. The hub and pointer are
        // drawn after restore, so they stay fixed.
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < LABELS.length; i++) {
            float startAngle = -90 + i * sweep;
            // Even sectors are filled and odd ones are transparent, so the fills alternate. Each
            // sector also gets an outline.
            sectorPaint.setColor(i % 2 == 0 ? sectorColor : Color.TRANSPARENT);
            canvas.drawArc(oval, startAngle, sweep, true, sectorPaint);
            canvas.drawArc(oval, startAngle, sweep, true, linePaint);
            double mid = Math.toRadians(startAngle + sweep / 2);
            float tx = cx + (float) (Math.cos(mid) * r * 0.65);
            // Labels sit at 65% of the radius. Subtracting half of ascent plus descent (ascent is
            // negative) centres the text vertically on that point.
            float ty = cy + (float) (Math.sin(mid) * r * 0.65) - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(LABELS[i], tx, ty, textPaint);
        }
        canvas.restore();
        sectorPaint.setColor(centerBottomColor);
        canvas.drawCircle(cx, cy, r * 0.22f, sectorPaint);
        pointer.reset();
        // The pointer is a triangle with its tip 35% of the radius above the centre and a base 20%
        // of the radius wide at 12% above the centre. The hub circle at 14% is drawn over the
        // base.
        pointer.moveTo(cx, cy - r * 0.35f);
        pointer.lineTo(cx - r * 0.1f, cy - r * 0.12f);
        pointer.lineTo(cx + r * 0.1f, cy - r * 0.12f);
        pointer.close();
        canvas.drawPath(pointer, centerPaint);
        canvas.drawCircle(cx, cy, r * 0.14f, centerPaint);
    }
}
