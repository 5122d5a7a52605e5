/*
 * A FrameLayout the user can drag. onInterceptTouchEvent records the finger's screen position and
 * the view's translation at ACTION_DOWN, then takes over the gesture once the move exceeds the
 * touch slop. After that, onTouchEvent moves the view by changing its translation, clamped so it
 * stays inside the parent's bounds. Because only translation changes, the layout position stays
 * where the parent put it.
 */
package com.baijiayun.liveuibase.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout the user can drag around inside its parent (timer, question tool, floating video).
 * A drag starts once the finger moves past the touch slop, so taps still reach the children.
 */
public class DragFrameLayout extends FrameLayout {

    /**
     * System touch slop in pixels, scaled for the screen density.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used so that the offset stays correct while the view itself moves
     * under the finger.
     */
    private float downRawX, downRawY, startX, startY;
    private boolean dragging;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                // Cleared on every new gesture, so a drag never carries over into the next touch.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Becomes true on the first move past the slop; from then on the children receive
        // ACTION_CANCEL and the later events go to onTouchEvent.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float tx = startX + ev.getRawX() - downRawX;
            float ty = startY + ev.getRawY() - downRawY;
            View parent = (View) getParent();
            if (parent != null) {
                // keep the whole view inside the parent
                tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
                ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
            }
            setTranslationX(tx);
            setTranslationY(ty);
        }
        // Consumes every event so that ACTION_MOVE keeps arriving, even when no child took the
        // down event.
        return true;
    }
}
