/*
 * Base for interactive windows that follows the room's start/stop state through the context when
 * the context is a RouterListener. At view creation it takes the router from that context. The
 * window is registered as a room status listener only while its view is attached. Status changes
 * that arrive before the first attach are remembered and replayed on attach. A stop tears the
 * presenter down through unSubscribe, and onDestroy also destroys the presenter and detaches the
 * listener.
 */
package com.baijiayun.groupclassui.window;

import android.content.Context;
import android.view.View;

import com.baijiayun.groupclassui.base.BaseGroupPresenter;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.RouterListener;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.base.ILayer;

public abstract class InteractiveBaseWindow extends BaseWindow implements IRoomStatusListener {
    private boolean laterCallback;
    private boolean isRoomActive;
    protected BaseGroupPresenter basePresenter;
    protected boolean isWindowInit;
    protected IRouter iRouter;
    /**
     * Attaching registers the window for room status and marks it initialised. Detaching
     * unregisters it, so no callbacks reach a view that is off screen.
     */
    private View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (context instanceof RouterListener) {
                ((RouterListener) context).addRoomStatusListener(InteractiveBaseWindow.this);
            }
            isWindowInit = true;
            // Replays the last recorded status. For example, if the room stopped before attach,
            // unSubscribe runs now instead of being lost.
            if (laterCallback) {
                onRoomStatusChange(isRoomActive);
                laterCallback = false;
            }

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (context instanceof RouterListener) {
                ((RouterListener) context).removeRoomStatusListener(InteractiveBaseWindow.this);
            }
        }
    };

    public InteractiveBaseWindow(Context context) {
        super(context);
        // Adding the listener in the constructor ensures it is in place before the view's first
        // attach.
        view.addOnAttachStateChangeListener(onAttachStateChangeListener);
    }

    @Override
    protected void doOnCreateView(Context context) {
        super.doOnCreateView(context);
        if (context instanceof RouterListener) {
            iRouter = ((RouterListener) context).getRouter();
        }
    }

    /**
     * Call after doOnCreateView, because the presenter receives whatever iRouter holds at that
     * point. That value is null when the context is not a RouterListener. The router is set before
     * subscribe so the subscription can use it.
     */
    protected void setBasePresenter(BaseGroupPresenter basePresenter) {
        this.basePresenter = basePresenter;
        this.basePresenter.setRouter(iRouter);
        this.basePresenter.subscribe();
    }

    @Override
    protected boolean isAdmin() {
        // With no router the window counts as non-admin, and canBringToForeground below then also
        // returns false.
        return iRouter != null && (
                iRouter.getLiveRoom().isTeacherOrAssistant() ||
                        iRouter.getLiveRoom().isGroupTeacherOrAssistant()
        );
    }

    @Override
    protected boolean canBringToForeground() {
        return isAdmin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.destroy();
            basePresenter = null;
        }
        if (view != null) {
            view.removeOnAttachStateChangeListener(onAttachStateChangeListener);
        }
        // After destroy, later status changes go back to being deferred instead of acted on.
        isWindowInit = false;
    }

    @Override
    protected void unSubscribe() {
        super.unSubscribe();
        if (basePresenter != null) {
            basePresenter.destroy();
            basePresenter = null;
        }
    }

    @Override
    public boolean onRoomStatusChange(boolean isStart) {
        if (isWindowInit) {
            if (!isStart) {
                unSubscribe();
            }
        } else {
            laterCallback = true;
        }
        isRoomActive = isStart;
        return isWindowInit;
    }

    @Override
    public void moveTo(ILayer currentLayerController) {
        super.moveTo(currentLayerController);
    }

    @Override
    public void moveTo(int index, int width, int height) {
        super.moveTo(index, width, height);
    }

    /**
     * Default id is the empty string.
     */
    public String getId() {
        return "";
    }

}
