package com.baijiayun.livecore.viewmodels.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Observable;

/**
 * The members of SpeakQueueVM with real state: the presenter is the room's presenter user (the
 * teacher among the online users), "" while there is none, and changes as users come and go; a
 * raised hand waits {@link #SPEAK_APPLY_TIMEOUT} seconds for an answer (ticking its listener); the
 * on-stage list starts from the room's state. The other members are frames (LPFrameProxy).
 */
public class LPSpeakQueueViewModel {

    /** Seconds a raised hand waits for the teacher's answer. */
    public static final int SPEAK_APPLY_TIMEOUT = 30;

    private final RoomConnection connection;
    private final LiveRoomImpl room;
    private final LPOnlineUserViewModel onlineUsers;
    /**
     * Bound to the main looper, so the countdown listener is always called on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable countDown;

    public LPSpeakQueueViewModel(RoomConnection connection, LiveRoomImpl room, LPOnlineUserViewModel onlineUsers) {
        this.connection = connection;
        this.room = room;
        this.onlineUsers = onlineUsers;
        // an answer to this user's hand, or its refusal, ends the wait
        connection.frames("speak_response").mergeWith(connection.frames("speak_apply_deny")).subscribe(frame -> {
            IUserModel me = room.getCurrentUser();
            // Only frames about the current user end the wait; frames for other users leave the
            // countdown running.
            if (me != null && me.getUserId().equals(LPFrameProxy.idOf(frame.get("user")))) stopCountDown();
        }, error -> { });
    }

    public String getPresenter() {
        IUserModel presenter = room.getPresenterUser();
        // Returns "" instead of null when there is no presenter, so callers can always compare
        // strings.
        return presenter == null ? "" : presenter.getUserId();
    }

    /**
     * The presenter's user id, at once and then each time it changes.
     */
    public Observable<String> getObservableOfPresenterChange() {
        // Recomputed on each emission of the online list; distinctUntilChanged drops repeats, so
        // only changes get through.
        return onlineUsers.getObservableOfOnlineUser().map(users -> getPresenter()).distinctUntilChanged();
    }

    public boolean isPresenterUser(IUserModel user) {
        // An empty id never counts, so a user without an id is not taken for the presenter while
        // there is none ("").
        return user != null && !TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(getPresenter());
    }

    public void requestSpeakApply(OnSpeakApplyCountDownListener listener) {
        // Stops any earlier countdown first, so raising the hand twice never leaves two countdowns
        // ticking.
        stopCountDown();
        connection.send("speak_apply", new JsonObject());
        // The request is sent even without a listener; only the countdown is skipped.
        if (listener == null) return;
        countDown = new Runnable() {
            private int counter;

            @Override
            public void run() {
                // Ticks 1 to 29 go to onTimeCountDown, for example (1, 30) after the first second;
                // the 30th tick, 30 s after the request, calls onTimeOut instead.
                counter++;
                if (counter < SPEAK_APPLY_TIMEOUT) {
                    listener.onTimeCountDown(counter, SPEAK_APPLY_TIMEOUT);
                    handler.postDelayed(this, 1000);
                } else {
                    // Cleared before onTimeOut, so a listener that raises the hand again from
                    // onTimeOut keeps its new countdown.
                    countDown = null;
                    listener.onTimeOut();
                }
            }
        };
        handler.postDelayed(countDown, 1000);
    }

    public void cancelSpeakApply() {
        stopCountDown();
        // Sent as "speak_apply_deny", the same frame type that ends a wait in the constructor.
        connection.send("speak_apply_deny", new JsonObject());
    }

    private void stopCountDown() {
        if (countDown != null) handler.removeCallbacks(countDown);
        countDown = null;
    }

    /**
     * The media on stage now (from the room's state; empty while nobody has published), then each
     * time the list changes.
     */
    @SuppressWarnings("unchecked")
    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        // The last "speak_queue_list" already received is the first value; without one,
        // subscribers get an empty list at once.
        JsonObject last = connection.last("speak_queue_list");
        if (last == null) {
            last = new JsonObject();
            last.add("value", new JsonArray());
        }
        // concatMap keeps the frames in order; a frame that does not parse is dropped instead of
        // emitting null.
        return connection.frames("speak_queue_list").startWith(last).concatMap(frame -> {
            Object list = LPFrameProxy.parse(frame, new TypeToken<List<IMediaModel>>() { }.getType());
            return list == null ? Observable.empty() : Observable.just((List<IMediaModel>) list);
        });
    }
}
