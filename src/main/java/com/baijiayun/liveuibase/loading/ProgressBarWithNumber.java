/*
 * The loading progress bar, fixed to a 0–100 range, drawn as a rounded track with the reached part
 * over it and the integer percentage after it. onMeasure sizes the height to the taller of the bar
 * and the text. onDraw shortens the bar to leave room for the number and offset. The two setters
 * take colour strings and keep the current colour when parsing fails. Each accepted colour
 * triggers a redraw.
 */
package com.baijiayun.liveuibase.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading screen's progress bar: a rounded bar with the percentage written after the
 * reached part. The partner config may set the colours of the bar and of the number.
 */
public class ProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int reachedColor = Color.parseColor("#1795FF");
    private int unreachedColor = Color.parseColor("#33FFFFFF");
    private int textColor = Color.parseColor("#1795FF");
    private final float barHeight;
    private final float textOffset;

    public ProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public ProgressBarWithNumber(Context context, AttributeSet attrs) {
        // A horizontal progress style is the default when the view is built from code or XML
        // without a style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 4 * density;
        textOffset = 6 * density;
        paint.setTextSize(12 * density);
        // With max 100 the progress reads directly as a percent, and onDraw still divides by
        // getMax if max is changed later.
        setMax(100);
    }

    /** Colour of the number, as "#RRGGBB"; empty or malformed keeps the current one. */
    public void setDescColor(String color) {
        Integer parsed = parse(color);
        if (parsed != null) {
            textColor = parsed;
            invalidate();
        }
    }

    /** Colour of the reached part of the bar, as "#RRGGBB"; empty or malformed keeps the current one. */
    public void setProgressBarColor(String color) {
        Integer parsed = parse(color);
        if (parsed != null) {
            reachedColor = parsed;
            invalidate();
        }
    }

    /**
     * Returns null for null, empty, or anything Color.parseColor rejects. For example, "#12" gives
     * null and the setter keeps the old colour.
     */
    private static Integer parse(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The text height comes from font metrics, so the percentage is not clipped. The height is
        // the taller of bar and text, plus vertical padding.
        float textHeight = paint.descent() - paint.ascent();
        // resolveSize honours an exact or at-most height given by the parent.
        int height = (int) (Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Integer percent with max guarded against zero. For example, progress 37 of max 200 gives
        // 3700 / 200 = 18, shown as "18%".
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The track leaves room for the text plus its gap. For example, width 300, no padding,
        // text 30 and offset 12 give 258.
        float barLength = right - left - textWidth - textOffset;
        float centerY = getHeight() / 2f;
        // With a 258 track and progress 50 of 100, the reached part is 129 pixels.
        float reached = barLength * getProgress() / Math.max(1, getMax());
        float radius = barHeight / 2;

        paint.setColor(unreachedColor);
        rect.set(left, centerY - radius, left + barLength, centerY + radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At zero progress the reached bar is skipped, so no rounded dot is drawn.
        if (reached > 0) {
            paint.setColor(reachedColor);
            rect.set(left, centerY - radius, left + reached, centerY + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(textColor);
        // Ascent is negative, so this puts the baseline where the text's vertical centre meets
        // centerY.
        float textY = centerY - (paint.descent() + paint.ascent()) / 2;
        // The number starts just after the track plus the offset, so it moves with the text width.
        canvas.drawText(text, left + barLength + textOffset, textY, paint);
    }
}
