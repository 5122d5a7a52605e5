/*
 * Drives a status bar view from the live room that the router gives: subscribe shows the title and
 * the class state, then listens on the main thread for the class's real start time and its end.
 * The elapsed time comes from a one-second interval kept in its own disposable, so a new start or
 * an end stops only that timer and leaves the room subscriptions running. The network figures are
 * each sent once as unmeasured and never updated here. setRouter has to be called before
 * subscribe.
 */
package com.baijiayun.groupclassui.window.status;

import android.content.Context;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.util.InteractiveUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Feeds a status bar view: the class name, the time the class has run (each second while it runs)
 * and the network's figures. The room has no media engine here, so nothing is measured and the
 * figures show as unknown.
 */
public class StatusBarPresenter implements StatusBarContract.Presenter {

    private final StatusBarContract.View view;
    private IRouter router;
    /**
     * Room subscriptions; unSubscribe clears rather than disposes them, so a later subscribe can
     * add to the same composite.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The running class timer, or null when no timer runs.
     */
    private Disposable disposableOfClassTime;

    public StatusBarPresenter(StatusBarContract.View view, Context context) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void setRouter(IRouter iRouter) {
        this.router = iRouter;
    }

    @Override
    public void subscribe() {
        // Throws if setRouter has not been called, because router is still null.
        LiveRoom liveRoom = router.getLiveRoom();
        view.showClassName(liveRoom.getRoomInfo().title);
        // a class that already runs is timed from when this end learns of it
        if (liveRoom.isClassStarted()) {
            startClassTime(System.currentTimeMillis());
        } else {
            view.showResetStatusBarText();
        }
        // Each real start time restarts the timer from that moment, replacing any timer started
        // earlier, including the one started from the local clock above.
        disposables.add(liveRoom.getObservableOfRealStartTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startClassTime));
        disposables.add(liveRoom.getObservableOfClassEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(end -> {
                    stopClassTime();
                    view.showResetStatusBarText();
                }));
        // Each figure is sent once as -1, so the view keeps showing it as unmeasured.
        view.showUpLinkLossRate(-1, LPConstants.MediaNetworkQuality.EXCELLENT);
        view.showDownLinkLossRate(-1, LPConstants.MediaNetworkQuality.EXCELLENT);
        view.showUpVideoBitrate(-1, LPConstants.MediaNetworkQuality.EXCELLENT);
        view.showUpAudioBitrate(-1, LPConstants.MediaNetworkQuality.EXCELLENT);
        view.showDownVideoBitrate(-1, LPConstants.MediaNetworkQuality.EXCELLENT);
        view.showDownAudioBitrate(-1, LPConstants.MediaNetworkQuality.EXCELLENT);
        view.updateWorstNetworkQuality(null, null);
    }

    /**
     * Stops any running timer first, so at most one timer runs. startTime is compared with
     * System.currentTimeMillis, so it is read as wall-clock milliseconds; for example, 90 500 ms
     * after startTime, (now - startTime) / 1000 gives 90 seconds.
     */
    private void startClassTime(long startTime) {
        stopClassTime();
        view.showClassTime(InteractiveUtils.formatTimeByLong(0));
        // The first interval tick comes after one second, so the 0 shown just above fills that
        // first second.
        disposableOfClassTime = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> view.showClassTime(
                        InteractiveUtils.formatTimeByLong((System.currentTimeMillis() - startTime) / 1000)));
    }

    private void stopClassTime() {
        // Setting the field to null makes a second call do nothing.
        if (disposableOfClassTime != null) {
            disposableOfClassTime.dispose();
            disposableOfClassTime = null;
        }
    }

    @Override
    public void unSubscribe() {
        stopClassTime();
        disposables.clear();
    }

    @Override
    public void destroy() {
        // Nothing beyond unSubscribe is released.
        unSubscribe();
    }
}
