/*
 * Mirrors the room's online users in a list that "user_in", "user_out" and "users_res" frames
 * change, and republishes a copy after every change through a BehaviorSubject, so a late
 * subscriber gets the latest list. Joins and leaves are also emitted one by one. Lookups by id and
 * by student type scan this list; loadMoreUser asks for a full list that replaces it.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The online-list members of OnlineUserVM with real state: the users of the room's state answer,
 * kept up to date by "user_in" / "user_out" and refreshed by "users_res" (loadMoreUser asks for it);
 * the other members are frames (LPFrameProxy).
 */
public class LPOnlineUserViewModel {

    private final RoomConnection connection;
    /**
     * At most one entry per user id after user_in; setUsers takes the server's list as it is.
     */
    private final List<IUserModel> users = new ArrayList<>();
    /**
     * Holds the last list so a new subscriber gets it at once; it holds nothing until the first
     * change.
     */
    private final BehaviorSubject<List<IUserModel>> onlineUsers = BehaviorSubject.create();
    private final PublishSubject<IUserInModel> userIn = PublishSubject.create();
    private final PublishSubject<IUserModel> userOut = PublishSubject.create();

    public LPOnlineUserViewModel(RoomConnection connection) {
        this.connection = connection;
        connection.frames("user_in").subscribe(frame -> {
            LPUserModel user = user(frame.get("user"));
            if (user == null) return;
            // Removing first keeps one entry per id: a user who joins again is replaced and moves
            // to the end.
            removeUser(user.userId);
            users.add(user);
            // The join event is emitted before the list update.
            userIn.onNext(() -> user);
            onlineUsers.onNext(new ArrayList<>(users));
        }, error -> { });
        connection.frames("user_out").subscribe(frame -> {
            LPUserModel user = user(frame.get("user"));
            if (user == null) return;
            // A leave for a user not in the list still emits userOut and a list update.
            removeUser(user.userId);
            userOut.onNext(user);
            onlineUsers.onNext(new ArrayList<>(users));
        }, error -> { });
        connection.frames("users_res").subscribe(frame -> setUsers(frame.getAsJsonArray("users")), error -> { });
    }

    /**
     * Replaces the list with the users the server sent.
     */
    public void setUsers(JsonArray list) {
        // Clears even when list is null, so a "users_res" without "users" empties the list.
        users.clear();
        if (list != null) {
            for (JsonElement element : list) {
                LPUserModel user = user(element);
                // Elements that aren't objects or don't parse are skipped.
                if (user != null) users.add(user);
            }
        }
        onlineUsers.onNext(new ArrayList<>(users));
    }

    private void removeUser(String userId) {
        // Walks backwards so a removal doesn't skip the next entry; every entry with the id goes.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(users.get(i).getUserId(), userId)) users.remove(i);
        }
    }

    private static LPUserModel user(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        // parse reads a frame's "value", so the element is wrapped as one.
        JsonObject frame = new JsonObject();
        frame.add("value", element);
        return (LPUserModel) LPFrameProxy.parse(frame, LPUserModel.class);
    }

    public Observable<List<IUserModel>> getObservableOfOnlineUser() {
        return onlineUsers;
    }

    public Observable<IUserInModel> getObservableOfUserIn() {
        return userIn;
    }

    public Observable<IUserModel> getObservableOfUserOut() {
        return userOut;
    }

    /**
     * This user was removed from the room ("kick_out", with the server's message).
     */
    public Observable<LPError> getObservableOfKickOut() {
        // A missing message becomes an empty string.
        return connection.frames("kick_out").map(frame -> new LPError(LPError.CODE_ERROR_LOGIN_KICK_OUT,
                frame.has("message") ? frame.get("message").getAsString() : ""));
    }

    public List<IUserModel> getOnlineUserList() {
        return new ArrayList<>(users);
    }

    public List<IUserModel> getStudentList() {
        List<IUserModel> students = new ArrayList<>();
        for (IUserModel user : users) {
            if (user.getType() == LPConstants.LPUserType.Student) students.add(user);
        }
        return students;
    }

    public IUserModel getUserById(String userId) {
        for (IUserModel user : users) {
            // TextUtils.equals also matches a null id to an entry with a null id; null is returned
            // when nothing matches.
            if (TextUtils.equals(user.getUserId(), userId)) return user;
        }
        return null;
    }

    /**
     * Asks the server for the whole list again ("users_req"); the answer replaces the list.
     */
    public void loadMoreUser() {
        // Sends no payload; the answer arrives as "users_res" and goes through setUsers.
        connection.send("users_req", null);
    }
}
