/*
 * A text view for D-pad or remote use that scales itself through AnimationUtil as focus, hover and
 * the Enter or center key change. A focus change sets the hover state to match. Gaining hover
 * requests focus and zooms in, and losing it zooms out. Enter or center shrinks the view on key
 * down and restores it on key up. Returning false from the key listener lets the usual click
 * handling still fire.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.liveuibase.utils.AnimationUtil;

public class FocusTextView extends AppCompatTextView {
    public FocusTextView(Context context) {
        super(context);
        init();
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        // Touch does not give focus here; requestFocusFromTouch in onHoverChanged lets a pointer
        // hover take focus instead.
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
        // When hover came from onFocusChanged, the view is already focused, so these calls matter
        // only for a real pointer hover.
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
