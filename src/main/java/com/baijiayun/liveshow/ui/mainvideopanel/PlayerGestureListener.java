/*
 * Turns gestures from a GestureDetector into two player callbacks: a horizontal drag beyond the
 * system touch slop, reported as its total X offset, and a confirmed single tap. The listener is
 * set separately and may be absent, in which case gestures are still consumed.
 */
package com.baijiayun.liveshow.ui.mainvideopanel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @description 播放器手势监听器
 */
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private int touchSlop;
    private PlayerListener playerListener;

    interface PlayerListener {
        void onScrollX(int distanceX);
        void onSingleTapConfirmed();
    }
    
    public PlayerGestureListener(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The first event can be null here, and the offset is then measured from X 0.
        float x = e1 == null ? 0 : e1.getX();
        float deltaX = e2.getX() - x;
        // The offset is measured from where the gesture started, not per step: with a slop of 16
        // px, a drag from x 100 to x 130 reports 30.
        if (Math.abs(deltaX) > touchSlop) {
            if (playerListener != null) playerListener.onScrollX((int) deltaX);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (playerListener != null) playerListener.onSingleTapConfirmed();
        return super.onSingleTapUp(e);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }
}
