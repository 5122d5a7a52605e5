package com.baijiayun.liveuibase.toolbox.livetimer;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * Runs the class timer shown by a {@link TimerWindow}: counting down from a set time or up from
 * zero, one tick a second. In setting mode the teacher sets the time before starting it. The room
 * API carries no timer request, so the timer runs in this app.
 */
public class TimerPresenter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LPBJTimerModel timerModel;
    private RouterViewModel router;
    private boolean isSetting;
    private TimerWindow view;
    private long totalSeconds;
    private long currentSeconds;
    private boolean countDown = true;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            currentSeconds += countDown ? -1 : 1;
            if (view != null) view.showTime(currentSeconds, totalSeconds);
            if (countDown && currentSeconds <= 0) {
                stop();
                if (view != null) view.onTimeUp();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setTimerModel(LPBJTimerModel timerModel) {
        this.timerModel = timerModel;
    }

    public LPBJTimerModel getTimerModel() {
        return timerModel;
    }

    /** The same model, by the name the room activities read it. */
    public LPBJTimerModel getLPBJTimerModel() {
        return timerModel;
    }

    public void setRouter(RouterViewModel router) {
        this.router = router;
    }

    public RouterViewModel getRouter() {
        return router;
    }

    public void setIsSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setView(TimerWindow view) {
        this.view = view;
        if (view != null) view.showSetting(isSetting);
    }

    /** Starts counting down from {@code seconds} (countDown) or up from 0 to {@code seconds}. */
    public void start(long seconds, boolean countDown) {
        this.countDown = countDown;
        totalSeconds = seconds;
        currentSeconds = countDown ? seconds : 0;
        running = true;
        isSetting = false;
        if (view != null) {
            view.showSetting(false);
            view.showTime(currentSeconds, totalSeconds);
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    public void destroy() {
        stop();
        view = null;
    }
}
