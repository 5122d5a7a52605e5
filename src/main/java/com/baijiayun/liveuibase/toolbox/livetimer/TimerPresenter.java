package com.baijiayun.liveuibase.toolbox.livetimer;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * Runs the class timer shown by a {@link TimerWindow}: counting down from a set time or up from
 * zero, one tick a second. In setting mode the teacher sets the time before starting it; starting
 * and ending it go to the room, which shows it to everyone.
 */
public class TimerPresenter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LPBJTimerModel timerModel;
    private RouterViewModel router;
    private boolean isSetting;
    private TimerWindow view;
    private boolean running;

    /**
     * Each tick shows the model's current value. It stops at the end (0 when counting down, total
     * when counting up) and otherwise posts itself again a second later.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stop and destroy clear running, so a tick already posted does nothing.
            if (!running) return;
            long current = timerModel.getCurrent();
            if (view != null) view.showTime(current, timerModel.total);
            if (timerModel.isCountDown ? current <= 0 : current >= timerModel.total) {
                running = false;
                if (view != null) view.onTimeUp();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setTimerModel(LPBJTimerModel timerModel) {
        this.timerModel = timerModel;
    }

    /** The timer model, as the room activities read it. */
    public LPBJTimerModel getLPBJTimerModel() {
        return timerModel;
    }

    public void setRouter(RouterViewModel router) {
        this.router = router;
    }

    public void setIsSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    /** Shows the timer in view: the setting, or the running time of a timer that started. */
    public void setView(TimerWindow view) {
        this.view = view;
        // A start time above 0 means the timer was started, so it runs instead of showing the
        // setting.
        if (timerModel != null && timerModel.startTime > 0) {
            resume();
        } else if (view != null) {
            view.showSetting(isSetting);
        }
    }

    /** Starts the room's timer: counting down from {@code seconds} (countDown) or up from 0 to it. */
    public void start(long seconds, boolean countDown) {
        timerModel = new LPBJTimerModel();
        timerModel.total = seconds;
        timerModel.isCountDown = countDown;
        // Always above 0, which is how setView tells a started timer.
        timerModel.startTime = System.currentTimeMillis();
        if (router != null) router.getLiveRoom().getToolBoxVM().requestBJTimerStart(timerModel);
        resume();
    }

    private void resume() {
        running = true;
        isSetting = false;
        if (view != null) view.showSetting(false);
        // Drops any pending tick first, so there is only one chain of ticks; two chains would
        // update twice a second.
        handler.removeCallbacks(tick);
        tick.run();
    }

    /** Ends the timer, for the room too once it was started. */
    public void stop() {
        // Tells the room only while running, so a finished or never-started timer sends no end.
        if (running && router != null) router.getLiveRoom().getToolBoxVM().requestBJTimerEnd();
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stops ticks and drops the view locally; it does not end the room's timer.
     */
    public void destroy() {
        running = false;
        handler.removeCallbacks(tick);
        view = null;
    }
}
