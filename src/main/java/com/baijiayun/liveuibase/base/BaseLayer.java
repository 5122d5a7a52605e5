package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen FrameLayout that windows are shown in (toolbox, answerer, responder button).
 * A touch on the layer itself passes through to the views below.
 */
public class BaseLayer extends FrameLayout implements ILayer {

    public BaseLayer(Context context) {
        super(context);
    }

    public BaseLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addWindow(BaseWindow window, int width, int height) {
        if (window == null) {
            return;
        }
        View windowView = window.getView();
        if (windowView.getParent() == this) {
            return;
        }
        window.removeFromParent();
        addView(windowView, new LayoutParams(width, height));
    }

    @Override
    public void removeWindow(BaseWindow window) {
        if (window != null && window.getView().getParent() == this) {
            removeView(window.getView());
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
