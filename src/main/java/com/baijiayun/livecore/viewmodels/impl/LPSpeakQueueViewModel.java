package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoomImpl;

import io.reactivex.Observable;

/**
 * The presenter members of SpeakQueueVM with real state: the presenter is the room's presenter
 * user (the teacher among the online users), "" while there is none, and changes as users come
 * and go; the other members are frames (LPFrameProxy).
 */
public class LPSpeakQueueViewModel {

    private final LiveRoomImpl room;
    private final LPOnlineUserViewModel onlineUsers;

    public LPSpeakQueueViewModel(LiveRoomImpl room, LPOnlineUserViewModel onlineUsers) {
        this.room = room;
        this.onlineUsers = onlineUsers;
    }

    public String getPresenter() {
        IUserModel presenter = room.getPresenterUser();
        return presenter == null ? "" : presenter.getUserId();
    }

    /**
     * The presenter's user id, at once and then each time it changes.
     */
    public Observable<String> getObservableOfPresenterChange() {
        return onlineUsers.getObservableOfOnlineUser().map(users -> getPresenter()).distinctUntilChanged();
    }

    public boolean isPresenterUser(IUserModel user) {
        return user != null && !TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(getPresenter());
    }
}
