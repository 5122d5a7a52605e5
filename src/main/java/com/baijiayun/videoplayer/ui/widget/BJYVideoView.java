package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.component.ErrorComponent;
import com.baijiayun.videoplayer.ui.component.SimpleControllerComponent;

/**
 * The video view of the player screens: the player's video with its controls (play/pause, the
 * playing time and a seek bar) and an error layer with a retry. It sets the player up with the
 * video to play.
 */
public class BJYVideoView extends BaseVideoView {
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int renderType;
    /** The last set-up, which the error layer's retry runs again. */
    private Runnable setup;

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added first, so the error layer lies above the controls and is told of each event after
        // them.
        addComponent(new SimpleControllerComponent(context));
        // setup is read at the tap, so a retry reruns whichever set-up call came last.
        addComponent(new ErrorComponent(context, () -> setup.run()));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        // Stored before running, so a retry repeats this same id and token.
        setup = () -> player.setupOnlineVideoWithId(videoId, token);
        setup.run();
    }

    public void setupOnlineVideoWithVideoItem(VideoItem videoItem) {
        setup = () -> player.setupOnlineVideoWithVideoItem(videoItem);
        setup.run();
    }

    public void reset() {
        // Hides the error layer and sets the controls' times to zero; the player is left as it is.
        for (BaseComponent component : getComponents()) {
            component.onReset();
        }
    }

    public void onDestroy() {
        // The player reference stays set after release.
        if (player != null) {
            player.release();
        }
    }
}
