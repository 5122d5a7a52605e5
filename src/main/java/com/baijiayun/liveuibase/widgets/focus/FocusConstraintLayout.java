/*
 * A ConstraintLayout for D-pad or remote use that scales itself through AnimationUtil as focus,
 * hover and the Enter or center key change. Gaining or losing focus sets the hover state, and
 * hover in turn requests focus and zooms in, or zooms out when it ends, so focus and hover stay in
 * step. Enter or center shrinks the view on key down and restores it on key up as press feedback.
 * The key listener returns false, so normal click handling still runs.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.liveuibase.utils.AnimationUtil;

public class FocusConstraintLayout extends ConstraintLayout {
    public FocusConstraintLayout(Context context) {
        super(context);
        init();
    }

    public FocusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public FocusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        // Touch does not take focus; a pointer hover pulls focus through requestFocusFromTouch
        // instead.
        setFocusableInTouchMode(false);
        setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_DPAD_CENTER == keyCode) {
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    AnimationUtil.zoomOut(this);
                } else if (KeyEvent.ACTION_UP == action) {
                    AnimationUtil.zoomIn(this);
                }
            }
            return false;
        });
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // 焦点状态同步到悬停状态
        setHovered(gainFocus);
    }

    @Override
    public void onHoverChanged(boolean hovered) {
        super.onHoverChanged(hovered);
        // When focus set the hover state, the view already holds focus, so these requests only
        // matter for a real pointer hover.
        if (hovered) {
            requestFocusFromTouch();
            requestFocus();
        }
        changeSelectedState(hovered);
    }

    /**
     * 改变选中状态
     *
     * @param selected 选中状态
     */
    private void changeSelectedState(boolean selected) {
        if (selected) {
            //放大
            AnimationUtil.zoomIn(this);
        } else {
            //缩小
            AnimationUtil.zoomOut(this);
        }
    }

}
