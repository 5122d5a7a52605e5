/*
 * A replacement span that measures its text plus padding in getSize and caches that width. draw
 * paints a rounded rectangle of that width from the font's ascent to descent, then writes the text
 * in its own colour inside it. The shared paint's colour is saved and restored around the drawing.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text (an "@name") in {@code textColor} on a rounded rectangle of {@code bgColor}.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int radius;
    /**
     * draw reads the width cached by the last getSize call, so the span measures before it draws.
     */
    private int width;

    public RadiusBackgroundSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A padding equal to the corner radius is added on each side of the text.
        width = (int) (paint.measureText(text, start, end) + 2 * radius);
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and put back
        // after drawing.
        int color = paint.getColor();
        paint.setColor(bgColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The rectangle spans from baseline plus ascent to baseline plus descent, so it covers the
        // glyph height rather than the whole line.
        RectF rect = new RectF(x, y + fm.ascent, x + width, y + fm.descent);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts one radius in from the left edge of the background.
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
