package com.baijiayun.videoplayer.ui.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;

import java.util.List;

/**
 * Where the host app and the player screens meet: the host's listeners (player events, the video
 * list's refresh and load-more) and the open video list's callback through which the host hands
 * it new data. A player screen clears them when it closes.
 */
public class CallbackManager {
    /**
     * One instance for the whole process, made when the class loads; its three fields are plain
     * references with no locking.
     */
    private static final CallbackManager instance = new CallbackManager();

    private OuterPlayerListener outerPlayerListener;
    private OnVideoListRefreshListener onVideoListRefreshListener;
    private OnVideoListCallback onVideoListCallback;

    public static CallbackManager getInstance() {
        return instance;
    }

    public OuterPlayerListener getOuterPlayerListener() {
        return outerPlayerListener;
    }

    public void setOuterPlayerListener(OuterPlayerListener outerPlayerListener) {
        this.outerPlayerListener = outerPlayerListener;
    }

    public OnVideoListRefreshListener getOnVideoListRefreshListener() {
        return onVideoListRefreshListener;
    }

    public void setOnVideoListRefreshListener(OnVideoListRefreshListener onVideoListRefreshListener) {
        this.onVideoListRefreshListener = onVideoListRefreshListener;
    }

    public OnVideoListCallback getOnVideoListCallback() {
        return onVideoListCallback;
    }

    public void setOnVideoListCallback(OnVideoListCallback onVideoListCallback) {
        this.onVideoListCallback = onVideoListCallback;
    }

    /**
     * All three are dropped together, so every getter returns null afterwards and callers check
     * before use.
     */
    public void clearListener() {
        outerPlayerListener = null;
        onVideoListRefreshListener = null;
        onVideoListCallback = null;
    }

    /**
     * Set by the host app to hear the player's error, status and playing time.
     */
    public interface OuterPlayerListener {
        void onPlayerError(LPError error);

        void onPlayerStatusChanged(PlayerStatus status);

        void onPlayTimeChanged(int currentTime, int duration);
    }

    /**
     * The host's code that fetches the list's first page and the next one.
     */
    public interface OnVideoListRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Set by the open video list; the host calls it with new data or when nothing more is left.
     */
    public interface OnVideoListCallback {
        void onDataChange(List<VideoInfoModel> videoInfoModelList);

        void onLoadNoMoreData();
    }
}
