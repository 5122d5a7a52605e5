/*
 * A text view that looks up the character under each touch in its text layout. Touches on a
 * clickable span are consumed, and the span fires on release. Any other touch goes to the normal
 * TextView handling, so the view's own click and long-click listeners still work.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Chat text whose clickable spans (links, @names) react to taps, while a tap elsewhere goes to the
 * view's own click/long-click listeners (unlike LinkMovementMethod, which eats every touch).
 */
public class ControlClickSpanTextView extends AppCompatTextView {

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (text instanceof Spanned && layout != null) {
            // Touch coordinates are moved into layout space by removing the total padding and
            // adding the scroll offset.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            // A tap past the end of a line maps to that line's last offset, so checking against
            // the line's right edge keeps blank space after a span from triggering it.
            if (spans.length > 0 && x <= layout.getLineRight(line)) {
                // Down and move events over a span are consumed without action. Only the up event
                // fires the first span found.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    spans[0].onClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
