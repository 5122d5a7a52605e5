/*
 * Wraps one content view in a top-level overlay window managed directly through the WindowManager.
 * show adds the window on its first call and moves or resizes it on later calls; dismiss removes
 * it. Both use getParent() as the test for whether the window is currently added. Dragging works
 * as in the other drag layouts: once the touch slop is passed, it moves the window's x and y in
 * the shared params instead of a view translation.
 */
package com.baijiayun.liveuibase.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A window floating over other apps (picture-in-picture, debug panel) that holds one content
 * view. {@link #show(int, int, int, int)} adds it to the window manager at a size and position,
 * {@link #dismiss()} removes it; the user can drag it. {@link #isShown()} tells whether it is up.
 */
public class FloatingView extends FrameLayout {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean dragging;

    public FloatingView(Context context, View content) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A view can have only one parent, so the content is detached first; otherwise addView
        // would throw.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_PHONE; either way, adding the window needs the overlay permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and input go to whatever is below; no-limits lets the window sit
        // partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With START|TOP gravity, x and y are pixel offsets from the top-left corner of the
        // screen.
        params.gravity = Gravity.START | Gravity.TOP;
    }

    /** Shows the window {@code width}x{@code height} px at ({@code x}, {@code y}); moves it if shown. */
    public void show(int width, int height, int x, int y) {
        params.width = width;
        params.height = height;
        params.x = x;
        params.y = y;
        // A root view added to the WindowManager has a non-null parent, which is how a first show
        // is told apart from a move.
        if (getParent() == null) {
            windowManager.addView(this, params);
        } else {
            windowManager.updateViewLayout(this, params);
        }
    }

    public void dismiss() {
        if (getParent() != null) {
            // Removes the window synchronously; the guard turns a second dismiss into a no-op.
            windowManager.removeViewImmediate(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                // The window's position at the down event; during a drag the params move, not the
                // view's translation.
                downX = params.x;
                downY = params.y;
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
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Skipped once dismissed, because updateViewLayout on a view that is not added would
        // throw.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Example: params.x is 50 at the down event and the finger moves from raw x 400 to
            // 460, giving x = 110.
            params.x = downX + (int) (ev.getRawX() - downRawX);
            params.y = downY + (int) (ev.getRawY() - downRawY);
            windowManager.updateViewLayout(this, params);
        }
        return true;
    }
}
