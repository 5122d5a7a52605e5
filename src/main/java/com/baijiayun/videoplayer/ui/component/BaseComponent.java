package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.widget.BaseVideoView;

/**
 * A layer of a video view (controls, error, key frames...). The video view hands each of its
 * components the player's events (-99019: playing time in "int_data"), the events other
 * components raise, and the custom events its screen sends; a component asks the player to seek
 * with requestSeek ("int_data" seconds).
 */
public abstract class BaseComponent {
    protected String key;
    protected boolean isLandscape;
    private final Context context;
    private final View view;
    private BaseVideoView videoView;

    public BaseComponent(Context context) {
        this.context = context;
        // Both hooks run inside this constructor, before a subclass's own field initializers. They
        // must not rely on the subclass's fields.
        view = onCreateComponentView(context);
        setKey();
    }

    protected abstract View onCreateComponentView(Context context);

    protected abstract void setKey();

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Called by the video view that shows this component. */
    public void attach(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    protected IBJYVideoPlayer getVideoPlayer() {
        // Null until attach is called.
        return videoView == null ? null : videoView.getPlayer();
    }

    /**
     * Does nothing while no player is reachable. The bundle must not be null, and a bundle without
     * "int_data" seeks to 0.
     */
    protected void requestSeek(Bundle bundle) {
        if (getVideoPlayer() != null) {
            getVideoPlayer().seek(bundle.getInt("int_data"));
        }
    }

    /** Tells the other components of the video view, and its screen, of an event. */
    protected void notifyComponentEvent(int eventCode, Bundle bundle) {
        if (videoView != null) {
            // This component is passed as the sender. Before attach, events are dropped.
            videoView.dispatchComponentEvent(eventCode, bundle, this);
        }
    }

    /**
     * Empty defaults, so a component overrides only the events it needs.
     */
    public void onPlayerStatusChange(PlayerStatus status) {
    }

    public void onPlayerError(LPError error) {
    }

    /** The video view starts over for another video. */
    public void onReset() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onComponentEvent(int eventCode, Bundle bundle) {
    }

    public void onCustomEvent(int eventCode, Bundle bundle) {
    }
}
