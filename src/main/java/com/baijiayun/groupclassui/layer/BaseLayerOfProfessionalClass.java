/*
 * Base view layer for the professional class that connects itself to the hosting Context's router
 * and room-status events. During init, a host implementing RouterListener supplies the router and
 * registers the layer as a room-status listener. Status changes that arrive before the layer is
 * attached are remembered and replayed once from onAttachedToWindow. After attach they are
 * dispatched at once to onRoomActive or onRoomInActive. Detaching unregisters the listener, and
 * destroying drops the router unless a subclass overrides isDestroyRouter.
 */
package com.baijiayun.groupclassui.layer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.RouterListener;
import com.baijiayun.groupclassui.window.IRoomStatusListener;
import com.baijiayun.liveuibase.base.BaseLayer;

public class BaseLayerOfProfessionalClass extends BaseLayer implements IRoomStatusListener {

    protected IRouter router;
    /**
     * Set on the first attach and never cleared, so status changes after that are always
     * dispatched directly.
     */
    private boolean isLayerInit;
    private boolean isRoomActive;
    /**
     * Marks a status change that arrived before attach and still has to be replayed.
     */
    private boolean laterCallback;

    public BaseLayerOfProfessionalClass(Context context) {
        super(context);
    }

    public BaseLayerOfProfessionalClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayerOfProfessionalClass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLayerOfProfessionalClass(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @CallSuper
    @Override
    protected void init() {
        super.init();
        Context context = getContext();
        // If the host is not a RouterListener, router stays null and no status callbacks ever
        // arrive.
        if (context instanceof RouterListener) {
            RouterListener routerListener = (RouterListener) context;
            router = routerListener.getRouter();
            routerListener.addRoomStatusListener(this);
        }
    }

    /**
     * 房间状态变更
     * layer未初始化时不执行回调，等到attach以后再补发一次
     * 已经初始化以后的房间状态切换则正常
     *
     * @param isActive true:房间激活 false:房间退出
     * @return true:layer已初始化 false:layer尚未初始化
     */
    @Override
    public boolean onRoomStatusChange(boolean isActive) {
        if (isLayerInit) {
            if (isActive) {
                onRoomActive();
            } else {
                onRoomInActive();
            }
        } else {
            // Only the latest status is kept. Active then inactive before attach replays just
            // onRoomInActive.
            laterCallback = true;
        }
        // Recorded in both branches, so a pending replay uses the most recent status.
        isRoomActive = isActive;
        return isLayerInit;
    }

    protected void onRoomActive() {
    }

    protected void onRoomInActive() {
        // Leaving the room clears all subscriptions in compositeDisposable. An override that skips
        // super keeps them alive.
        compositeDisposable.clear();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses returning false keep the router after destroy.
        if (isDestroyRouter()) {
            router = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the same host that init registered with.
        if (getContext() == null) {
            return;
        }
        if (getContext() instanceof RouterListener) {
            ((RouterListener) getContext()).removeRoomStatusListener(this);
        }
    }

    /**
     * layer初始化结束的回调
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isLayerInit = true;
        if (laterCallback) {
            // isLayerInit is already true, so this replay dispatches straight to onRoomActive or
            // onRoomInActive instead of deferring again.
            onRoomStatusChange(isRoomActive);
            laterCallback = false;
        }
    }

    /**
     * onDestroy时是否销毁路由，默认true
     */
    protected boolean isDestroyRouter() {
        return true;
    }
}
