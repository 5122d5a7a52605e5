/*
 * Detects the soft keyboard opening and closing by showing a zero-width, full-height transparent
 * popup that resizes with the input method. On each layout pass it compares the popup's visible
 * frame bottom with the largest bottom seen so far. The gap between them is taken as the keyboard
 * height and is reported only when it changes. The popup is shown 300 ms after observe is called,
 * and release dismisses it and removes the layout listener that observe added.
 */
package com.baijiayun.liveshow.ui.toolbox.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyBoardObserver {

    private View contentView;
    private PopupWindow popupWindow;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private int lastKeyboardHeight;
    private int lastBottom;

    public interface KeyboardListener {
        void onOpened(int height);

        void onClosed();
    }

    public void observe(View rootView, KeyboardListener listener) {
        popupWindow = new PopupWindow();
        contentView = new View(rootView.getContext());
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(0);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        layoutListener = () -> {
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            // lastBottom keeps the largest bottom seen, which serves as the keyboard-closed
            // baseline.
            if (rect.bottom > lastBottom) {
                lastBottom = rect.bottom;
            }
            int keyboardHeight = lastBottom - rect.bottom;
            // A gap no larger than the status bar counts as closed, so small insets do not fire
            // onOpened.
            boolean isOpen = keyboardHeight > getStatusBarHeight(rootView.getContext());

            // A height exactly double the last one is dropped without being stored, e.g. 600 after
            // 300.
            if (lastKeyboardHeight != 0 && lastKeyboardHeight * 2 == keyboardHeight) {
                return;
            }

            // Only changes are reported, so repeated layouts at the same height fire nothing.
            if (lastKeyboardHeight == keyboardHeight) {
                return;
            }

            lastKeyboardHeight = keyboardHeight;

            if (isOpen) {
                listener.onOpened(keyboardHeight);
            } else {
                listener.onClosed();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The popup is shown only when the context is an Activity that is not finishing; otherwise
        // no layout events from a visible popup will arrive.
        rootView.postDelayed(() -> {
            boolean isActivityAlive = (rootView.getContext() instanceof Activity)
                    && !((Activity) rootView.getContext()).isFinishing();
            if (isActivityAlive) {
                popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
            }
        }, 300);
    }

    public void release() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Returns 0 when the platform dimen is missing, so any positive gap then counts as open.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
