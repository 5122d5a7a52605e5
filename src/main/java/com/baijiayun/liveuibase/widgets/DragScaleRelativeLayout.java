/*
 * A RelativeLayout that either moves or resizes itself in response to touch. At ACTION_DOWN,
 * onInterceptTouchEvent records the start position, the translation and the size, and decides
 * whether the touch started in the bottom-right corner square. onTouchEvent then either changes
 * the layout params' width and height (scaling) or changes the translation (dragging), always
 * measured from the down point. setCanScaleOrDrag(false) turns both off and lets every touch
 * through to the children.
 */
package com.baijiayun.liveuibase.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Root of a titled window: dragging it moves the window inside its parent, and dragging its
 * bottom-right corner (the scale icon's spot) resizes it, no smaller than its minimum size.
 */
public class DragScaleRelativeLayout extends RelativeLayout {

    private final int touchSlop;
    /**
     * A 24dp square converted to pixels using the display density.
     */
    private final int cornerSize;
    private float downRawX, downRawY, startX, startY;
    private int startW, startH;
    private boolean dragging, scaling;
    /**
     * Defaults to true, so a new window can be moved and resized straight away.
     */
    private boolean canScaleOrDrag = true;

    public DragScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cornerSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    /** Whether dragging moves or resizes the window; when not, touches reach the views inside. */
    public void setCanScaleOrDrag(boolean canScaleOrDrag) {
        this.canScaleOrDrag = canScaleOrDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScaleOrDrag) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                startW = getWidth();
                startH = getHeight();
                // Uses local coordinates, so the test is the bottom-right cornerSize square;
                // returning true at ACTION_DOWN means no child inside that square ever receives
                // the touch.
                scaling = ev.getX() > getWidth() - cornerSize && ev.getY() > getHeight() - cornerSize;
                dragging = false;
                return scaling;
            case MotionEvent.ACTION_MOVE:
                // Outside the corner, a move past the slop starts a drag and takes the rest of the
                // gesture away from the children.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScaleOrDrag) return false;
        // Events other than ACTION_MOVE are consumed without changing anything.
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return true;
        float dx = ev.getRawX() - downRawX, dy = ev.getRawY() - downRawY;
        if (scaling) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                // Example: startW 300 and dx -250 give 50, which is raised to getMinimumWidth() if
                // that is larger; the height works the same way using dy.
                lp.width = Math.max(getMinimumWidth(), startW + (int) dx);
                lp.height = Math.max(getMinimumHeight(), startH + (int) dy);
                setLayoutParams(lp);
            }
        } else {
            // Unlike DragFrameLayout, the translation is not limited to the parent's bounds.
            setTranslationX(startX + dx);
            setTranslationY(startY + dy);
        }
        return true;
    }
}
