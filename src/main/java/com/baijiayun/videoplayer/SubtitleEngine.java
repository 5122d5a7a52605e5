/*
 * Shows subtitles in step with an IBJYVideoPlayer. setDataSourceWithExtra accepts only vtt paths,
 * resets the loaded state and posts LOAD to a background HandlerThread, which decodes the main
 * track and an optional extra track. Each player time update replaces any pending DISPATCH_CUE.
 * When loading has finished and the engine is not paused, the background thread posts either the
 * cues for that time or a clear to the main thread, where the extra track's text is merged into
 * the main cues by index. release detaches from the player and stops the thread.
 */
package com.baijiayun.videoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.subtitle.Cue;
import com.baijiayun.videoplayer.subtitle.OnCubChangeListener;
import com.baijiayun.videoplayer.subtitle.Subtitle;
import com.baijiayun.videoplayer.subtitle.SubtitleDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubtitleEngine {

    /**
     * Runs the listener callbacks on the main looper.
     */
    public Handler mainHandler;

    /**
     * The background thread does decoding and time checks; handler is bound to its looper.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    public OnCubChangeListener cueListener;
    public IBJYVideoPlayer player;
    public OnPlayingTimeChangeListener playingTimeListener;

    public SubtitleDecoder decoder;
    public Subtitle subtitle;
    public Subtitle extraSubtitle; //额外提供的字幕资源

    /**
     * Only paths whose extension equals this string are accepted, and it also selects the decoder.
     */
    public String subtitleFormat = "vtt";
    /**
     * Holds the last accepted main path; setting the same path again does not reload.
     */
    public String subtitlePath;
    public String extraSubtitlePath;
    /**
     * Written on the background thread after decoding and reset from the caller's thread, so both
     * flags are atomic.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);
    public AtomicBoolean paused = new AtomicBoolean(false);


    public SubtitleEngine(IBJYVideoPlayer player) {
        subtitle = null;
        extraSubtitle = null;
        this.player = player;
        registerTimeListener();
        initHandlers();
        mainHandler = new Handler(Looper.getMainLooper());
    }


    private void clearCues() {
        cueListener.onCubChange(null);
    }

    public void setDataSource(String path) {
        setDataSourceWithExtra(path, "");
    }

    /**
     * Returning false from a Handler.Callback hands the message on to the Handler's own
     * handleMessage as well.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD:
                if (decoder != null) {
                    try {
                        if (subtitlePath.startsWith("http://") || subtitlePath.startsWith("https://")) {
                            subtitle = decoder.decode(new URL(subtitlePath).openStream());
                        } else {
                            subtitle = decoder.decode(new FileInputStream(new File(subtitlePath)));
                        }

                        // The extra track is optional; an empty path skips it and clears any
                        // earlier extraSubtitle.
                        if (!TextUtils.isEmpty(extraSubtitlePath)) {
                            if (extraSubtitlePath.startsWith("http://") || extraSubtitlePath.startsWith("https://")) {
                                extraSubtitle = decoder.decode(new URL(extraSubtitlePath).openStream());
                            } else {
                                extraSubtitle = decoder.decode(new FileInputStream(new File(extraSubtitlePath)));
                            }
                        } else {
                            extraSubtitle = null;
                        }

                        // Set only when both decodes succeed; an IOException leaves loaded false,
                        // so cue dispatch stays off until a later load succeeds.
                        loaded.set(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case DISPATCH_CUE:
                if (loaded.get() && !paused.get()) {
                    // Scales the player's position by 1,000,000, so a position of 5 becomes
                    // 5,000,000, which is the value compared with the last cue end and passed to
                    // getCues.
                    long timeUs = msg.arg1 * 1000L * 1000L;
                    if (cueListener != null) {
                        if (timeUs > subtitle.getLastCueEndTime()) {
                            //超过字幕最后时间
                            mainHandler.post(()->clearCues());
                        } else {

                            mainHandler.post(()->dispatchCues(timeUs));
                        }
                    }


                }
                break;
            default:
                break;
        }

        return false;
    }


    private void dispatchCues(long timeUs) {
        if (subtitle != null) {
            List<Cue> cues = subtitle.getCues(timeUs);

            // Read once into a local because extraSubtitle is written on the background thread.
            Subtitle extra = extraSubtitle;
            if (extra != null) {
                List<Cue> extraCues = extra.getCues(timeUs);

                //简单处理,按序号将额外字幕与主字幕合并
                for (int i = 0; i < extraCues.size() && i < cues.size(); i++) {
                    Cue curExtraCue = extraCues.get(i);
                    Cue cue = cues.get(i);
                    // hasConcat stops a cue from getting the extra text a second time if the same
                    // Cue object comes back on a later tick.
                    if (cue != null && !cue.hasConcat) {
                        cue.text = cue.text + "\n" + curExtraCue.text; //多语种字幕,拼接文字,增加换行
                        cue.hasConcat = true; //拼接过的不再处理
                    }

                }
            }

            cueListener.onCubChange(cues);
        }
    }

    public void release() {
        if (player != null) {
            player.removeOnPlayingTimeChangeListener(playingTimeListener);
            player = null;
        }
        cueListener = null;
        // Dropping queued messages on both handlers stops pending loads and cue posts from running
        // after release.
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }


    public void setCueListener(OnCubChangeListener cueListener) {
        this.cueListener = cueListener;
    }

    public void setPaused(boolean paused) {
        this.paused.set(paused);
    }

    public void setDataSourceWithExtra(String path, String extraSubtitlePath) {
        // An empty path or the path already set returns at once, so repeated calls do not reload.
        if (!TextUtils.isEmpty(path) && !path.equals(this.subtitlePath)) {
            String pathExt = "";
            String extraPathExt = "";
            // With no dot, or only a leading dot, the extension stays empty and the path is
            // rejected; "subs/en.vtt" yields "vtt".
            int idx = path.lastIndexOf(".");
            if (idx > 0) {
                pathExt = path.substring(idx + 1);
            }

            // Cleared first, so a rejected extra path leaves no extra track; this happens even
            // when the main path is then rejected.
            this.extraSubtitlePath = null;
            if (!TextUtils.isEmpty(extraSubtitlePath)) {
                int idx2 = extraSubtitlePath.lastIndexOf(".");
                if (idx2 > 0) {
                    extraPathExt = extraSubtitlePath.substring(idx2 + 1);
                }

                // An extra track is accepted only when it is also vtt; otherwise no extra
                // track is used.
                if (subtitleFormat.equals(extraPathExt)) {
                    this.extraSubtitlePath = extraSubtitlePath;
                }
            }

            if (subtitleFormat.equals(pathExt)) {
                // Reset before LOAD is posted, so no cues are dispatched from the old subtitle
                // while the new one decodes.
                loaded.set(false);
                this.subtitlePath = path;
                this.decoder = SubtitleDecoderFactory.createDecoder(subtitleFormat);
                requestLoad();
            }
        }
    }

    public final void registerTimeListener() {
        this.playingTimeListener = (currentPosition, duration) -> postPlayingTime(currentPosition, duration);
        player.addOnPlayingTimeChangeListener(playingTimeListener);
    }

    public final void initHandlers() {
        handlerThread = new HandlerThread("SubtitleEngine");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), msg -> handleMessage(msg));
    }

    public final void requestLoad() {
        // Keeps at most one pending LOAD, so a burst of source changes decodes only the latest
        // path.
        handler.removeMessages(LOAD);
        handler.sendEmptyMessage(LOAD);
    }

    private void postPlayingTime(int currentPosition, int duration) {
        // Drops any undelivered position, so the queue holds only the newest time and stale ticks
        // are skipped.
        handler.removeMessages(DISPATCH_CUE);
        Message msg = handler.obtainMessage();
        msg.what = DISPATCH_CUE;
        msg.arg1 = currentPosition;
        handler.sendMessage(msg);
    }


    private static final int LOAD = 0;
    private static final int DISPATCH_CUE = 1;
}
