package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnFirstFrameListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;

import io.reactivex.Observable;

/**
 * A video player: it is set up with a video (by id and token, or with its loaded info), plays,
 * pauses, seeks and stops it, and tells its state, playing time (seconds) and errors. Made by
 * {@link VideoPlayerFactory.Builder}.
 */
public interface IBJYVideoPlayer {

    void setupOnlineVideoWithId(long videoId, String token);

    void setupOnlineVideoWithVideoItem(VideoItem videoItem);

    /** Emits each video's info as it is loaded by id. */
    Observable<VideoItem> getLoadVideoInfoObservable();

    VideoItem getVideoInfo();

    void play();

    void pause();

    void stop();

    /**
     * In seconds, like the playing time.
     */
    void seek(int seconds);

    void release();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    boolean getSupportBackgroundAudio();

    /**
     * VideoPlayerFactory.Builder sets this from its option when building.
     */
    void supportBackgroundAudio(boolean support);

    void addOnPlayerErrorListener(OnPlayerErrorListener listener);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    /**
     * Only playing-time listeners can be removed; the other listeners stay added.
     */
    void removeOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnFirstFrameListener(OnFirstFrameListener listener);
}
