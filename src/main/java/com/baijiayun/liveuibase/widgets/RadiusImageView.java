/*
 * An ImageView that, on every draw, builds a rounded-rectangle path from the current size and four
 * corner radii and clips the image to it. All four radii default to 0, which gives square corners.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rounded rectangle; each corner has its own radius (px).
 */
public class RadiusImageView extends AppCompatImageView {

    private float leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The int overloads only widen to float; the single-corner setters do not invalidate, so a new
     * radius shows only at the next redraw, whereas setRadius redraws at once.
     */
    public void setLeftTopRadius(int radius) {
        setLeftTopRadius((float) radius);
    }

    public void setLeftTopRadius(float radius) {
        leftTopRadius = radius;
    }

    public void setRightTopRadius(int radius) {
        setRightTopRadius((float) radius);
    }

    public void setRightTopRadius(float radius) {
        rightTopRadius = radius;
    }

    public void setLeftBottomRadius(int radius) {
        setLeftBottomRadius((float) radius);
    }

    public void setLeftBottomRadius(float radius) {
        leftBottomRadius = radius;
    }

    public void setRightBottomRadius(int radius) {
        setRightBottomRadius((float) radius);
    }

    public void setRightBottomRadius(float radius) {
        rightBottomRadius = radius;
    }

    public void setRadius(float radius) {
        leftTopRadius = rightTopRadius = rightBottomRadius = leftBottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Covers the whole view, padding included, sized at draw time so that resizes are
        // followed.
        rect.set(0, 0, getWidth(), getHeight());
        // The eight values are x,y radius pairs in clockwise order starting at top-left; giving
        // both axes the same value makes each corner a circular arc.
        path.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawn by super, not to anything drawn
        // after it.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
