package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A full-screen FrameLayout that windows are shown in (toolbox, answerer, responder button).
 * A touch on the layer itself passes through to the views below.
 */
public class BaseLayer extends FrameLayout implements ILayer {

    /** Subscriptions of the layer, ended when it leaves the window. */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseLayer(Context context) {
        super(context);
        // Every constructor calls init, before any subclass field initializer has run.
        init();
    }

    public BaseLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /** Runs once the layer is made. */
    protected void init() {
    }

    /** The layer left the window: its subscriptions end. */
    protected void onDestroy() {
        // clear rather than dispose, so the layer can subscribe again if it is attached anew.
        compositeDisposable.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    @Override
    public void addWindow(BaseWindow window, int width, int height) {
        if (window == null) {
            return;
        }
        View windowView = window.getView();
        // A window already in this layer is left as it is; its size is not changed.
        if (windowView.getParent() == this) {
            return;
        }
        // Detached from any other parent first, since addView throws for a view that still has
        // one.
        window.removeFromParent();
        addView(windowView, new LayoutParams(width, height));
    }

    @Override
    public void removeWindow(BaseWindow window) {
        // A window shown in another layer is left alone.
        if (window != null && window.getView().getParent() == this) {
            removeView(window.getView());
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
