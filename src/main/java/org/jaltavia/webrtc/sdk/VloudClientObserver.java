/*
 * A do-nothing adapter that implements both ConnectObserver and ClientObserver with empty bodies,
 * so an app can extend it and override only the events it cares about. It is the type
 * VloudClientImp.setClientObserver accepts. Because both interfaces are package-private, this
 * public class is how code outside the package receives their callbacks. Any callback the subclass
 * does not override is silently dropped.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

/**
 * Public and non-final so apps outside the package can extend it; every method body here is empty.
 */
public class VloudClientObserver implements
    VloudClientImp.ConnectObserver, VloudClientImp.ClientObserver {

    @Override
    public void onClientStateChanged(int curState, String sdk) {

    }

    /**
     * This method and the six after it, up to onDisConnect, are the seven ConnectObserver
     * callbacks.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onConnectLost() {

    }

    @Override
    public void onConnectFailed(int reason, String error) {

    }

    @Override
    public void onTryToReConnect() {

    }

    @Override
    public void onReConnect() {

    }

    @Override
    public void onReConnectFailed() {

    }

    @Override
    public void onDisConnect() {

    }

    /**
     * From here on, the methods come from ClientObserver and report room, user, message and stream
     * events.
     */
    @Override
    public void onRoomJoined(String event, VloudRoomInfo room) {

    }

    @Override
    public void onRoomSynced(String event, VloudRoomInfo room) {

    }

    @Override
    public void onRoomClosed(String event) {

    }

    @Override
    public void onLeaveRoom(String event) {

    }

    @Override
    public void onParticipantJoin(String event, VloudUser user) {

    }

    @Override
    public void onParticipantLeft(String event, VloudUser user) {

    }

    @Override
    public void onTokenWillExpire(String event, int remainTime) {

    }

    @Override
    public void onTokenExpire(String event) {

    }

    @Override
    public void onStreamPublished(VloudStream stream) {

    }

    @Override
    public void onStreamUnpublished(VloudStream stream) {

    }

    @Override
    public void OnStreamError(String event) {

    }

    @Override
    public void onStreamDisconnect(VloudStream stream) {

    }

    /**
     * failedNotRetry arrives alongside the reason and session codes; this default ignores all of
     * them.
     */
    @Override
    public void onControlStreamFailed(String event, int reasonCode, int sessionCode,
        boolean failedNotRetry) {

    }

    @Override
    public void onFailed(int code, String event, int callState, String message) {

    }

    @Override
    public void OnRoomError(String event) {

    }

    @Override
    public void onCustomMessage(String event, VloudClientImp.MessageInfo msg) {

    }

    @Override
    public void onUpdateUser(String event, VloudUser user, UpdateUserInfo info) {

    }

    @Override
    public void onEvicted(String event, VloudUser user) {

    }

    @Override
    public void onChangeMaster(String event, String role) {

    }

    /**
     * The two onUserList overloads are separate callbacks: overriding the array-and-merge form
     * does not receive calls made with UsersPageInfo, and the reverse holds too.
     */
    @Override
    public void onUserList(String event, VloudUser[] users, boolean merge) {

    }

    @Override
    public void onUserList(String event, VloudClientImp.UsersPageInfo info) {

    }

    @Override
    public void onQueryUser(String event, String[] query, VloudUser[] users) {

    }

    /**
     * The deprecated onMessage and onUpdateStats overloads still need bodies here so the class
     * keeps satisfying ClientObserver.
     */
    @Override
    @Deprecated
    public void onMessage(String event, VloudUser from, String message) {

    }

    @Override
    public void onMessage(String event, VloudClientImp.MessageInfo msg) {

    }

    @Override
    public void onMessageList(String event, VloudClientImp.MessageListInfo info) {

    }

    @Override
    @Deprecated
    public void onUpdateStats(String event, String userId, String info, boolean speak, boolean video,
        boolean lostPackage) {

    }

    @Override
    public void onUpdateStats(String event, RoomState roomState) {

    }

    @Override
    public void onUserRejoined(String event, VloudClientImp.UserRejoinedInfo userInfo) {

    }
}
