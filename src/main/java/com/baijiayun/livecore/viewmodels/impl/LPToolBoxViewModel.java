package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The ToolBoxVM members with real logic: the roll call ("roll_call" frames {time}, the seconds
 * to answer in). The other members are frames (LPFrameProxy).
 */
public class LPToolBoxViewModel {

    private final RoomConnection connection;
    private final CompositeDisposable rollCall = new CompositeDisposable();

    public LPToolBoxViewModel(RoomConnection connection) {
        this.connection = connection;
    }

    /**
     * Tells listener of each roll call, and that it timed out once its time is over.
     */
    public void setOnRollCallListener(OnPhoneRollCallListener listener) {
        rollCall.clear();
        if (listener == null) {
            return;
        }
        rollCall.add(connection.frames("roll_call").subscribe(frame -> {
            int time = frame.has("time") ? frame.get("time").getAsInt() : 0;
            listener.onRollCall(time, new OnPhoneRollCallListener.RollCall() { });
            rollCall.add(Observable.timer(time, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> listener.onRollCallTimeOut()));
        }, error -> { }));
    }
}
