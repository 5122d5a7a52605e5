/*
 * Every fan-out loop walks one component list in the order addComponent filled it, and each
 * component's view is laid full-size into a single child container, so setComponentVisibility
 * shows or hides them all at once. initPlayer must run before the player can reach any component;
 * it registers three listeners on the player, and each reads the list when an event arrives.
 * Components added after initPlayer therefore still get every later event.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.component.BaseComponent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A view that shows a player's video under a stack of components. It passes the player's state
 * and playing time to the components and to subscribers of getObservableVideoStatus, a screen's
 * custom events to the components, and the components' events to each other and to the screen's
 * listener.
 */
public class BaseVideoView extends FrameLayout {
    /**
     * Null until initPlayer runs; getVideoInfo checks for that.
     */
    protected IBJYVideoPlayer player;
    private final List<BaseComponent> components = new ArrayList<>();
    private final FrameLayout componentContainer;
    /**
     * A PublishSubject passes on only the statuses emitted after a subscriber subscribes; earlier
     * ones are not replayed.
     */
    private final PublishSubject<PlayerStatus> statusSubject = PublishSubject.create();
    /**
     * While null, dispatchComponentEvent reaches only the other components.
     */
    private OnComponentEventListener componentEventListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The black background shows wherever no child covers the view.
        setBackgroundColor(Color.BLACK);
        // Built once here, so addComponent always has a parent for component views.
        componentContainer = new FrameLayout(context);
        addView(componentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initPlayer(IBJYVideoPlayer player) {
        this.player = player;
        // Components see each status before subscribers of getObservableVideoStatus do.
        player.addOnPlayerStatusChangeListener(status -> {
            for (BaseComponent component : components) {
                component.onPlayerStatusChange(status);
            }
            statusSubject.onNext(status);
        });
        player.addOnPlayerErrorListener(error -> {
            for (BaseComponent component : components) {
                component.onPlayerError(error);
            }
        });
        player.addOnPlayingTimeChangeListener((currentTime, duration) -> {
            // Only the current time is put into the bundle; the duration argument is not passed
            // on. Every component receives the same Bundle instance.
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", currentTime);
            for (BaseComponent component : components) {
                component.onPlayerEvent(-99019, bundle);
            }
        });
    }

    public IBJYVideoPlayer getPlayer() {
        return player;
    }

    protected void addComponent(BaseComponent component) {
        // attach runs before the component joins the list, so the component knows this view before
        // it gets any event.
        component.attach(this);
        components.add(component);
        // Each view fills the container, so a component added later draws over earlier ones.
        componentContainer.addView(component.getView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected List<BaseComponent> getComponents() {
        // Returns the live list, not a copy, so a change made through it changes who receives
        // events.
        return components;
    }

    public Observable<PlayerStatus> getObservableVideoStatus() {
        return statusSubject;
    }

    public VideoItem getVideoInfo() {
        // Null before initPlayer has run.
        return player == null ? null : player.getVideoInfo();
    }

    public void sendCustomEvent(int eventCode, Bundle bundle) {
        // The same bundle goes to each component in insertion order, so a change one component
        // makes is seen by the next.
        for (BaseComponent component : components) {
            component.onCustomEvent(eventCode, bundle);
        }
    }

    /** An event a component raised: to the other components, then to the screen. */
    public void dispatchComponentEvent(int eventCode, Bundle bundle, BaseComponent from) {
        for (BaseComponent component : components) {
            // The sender is skipped by identity, not by equals.
            if (component != from) {
                component.onComponentEvent(eventCode, bundle);
            }
        }
        if (componentEventListener != null) {
            // The listener gets the same code and bundle only after every other component has been
            // called.
            componentEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    public void setComponentEventListener(OnComponentEventListener componentEventListener) {
        this.componentEventListener = componentEventListener;
    }

    public void setComponentVisibility(int visibility) {
        componentContainer.setVisibility(visibility);
    }

    public interface OnComponentEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }
}
