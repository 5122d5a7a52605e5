/*
 * Playing time is kept as positionMs, the time when the video last started or paused, plus the
 * clock's ms since startedAt while STARTED, capped at the video's duration. Ticks run on the main
 * looper. The first tick is posted to land on the next whole second (at 2300 ms it comes after 700
 * ms), and each tick tells every time listener before checking for the end. Break points live in
 * one static map keyed by video id, so all players share them: stop saves the whole seconds unless
 * playback completed, and completion removes them. Setting up by id first stops the current video
 * and disposes any earlier load, then publishes the loaded item before playing it. Setting up goes
 * from PREPARED to STARTED, then tells first-frame listeners.
 */
package com.baijiayun.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnFirstFrameListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for the maker's video player engine (a decoder and renderer that no registry serves):
 * it decodes and draws nothing, but keeps the player's state for real from the clock. A video is
 * set up from its info (loaded by id and token through {@link PlayerDataLoader}), is then
 * prepared and starts; while started, the playing time runs with the clock and is told every
 * second, and at the video's end the player completes (or starts over when looping). Pause,
 * seek and stop act on that time. With break-point play, a video set up again resumes where it
 * was left in this process. Without background audio, playback pauses when the screen stops.
 */
public class ClockVideoPlayer implements IBJYVideoPlayer, DefaultLifecycleObserver {
    private static final Map<Long, Integer> breakPoints = new HashMap<>();

    private final Context context;
    private final boolean supportLooping;
    private final boolean supportBreakPointPlay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PublishSubject<VideoItem> loadVideoInfoSubject = PublishSubject.create();
    private final List<OnPlayerErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<OnPlayerStatusChangeListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<OnPlayingTimeChangeListener> timeListeners = new CopyOnWriteArrayList<>();
    private final List<OnFirstFrameListener> firstFrameListeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::onTick;

    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private VideoItem videoItem;
    private Disposable loading;
    private boolean supportBackgroundAudio;
    /** Playing time in ms at startedAt (the clock's ms when the video last started). */
    private long positionMs;
    private long startedAt;

    public ClockVideoPlayer(Context context, boolean mixedPlayback, boolean supportLooping,
                            boolean supportBreakPointPlay, String userName, String userId) {
        this.context = context;
        this.supportLooping = supportLooping;
        this.supportBreakPointPlay = supportBreakPointPlay;
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token) {
        stop();
        if (loading != null) {
            loading.dispose();
        }
        loading = PlayerDataLoader.getInstance(context).getLoadVideoInfoObservable(videoId, token, "", false)
                .subscribe(item -> {
                    loadVideoInfoSubject.onNext(item);
                    setupOnlineVideoWithVideoItem(item);
                }, e -> {
                    setStatus(PlayerStatus.STATE_ERROR);
                    LPError error = e instanceof LPError ? (LPError) e
                            : new LPError(LPError.CODE_ERROR_NETWORK_FAILURE, e.getMessage());
                    for (OnPlayerErrorListener listener : errorListeners) {
                        listener.onError(error);
                    }
                });
    }

    @Override
    public void setupOnlineVideoWithVideoItem(VideoItem videoItem) {
        stop();
        this.videoItem = videoItem;
        Integer breakPoint = breakPoints.get(videoItem.videoId);
        positionMs = supportBreakPointPlay && breakPoint != null ? breakPoint * 1000L : 0;
        setStatus(PlayerStatus.STATE_PREPARED);
        play();
        for (OnFirstFrameListener listener : firstFrameListeners) {
            listener.onFirstFrame();
        }
    }

    @Override
    public Observable<VideoItem> getLoadVideoInfoObservable() {
        return loadVideoInfoSubject;
    }

    @Override
    public VideoItem getVideoInfo() {
        return videoItem;
    }

    @Override
    public void play() {
        if (videoItem == null || status == PlayerStatus.STATE_STARTED) {
            return;
        }
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            positionMs = 0;
        }
        startedAt = SystemClock.elapsedRealtime();
        setStatus(PlayerStatus.STATE_STARTED);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000 - positionMs % 1000);
    }

    @Override
    public void pause() {
        if (status == PlayerStatus.STATE_STARTED) {
            positionMs = currentMs();
            handler.removeCallbacks(tick);
            setStatus(PlayerStatus.STATE_PAUSED);
        }
    }

    @Override
    public void stop() {
        if (videoItem == null || status == PlayerStatus.STATE_STOPPED) {
            return;
        }
        positionMs = currentMs();
        handler.removeCallbacks(tick);
        if (status != PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            breakPoints.put(videoItem.videoId, (int) (positionMs / 1000));
        }
        setStatus(PlayerStatus.STATE_STOPPED);
    }

    @Override
    public void seek(int seconds) {
        if (videoItem == null) {
            return;
        }
        positionMs = Math.max(0, Math.min(seconds, videoItem.duration)) * 1000L;
        startedAt = SystemClock.elapsedRealtime();
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            setStatus(PlayerStatus.STATE_PAUSED);
        }
        tellTime();
        if (status == PlayerStatus.STATE_STARTED) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void release() {
        stop();
        if (loading != null) {
            loading.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        errorListeners.clear();
        statusListeners.clear();
        timeListeners.clear();
        firstFrameListeners.clear();
    }

    @Override
    public boolean isPlaying() {
        return status == PlayerStatus.STATE_STARTED;
    }

    @Override
    public int getDuration() {
        return videoItem == null ? 0 : videoItem.duration;
    }

    @Override
    public int getCurrentPosition() {
        return (int) (currentMs() / 1000);
    }

    @Override
    public boolean getSupportBackgroundAudio() {
        return supportBackgroundAudio;
    }

    @Override
    public void supportBackgroundAudio(boolean support) {
        supportBackgroundAudio = support;
    }

    @Override
    public void addOnPlayerErrorListener(OnPlayerErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    @Override
    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        timeListeners.add(listener);
    }

    @Override
    public void removeOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        timeListeners.remove(listener);
    }

    @Override
    public void addOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (!supportBackgroundAudio) {
            pause();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    private long currentMs() {
        long ms = positionMs;
        if (status == PlayerStatus.STATE_STARTED) {
            ms += SystemClock.elapsedRealtime() - startedAt;
        }
        return videoItem == null ? ms : Math.min(ms, videoItem.duration * 1000L);
    }

    private void onTick() {
        if (status != PlayerStatus.STATE_STARTED) {
            return;
        }
        long ms = currentMs();
        tellTime();
        if (ms >= videoItem.duration * 1000L) {
            if (supportLooping) {
                positionMs = 0;
                startedAt = SystemClock.elapsedRealtime();
            } else {
                positionMs = ms;
                breakPoints.remove(videoItem.videoId);
                setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
                return;
            }
        }
        handler.postDelayed(tick, 1000 - currentMs() % 1000);
    }

    private void tellTime() {
        int current = getCurrentPosition();
        for (OnPlayingTimeChangeListener listener : timeListeners) {
            listener.onPlayingTimeChange(current, getDuration());
        }
    }

    private void setStatus(PlayerStatus status) {
        this.status = status;
        for (OnPlayerStatusChangeListener listener : statusListeners) {
            listener.onStatusChange(status);
        }
    }
}
