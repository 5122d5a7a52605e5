package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.baijiayun.livebase.R;

/**
 * An image view drawn as a circle: the image is clipped to the largest circle that fits the view,
 * over a filled circle of the background colour ({@code circle_background}, none by default).
 */
public class RoundImageView extends AppCompatImageView {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private int circleBackgroundColor;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        circleBackgroundColor = ta.getColor(R.styleable.RoundImageView_circle_background, 0);
        ta.recycle();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(circleBackgroundColor);
    }

    /**
     * The colour of the circle behind the image; 0 (transparent) draws none.
     */
    public void setCircleBackgroundColor(int color) {
        if (circleBackgroundColor == color) {
            return;
        }
        circleBackgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        if (circleBackgroundColor != 0) {
            canvas.drawCircle(cx, cy, radius, backgroundPaint);
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
