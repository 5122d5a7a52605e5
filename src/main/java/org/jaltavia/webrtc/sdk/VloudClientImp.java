/*
 * Wraps a native client handle and forwards room, user, messaging, presence, device and
 * music-playback requests to private JNI methods, passing most arguments through unchanged.
 * Results and events travel the other way through the ClientObserver and ConnectObserver
 * callbacks. Those callbacks carry the nested payload types MessageInfo, MessageListInfo,
 * UsersPageInfo and UserRejoinedInfo, whose private constructors keep Java code outside
 * VloudClientImp from building them. A client starts with a nonzero handle, an observer holder and
 * a DefaultVloudClientObserver. setClientObserver only works while that wrapper is present,
 * because dispose clears the record and track callbacks, drops the wrapper and sets the handle to
 * 0.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudConnectConfig;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

public class VloudClientImp extends VloudClient {
    /**
     * Wrapper that receives the app's observer through setClientObserver; dispose sets it to null,
     * so setClientObserver must be called before dispose or it throws NullPointerException.
     */
    private DefaultVloudClientObserver clientObserver;
    /**
     * Holds the native observer handles for this client; getNativeObserver hands out its array.
     */
    private NativeObserverHold observerHold;
    /**
     * Opaque handle to the native client; it is nonzero from construction until dispose sets it to
     * 0.
     */
    private long nativeClient;

    /**
     * Playback callbacks keyed by a music id: start and completion report an int code, and
     * progress reports the current position alongside the duration in milliseconds.
     */
    public interface MusicPlayObserver {
        public void onStart(int id, int code);

        public void onPlayProgress(int id, long curPos, long durationInMS);

        public void onComplete(int id, int code);
    }

    /**
     * Package-private, so apps receive these room, user, message and stream events by extending
     * the public VloudClientObserver; most callbacks take an event string first.
     */
    interface ClientObserver {
        void OnRoomError(String event);

        void OnStreamError(String event);

        void onChangeMaster(String event, String role);

        void onClientStateChanged(int curState, String sdk);

        void onControlStreamFailed(String event, int reasonCode, int sessionCode, boolean failedNotRetry);

        void onCustomMessage(String event, MessageInfo msg);

        void onEvicted(String event, VloudUser user);

        void onFailed(int code, String event, int callState, String message);

        void onLeaveRoom(String event);

        void onMessage(String event, MessageInfo msg);

        @Deprecated
        void onMessage(String event, VloudUser from, String message);

        void onMessageList(String event, MessageListInfo info);

        void onParticipantJoin(String event, VloudUser user);

        void onParticipantLeft(String event, VloudUser user);

        void onQueryUser(String event, String[] query, VloudUser[] users);

        void onRoomClosed(String event);

        void onRoomJoined(String event, VloudRoomInfo room);

        void onRoomSynced(String event, VloudRoomInfo room);

        void onStreamDisconnect(VloudStream stream);

        void onStreamPublished(VloudStream stream);

        void onStreamUnpublished(VloudStream stream);

        void onTokenExpire(String event);

        void onTokenWillExpire(String event, int remainTime);

        @Deprecated
        void onUpdateStats(String event, String userId, String info, boolean speak, boolean video, boolean lostPackage);

        void onUpdateStats(String event, RoomState roomState);

        void onUpdateUser(String event, VloudUser user, UpdateUserInfo info);

        void onUserList(String event, UsersPageInfo info);

        /**
         * Two user-list forms coexist: the UsersPageInfo overload describes one page, and this one
         * gives a plain array plus a merge flag; implementers must handle both.
         */
        void onUserList(String event, VloudUser[] users, boolean merge);

        void onUserRejoined(String event, UserRejoinedInfo userInfo);
    }

    /**
     * Connection lifecycle callbacks, kept apart from room events; VloudClientObserver implements
     * both interfaces so one object can receive everything.
     */
    interface ConnectObserver {
        void onConnect();

        void onConnectFailed(int reason, String error);

        void onConnectLost();

        void onDisConnect();

        void onReConnect();

        void onReConnectFailed();

        void onTryToReConnect();
    }

    /**
     * The field initializers for privateMsg and seq are always overwritten by the only
     * constructor, so a built instance holds whatever values it was given.
     */
    public static class MessageInfo {
        public String roomId;
        public String userId;
        public String to;
        public int cmdid;
        public String msg;
        public boolean privateMsg = false;
        public int seq = -1;

        private MessageInfo(String roomId, String userId, String to, int cmdid, String msg, boolean privateMsg, int seq) {
            this.roomId = roomId;
            this.userId = userId;
            this.to = to;
            this.cmdid = cmdid;
            this.msg = msg;
            this.privateMsg = privateMsg;
            this.seq = seq;
        }
    }

    /**
     * A batch of messages with the startSeq and endSeq bounds it covers; all fields are public and
     * mutable.
     */
    public static class MessageListInfo {
        public int startSeq;
        public int endSeq;
        public MessageInfo[] list;

        private MessageListInfo(int startSeq, int endSeq, MessageInfo[] list) {
            this.startSeq = startSeq;
            this.endSeq = endSeq;
            this.list = list;
        }
    }

    /**
     * One page of users: total is the full count, and pageSize and index describe the page that
     * users holds.
     */
    public static class UsersPageInfo {
        public int total;
        public int pageSize;
        public int index;
        public VloudUser[] users;

        private UsersPageInfo(int total, int pageSize, int index, VloudUser[] users) {
            this.total = total;
            this.pageSize = pageSize;
            this.index = index;
            this.users = users;
        }
    }

    public static class UserRejoinedInfo {
        public String userId;
        public String info;

        private UserRejoinedInfo(String userId, String info) {
            this.userId = userId;
            this.info = info;
        }
    }

    /**
     * Package-private, so only SDK code inside this package creates clients; a 0 handle is
     * rejected with RuntimeException before any field is set, while observerHold and obs are
     * stored without a null check.
     */
    VloudClientImp(long nativeClient, NativeObserverHold observerHold, DefaultVloudClientObserver obs) {
        if (nativeClient == 0) {
            throw new RuntimeException("Failed to construct VloudClientImpl with empty native client!");
        }
        this.nativeClient = nativeClient;
        this.observerHold = observerHold;
        this.clientObserver = obs;
    }

    /**
     * Returns the holder's array field itself, so changes made through the returned array are
     * visible to the holder.
     */
    Long[] getNativeObserver() {
        return observerHold.nativeObservers;
    }

    /**
     * Reads 0 once dispose has run.
     */
    long getNativeVloudClient() {
        return nativeClient;
    }

    @Override
    public void pullUsers(int count) {
        nativePullUsers(count);
    }

    /**
     * Clears the four inherited record and track callbacks first, then drops the observer wrapper
     * and zeroes the handle; it makes no native call itself.
     */
    @Override
    public void dispose() {
        setRecordStateCallback(null);
        setRecordErrorCallback(null);
        setTrackErrorCallback(null);
        setTrackStateCallback(null);
        clientObserver = null;
        nativeClient = 0;
    }

    /**
     * Installs the app observer inside the wrapper rather than replacing the wrapper, so the
     * native side keeps delivering to the same object.
     */
    @Override
    public void setClientObserver(VloudClientObserver observer) {
        clientObserver.setObserver(observer);
    }

    @Override
    public void refreshToken(String token) {
        nativeRefreshToken(token);
    }

    @Override
    public void setReconnectConfig(VloudConnectConfig config) {
        nativeSetConnectConfig(config);
    }

    @Override
    public VloudUser getUser(String userId) {
        return nativeGetUser(userId);
    }

    /**
     * Always passes a fixed 8000 in the slot the native declaration names timeout; callers cannot
     * change it through this method.
     */
    @Override
    public void joinRoom(JoinConfig joinConfig, String streamId) {
        nativeJoinRoom(joinConfig, 8000, streamId);
    }

    @Override
    public void updateRoom(RoomState state) {
        nativeUpdateRoomState(state);
    }

    @Override
    public void updateUser(String traceId, UpdateUserInfo userInfo) {
        nativeUpdateUser(traceId, userInfo);
    }

    @Override
    public void changeMaster(String role) {
        nativeChangeMaster(role);
    }

    @Override
    public void getUserList(int index, int count) {
        nativeGetUserList(index, count);
    }

    @Override
    public void queryUser(String[] users) {
        nativeQueryUser(users);
    }

    @Override
    public void getMessageList(int start, int end) {
        nativeGetMessageList(start, end);
    }

    @Override
    public void evictUser(String userId) {
        nativeEvictUser(userId);
    }

    /**
     * Appends a fixed 5000 in the slot the native declaration names sdp.
     */
    @Override
    public void statisticsStatus(boolean audio, int video, int frequency) {
        nativeStatisticsStatus(audio, video, frequency, 5000);
    }

    /**
     * The delay argument is forwarded into the native parameter named action.
     */
    @Override
    public void reConnect(String session, int delay) {
        nativeReConnect(session, delay);
    }

    @Override
    public void dataChannelSendMessage(String message) {
        nativeDataChannelSendMessage(message);
    }

    @Override
    public void sendMessage(int cmdid, String to, String message) {
        nativeSendMessage(cmdid, to, message);
    }

    @Override
    public void sendCustomMessage(String to, String message) {
        nativeSendCustomMessage(to, message);
    }

    @Override
    public void setComments(String comments) {
        nativeSetComments(comments);
    }

    @Override
    public void appToggleBackground(boolean isBackground) {
        nativeAppToggleBackground(isBackground);
    }

    /**
     * A null stream is ignored; otherwise the stream's native handle, not the Java object, is
     * passed down.
     */
    @Override
    public void addStream(VloudStream stream) {
        if (stream != null) nativeAddStream(stream.getNativeVloudStream());
    }

    /**
     * Unlike addStream there is no null check, so a null stream throws NullPointerException.
     */
    @Override
    public void removeStream(VloudStream stream) {
        nativeRemoveStream(stream.getNativeVloudStream());
    }

    @Override
    public void leaveRoom() {
        nativeLeaveRoom();
    }

    @Override
    public void releaseRoom() {
        nativeReleaseRoom();
    }

    @Override
    public void CreatePresence(boolean share, String sessionID) {
        nativeCreatePresence(share, sessionID);
    }

    /**
     * Each presence method passes presence.getNativePresence(), so a null presence throws
     * NullPointerException before any native call.
     */
    @Override
    public void PubPresence(VloudPresence presence, String msg) {
        nativePubPresence(presence.getNativePresence(), msg);
    }

    /**
     * publish is a boxed Boolean and is passed through as is, null included.
     */
    @Override
    public void UpdatePresence(VloudPresence presence, Boolean publish, String extra, String room) {
        nativeUpdatePresence(presence.getNativePresence(), publish, extra, room);
    }

    @Override
    public void GetPresenceInfo(VloudPresence presence) {
        nativeGetPresenceInfo(presence.getNativePresence());
    }

    @Override
    public void GetPresencePubs(VloudPresence presence, long startSeq, long endSeq) {
        nativeGetPresencePubs(presence.getNativePresence(), startSeq, endSeq);
    }

    @Override
    public void RequestPresence(VloudPresence presence) {
        nativeRequestPresence(presence.getNativePresence());
    }

    @Override
    public void ReleasePresence(VloudPresence presence) {
        nativeReleasePresence(presence.getNativePresence());
    }

    /**
     * Passes the VloudDevice object itself rather than a handle.
     */
    @Override
    public void AddDevice(VloudDevice device) {
        nativeAddDevice(device);
    }

    /**
     * The id is the same key that VloudMusicParam.id and the stop, pause, resume, volume, pitch,
     * speed and seek methods use.
     */
    @Override
    public void SetMusicObserver(int id, VloudMusicObserver observer) {
        nativeSetMusicObserver(id, observer);
    }

    /**
     * Unpacks id, path and publish from param, so a null param throws NullPointerException, and
     * returns the native boolean unchanged.
     */
    @Override
    public boolean StartPlayMusic(VloudMusicParam param) {
        return nativeStartPlayMusic(param.id, param.path, param.publish);
    }

    @Override
    public void StopPlayMusic(int id) {
        nativeStopPlayMusic(id);
    }

    @Override
    public void PausePlayMusic(int id) {
        nativePausePlayMusic(id);
    }

    @Override
    public void ResumePlayMusic(int id) {
        nativeResumePlayMusic(id);
    }

    @Override
    public void SetAllMusicVolume(int volume) {
        nativeSetAllMusicVolume(volume);
    }

    @Override
    public void SetMusicPublishVolume(int id, int volume) {
        nativeSetMusicPublishVolume(id, volume);
    }

    @Override
    public void SetMusicPlayoutVolume(int id, int volume) {
        nativeSetMusicPlayoutVolume(id, volume);
    }

    @Override
    public void SetMusicPitch(int id, float pitch) {
        nativeSetMusicPitch(id, pitch);
    }

    @Override
    public void SetMusicSpeedRate(int id, float speed) {
        nativeSetMusicSpeedRate(id, speed);
    }

    @Override
    public long GetMusicCurrentPosInMS(int id) {
        return nativeGetMusicCurrentPosInMS(id);
    }

    /**
     * Takes a file path rather than a music id, so the duration can be asked for without an id.
     */
    @Override
    public long GetMusicDurationInMS(String path) {
        return nativeGetMusicDurationInMS(path);
    }

    /**
     * The position is an int here, while GetMusicCurrentPosInMS returns a long.
     */
    @Override
    public void SeekMusicToPosInMS(int musicId, int positionMs) {
        nativeSeekMusicToPosInMS(musicId, positionMs);
    }

    @Override
    public void EnableVoiceEarMonitor(boolean enable) {
        nativeEnableVoiceEarMonitor(enable);
    }

    @Override
    public void SetVoiceEarMonitorVolume(int volume) {
        nativeSetVoiceEarMonitorVolume(volume);
    }

    @Override
    public void EnableFakeAudioSourcePlay(boolean enable) {
        nativeEnableFakeAudioSourcePlay(enable);
    }

    /**
     * JNI bindings resolved from the loaded native library by name and signature; renaming or
     * retyping any of them breaks the link and throws UnsatisfiedLinkError when that method is
     * called.
     */
    private native void nativePullUsers(int max);
    private native void nativeRefreshToken(String token);
    private native void nativeSetConnectConfig(VloudConnectConfig config);
    private native VloudUser nativeGetUser(String traceId);
    private native void nativeJoinRoom(JoinConfig joinConfig, int timeout, String streamId);
    private native void nativeUpdateRoomState(RoomState state);
    private native void nativeUpdateRoom(Boolean audio, Boolean video, String al);
    private native void nativeUpdateUser(String traceId, UpdateUserInfo userInfo);
    private native void nativeChangeMaster(String role);
    private native void nativeGetUserList(int index, int count);
    private native void nativeQueryUser(String users[]);
    private native void nativeGetMessageList(int start, int end);
    private native void nativeEvictUser(String traceId);
    private native void nativeStatisticsStatus(boolean audio, int video, int frequency, int sdp);
    private native void nativeReConnect(String session, int action);
    private native void nativeDataChannelSendMessage(String message);
    private native void nativeSendMessage(int cmdId, String to, String message);
    private native void nativeSendCustomMessage(String to, String message);
    private native void nativeSetComments(String comments);
    private native void nativeAppToggleBackground(boolean isBackground);
    private native void nativeAddStream(long stream);
    private native void nativeAddStreamToRoom(String room, long stream);
    private native void nativeRemoveStream(long stream);
    private native void nativeLeaveRoom();
    private native void nativeReleaseRoom();
    private native void nativeCreatePresence(boolean share, String sessionID);
    private native void nativePubPresence(long presence, String msg);
    private native void nativeUpdatePresence(long presence, Boolean publish, String extra, String room);
    private native void nativeGetPresenceInfo(long presence);
    private native void nativeGetPresencePubs(long presence, long startSeq, long endSeq);
    private native void nativeRequestPresence(long presence);
    private native void nativeReleasePresence(long presence);
    private native void nativeAddDevice(VloudDevice device);
    private native void nativeSharedRoom(String room);
    private native void nativeUnSharedRoom(String room);
    private native void nativeSetMusicObserver(int id, VloudMusicObserver observer);
    private native boolean nativeStartPlayMusic(int id, String path, boolean publish);
    private native void nativeStopPlayMusic(int id);
    private native void nativePausePlayMusic(int id);
    private native void nativeResumePlayMusic(int id);
    private native void nativeSetAllMusicVolume(int volume);
    private native void nativeSetMusicPublishVolume(int id, int volume);
    private native void nativeSetMusicPlayoutVolume(int id, int volume);
    private native void nativeSetMusicPitch(int id, float pitch);
    private native void nativeSetMusicSpeedRate(int id, float speed);
    private native long nativeGetMusicCurrentPosInMS(int id);
    private native long nativeGetMusicDurationInMS(String path);
    private native void nativeSeekMusicToPosInMS(int musicId, int positionInMs);
    private native void nativeEnableVoiceEarMonitor(boolean enable);
    private native void nativeSetVoiceEarMonitorVolume(int volume);
    private native void nativeEnableFakeAudioSourcePlay(boolean enable);
}
