package com.baijiayun.liveuibase.base;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.livecore.context.LiveRoom;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A floating window of the room (toolbox windows, settings, PK, turntable...): a view made by
 * {@link #onCreateView(Context)} that a layer of the room screen holds. When allowed it can be
 * dragged, it comes to the front when touched, and reports taps and moves to its listeners.
 */
public abstract class BaseWindow {

    /** A single tap on the window. */
    public interface OnSingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    /** The window was dragged or resized. */
    public interface OnWindowRepositionListener {
        void onWindowMove(int margin_left, int margin_top);

        void OnWindowScale(int width, int height);
    }

    protected Context context;
    protected View view;
    protected QueryPlus $;
    /** The room activity, when the context is one. */
    protected RouterListener routerListener;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** Whether the window draws a shadow around itself. */
    protected boolean isNeedShowShadow;
    /** Whether touches on the window are handled here (drag, tap, bring to front). */
    protected boolean allowTouch = true;
    /** Whether the window can be dragged. */
    public boolean allowMove = true;
    /** TV mode: no touch screen, keys move the focus. */
    protected boolean isTvMode;

    private boolean isDestroy;
    private OnSingleTapListener onSingleTapListener;
    private OnWindowRepositionListener onWindowRepositionListener;
    private GestureDetector gestureDetector;
    private float lastRawX;
    private float lastRawY;

    /**
     * The constructor runs doOnCreateView, so a subclass's onCreateView and onViewCreated run
     * before that subclass's own field initializers and constructor body. Fields they set there
     * can be overwritten afterwards.
     */
    public BaseWindow(Context context) {
        this.context = context;
        if (context instanceof RouterListener) {
            routerListener = (RouterListener) context;
        }
        // getSystemService may return null; the window then treats the device as not a TV.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        isTvMode = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        doOnCreateView(context);
    }

    /** Makes the view, then lets the subclass finish it. */
    protected void doOnCreateView(Context context) {
        view = onCreateView(context);
        // the layer finds the window of a child view by its tag
        view.setTag(this);
        // $ queries the view made by onCreateView; subclasses use it from onViewCreated on.
        $ = QueryPlus.with(view);
        onViewCreated(context);
        // Touch handling is set up last. It replaces any OnTouchListener that onViewCreated put on
        // the root view.
        initTouch();
    }

    protected abstract View onCreateView(Context context);

    protected void onViewCreated(Context context) {
    }

    public View getView() {
        return view;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void setAllowTouch(boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    /**
     * This sets the same flag as setAllowTouch.
     */
    public void setTouchable(boolean touchable) {
        allowTouch = touchable;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    public void setOnWindowRepositionListener(OnWindowRepositionListener listener) {
        this.onWindowRepositionListener = listener;
    }

    /**
     * Null when the context is not a RouterListener or when its room is not entered yet. isAdmin
     * is then false.
     */
    private LiveRoom roomOfRouter() {
        return routerListener == null ? null : routerListener.getLiveRoom();
    }

    /** Teachers and assistants (also of a group) manage the room's windows. */
    protected boolean isAdmin() {
        LiveRoom liveRoom = roomOfRouter();
        return liveRoom != null && (liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant());
    }

    /** Whether a touch brings this window in front of the others in its layer. */
    protected boolean canBringToForeground() {
        return true;
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /** The back key was pressed while the window is shown (TV mode). */
    public void handleBackKey() {
    }

    protected void showToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A background of the given colour with rounded corners, outlined while focused (TV mode). */
    protected Drawable getCommonFocusableDrawable(int color) {
        // The radius is 8 dp and the focus stroke 2 dp: 24 px and 6 px at density 3.
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(radius);
        GradientDrawable focused = new GradientDrawable();
        focused.setColor(color);
        focused.setCornerRadius(radius);
        focused.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), 0xFF1795FF);
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, and the empty state matches
        // everything. The focused state must therefore be added first.
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /** Moves the window into another layer. */
    public void moveTo(ILayer layer) {
        if (layer == null) {
            return;
        }
        // The current size is read before detaching and handed to the new layer. WRAP_CONTENT is
        // used when the view has no layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width;
        int height = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        // A view that still has a parent cannot be added to another ViewGroup, so it is removed
        // first.
        removeFromParent();
        layer.addWindow(this, width, height);
    }

    /** Moves the window to a place among its siblings and gives it a new size. */
    public void moveTo(int index, int width, int height) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        group.removeView(view);
        // The index is clamped after removal. With 3 children left, index 10 puts the window last,
        // and -1 puts it first.
        group.addView(view, Math.max(0, Math.min(index, group.getChildCount())), params);
    }

    public void removeFromParent() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Ends the window's subscriptions; the window may still be shown. */
    protected void unSubscribe() {
        // clear rather than dispose, so the composite can take new subscriptions if the window
        // subscribes again.
        compositeDisposable.clear();
    }

    public void onDestroy() {
        // The flag is set first, so isDestroy already reads true while subscriptions end and the
        // view leaves its parent.
        isDestroy = true;
        unSubscribe();
        removeFromParent();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        if (view == null) {
            return;
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap(e);
                }
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> {
            // Returning false hands the event to the view's own touch handling. Nothing here runs:
            // no tap, drag or bring to front.
            if (!allowTouch) {
                return false;
            }
            // Every event goes to the detector, also when moving is off, so single taps are still
            // reported.
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    if (canBringToForeground()) {
                        v.bringToFront();
                    }
                    // Consuming DOWN is what makes the rest of the gesture arrive here.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Only windows laid out with margins can be dragged. Other moves are still
                    // consumed.
                    if (allowMove && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        // Raw screen coordinates, because the view moves under the finger and its
                        // local coordinates would shift. For example, raw x going from 100 to 130
                        // adds 30 px to leftMargin.
                        params.leftMargin += (int) (event.getRawX() - lastRawX);
                        params.topMargin += (int) (event.getRawY() - lastRawY);
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        v.setLayoutParams(params);
                        if (onWindowRepositionListener != null) {
                            onWindowRepositionListener.onWindowMove(params.leftMargin, params.topMargin);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        });
    }
}
