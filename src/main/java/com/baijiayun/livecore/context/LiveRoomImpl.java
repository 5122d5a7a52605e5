/*
 * Enters a room on the live-class server and keeps the room's state from the frames it sends back.
 * Each enterRoom form turns its model into an "enter" frame, and launch builds one RoomConnection
 * that every view model, proxy, recorder and player shares, then opens it. onFrame takes what the
 * server sends: the enter answer fills the room, user, token and file server, and the following
 * "state" frame finishes the launch. The listener hears steps 1 to 4, then success or an error.
 * The flags entered, launched, quit and kicked fix the order of these steps and let each end
 * happen only once.
 */
package com.baijiayun.livecore.context;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.models.launch.LPAdminAuthModel;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.network.LPFileUploader;
import com.baijiayun.livecore.network.LPWebServer;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.viewmodels.CloudFileVM;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.livecore.viewmodels.GlobalVM;
import com.baijiayun.livecore.viewmodels.LiveEEVM;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.MediaVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.StudyRoomVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.livecore.viewmodels.ZXYBVM;
import com.baijiayun.livecore.viewmodels.impl.LPChatViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPCloudFileViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPFrameProxy;
import com.baijiayun.livecore.viewmodels.impl.LPGlobalViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPLiveEEViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPLiveShowViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPOnlineUserViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPToolBoxViewModel;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.baijiayun.livecore.wrapper.impl.LPPlayerImpl;
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room entered through LiveSDK.enterRoom: connects to the live-class server, enters, and keeps
 * the room's state from what the server sends. The LiveRoom callers see is a frame proxy over this
 * object (see LPFrameProxy): the members written here answer with real state, the others go to
 * and come from the server as frames.
 */
public class LiveRoomImpl implements LPSDKContext {

    /**
     * Total passed with every onLaunchSteps: 1 before the connection opens, 2 when it opens, 3
     * when the enter answer is accepted, 4 when the state frame arrives.
     */
    public static final int LAUNCH_STEPS = 4;

    private final Context context;
    private final LPRoomStatusListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null when enterRoom got a null model; launch then reports invalid params instead of
     * connecting.
     */
    private final JsonObject enterFrame;
    private RoomConnection connection;
    private LiveRoom liveRoom;

    private LPRoomInfo roomInfo = new LPRoomInfo();
    private LPPartnerConfig partnerConfig = new LPPartnerConfig();
    private LPAdminAuthModel adminAuth;
    private LPUserModel currentUser;
    /**
     * Stays empty unless the enter answer carries a primitive "token".
     */
    private String roomToken = "";
    /** Where uploads go, from the enter answer ("file_server"). */
    private String fileServer;
    /**
     * Kept as Video when the room object has no "mediaType".
     */
    private LPConstants.LPMediaType roomMediaType = LPConstants.LPMediaType.Video;
    private LPConstants.TemplateType templateType = LPConstants.TemplateType.VIDEO;
    private boolean classStarted;
    /** Whether this user is the partner's own (the server marks the user "organization"). */
    private boolean organizationUser;
    /**
     * Set by a "kick_out" frame; from then on onLost reports nothing.
     */
    private boolean kicked;
    /**
     * Set once an enter answer is accepted; onState waits for it, and later enter answers are
     * ignored.
     */
    private boolean entered;
    /**
     * True after success and also after a launch error, so it means the launch is over, not that
     * it worked.
     */
    private boolean launched;
    /**
     * Set by quitRoom and by launchError; each of them does its work only while this is false.
     */
    private boolean quit;

    private GlobalVM globalVM;
    private LPChatViewModel chat;
    private LPOnlineUserViewModel onlineUsers;
    private LPRecorderImpl recorder;
    private LPPlayerImpl player;
    private ChatVM chatVM;
    private OnlineUserVM onlineUserVM;
    private SpeakQueueVM speakQueueVM;
    private LiveShowVM liveShowVM;
    private ToolBoxVM toolBoxVM;
    private MediaVM mediaVM;
    private StudyRoomVM studyRoomVM;
    private DocListVM docListVM;
    private CloudFileVM cloudFileVM;
    private ZXYBVM zxybVM;
    private LiveEEVM liveEEVM;

    /**
     * Only the two enterRoom forms build this, and each calls launch right away.
     */
    private LiveRoomImpl(Context context, JsonObject enterFrame, LPRoomStatusListener listener) {
        this.context = context;
        this.enterFrame = enterFrame;
        this.listener = listener;
    }

    /**
     * Builds {"code": ..., "user": {...}}: a null join code is sent as an empty string, and the
     * name goes in only when not empty. A null model leaves the frame null.
     */
    public static LiveRoom enterRoom(Context context, LPJoinCodeEnterRoomModel model, LPRoomStatusListener listener) {
        JsonObject frame = null;
        if (model != null) {
            frame = new JsonObject();
            frame.addProperty("code", model.joinCode == null ? "" : model.joinCode);
            JsonObject user = new JsonObject();
            if (!TextUtils.isEmpty(model.userName)) {
                user.addProperty("name", model.userName);
            }
            frame.add("user", user);
        }
        return new LiveRoomImpl(context, frame, listener).launch();
    }

    /**
     * Builds {"roomId", "sign", "user"}: user fields go in only when set, type is 0 for a null
     * type, and "group" only for a non-zero group id, so groupId 0 sends no "group" key.
     */
    public static LiveRoom enterRoom(Context context, LPSignEnterRoomModel model, LPRoomStatusListener listener) {
        JsonObject frame = null;
        if (model != null) {
            frame = new JsonObject();
            frame.addProperty("roomId", model.roomId);
            frame.addProperty("sign", model.sign == null ? "" : model.sign);
            JsonObject user = new JsonObject();
            LPUserModel given = model.userModel;
            if (given != null) {
                if (given.number != null) user.addProperty("number", given.number);
                if (given.name != null) user.addProperty("name", given.name);
                if (given.avatar != null) user.addProperty("avatar", given.avatar);
                user.addProperty("type", given.type == null ? 0 : given.type.getType());
                if (given.groupId != 0) user.addProperty("group", given.groupId);
            }
            frame.add("user", user);
        }
        return new LiveRoomImpl(context, frame, listener).launch();
    }

    /**
     * Every view model and proxy is built before the checks below, so the returned LiveRoom
     * answers its getters even when the launch fails. If toUrl gives null, the connection is built
     * on an empty string and is never opened.
     */
    private LiveRoom launch() {
        String url = RoomConnection.toUrl(LiveSDK.customEnvironmentPrefix);
        connection = new RoomConnection(url == null ? "" : url);
        liveRoom = LPFrameProxy.create(LiveRoom.class, connection, this);
        globalVM = new LPGlobalViewModel(connection);
        chat = new LPChatViewModel(connection, this);
        onlineUsers = new LPOnlineUserViewModel(connection);
        recorder = new LPRecorderImpl(connection, this);
        player = new LPPlayerImpl(connection, this);
        chatVM = LPFrameProxy.create(ChatVM.class, connection, chat);
        onlineUserVM = LPFrameProxy.create(OnlineUserVM.class, connection, onlineUsers);
        speakQueueVM = LPFrameProxy.create(SpeakQueueVM.class, connection, new LPSpeakQueueViewModel(connection, this, onlineUsers));
        liveShowVM = LPFrameProxy.create(LiveShowVM.class, connection, new LPLiveShowViewModel(connection));
        toolBoxVM = LPFrameProxy.create(ToolBoxVM.class, connection, new LPToolBoxViewModel(connection));
        mediaVM = LPFrameProxy.create(MediaVM.class, connection);
        studyRoomVM = LPFrameProxy.create(StudyRoomVM.class, connection);
        docListVM = LPFrameProxy.create(DocListVM.class, connection);
        cloudFileVM = LPFrameProxy.create(CloudFileVM.class, connection, new LPCloudFileViewModel(connection, this));
        zxybVM = LPFrameProxy.create(ZXYBVM.class, connection);
        liveEEVM = new LPLiveEEViewModel(this);
        // The error is posted to the main thread, so the listener hears it only after enterRoom
        // has returned the room.
        if (enterFrame == null || url == null) {
            String message = enterFrame == null ? "no enter-room model" : "no live-class server set (LiveSDK.customEnvironmentPrefix)";
            mainHandler.post(() -> launchError(new LPError(LPError.CODE_ERROR_INVALID_PARAMS, message)));
            return liveRoom;
        }

        // Subscribing before open means onFrame is already listening when the enter answer comes.
        // The subscription is kept in disposables, which quitRoom and launchError clear.
        disposables.add(connection.frames().subscribe(this::onFrame));
        mainHandler.post(() -> listener.onLaunchSteps(1, LAUNCH_STEPS));
        connection.open(new RoomConnection.Listener() {
            @Override
            public void onOpen() {
                listener.onLaunchSteps(2, LAUNCH_STEPS);
                // The answer to this frame is the "enter_res" frame that onFrame hands to
                // onEnterAnswer.
                connection.sendNow("enter", enterFrame);
            }

            @Override
            public void onLost(int code, String reason, Throwable error) {
                // After quitting or being kicked out, a closed connection is expected and is not
                // reported.
                if (quit || kicked) {
                    return;
                }
                String message = TextUtils.isEmpty(reason) ? "connection to the live-class server lost" : reason;
                // Before the launch ends, a loss fails it through launchError, which also sets
                // quit. After a successful launch it is reported as a living error and no flag
                // changes, so another loss can be reported again.
                if (!launched) {
                    launchError(new LPError(LPError.CODE_ERROR_NETWORK_FAILURE, message));
                } else {
                    listener.onLivingError(new LPError(LPError.CODE_ERROR_MASTERSERVER_LOSE_CONNECTION, message));
                }
            }
        });
        return liveRoom;
    }

    /**
     * Only these five types change state here; other types are left to the proxies and view models
     * that read the connection's frames.
     */
    private void onFrame(JsonObject frame) {
        String type = RoomConnection.typeOf(frame);
        if ("enter_res".equals(type)) {
            onEnterAnswer(frame);
        } else if ("state".equals(type)) {
            onState(frame);
        } else if ("class_start".equals(type)) {
            classStarted = true;
        } else if ("class_end".equals(type)) {
            classStarted = false;
        } else if ("kick_out".equals(type)) {
            kicked = true;
        }
    }

    /**
     * Accepts one answer only. A missing or false "ok" is a refusal: code 3 maps to enter-room
     * forbidden and any other code to invalid params. For example {"ok":false,"code":3} fails with
     * forbidden and the default message.
     */
    private void onEnterAnswer(JsonObject res) {
        if (launched || entered) {
            return;
        }
        if (!res.has("ok") || !res.get("ok").getAsBoolean()) {
            int code = res.has("code") ? res.get("code").getAsInt() : 0;
            String message = res.has("message") ? res.get("message").getAsString() : "entering the room was refused";
            int errorCode = code == 3 ? LPError.CODE_ERROR_ENTER_ROOM_FORBIDDEN : LPError.CODE_ERROR_INVALID_PARAMS;
            launchError(new LPError(errorCode, message));
            return;
        }
        entered = true;
        // A missing or non-object "room" gives an empty LPRoomInfo from parseRoomInfo.
        JsonObject room = object(res, "room");
        roomInfo = parseRoomInfo(room);
        // Both key spellings are tried in order; a config that parses to null leaves the default
        // one in place.
        JsonObject partner = object(res, "partner_config", "partnerConfig");
        if (partner != null) {
            LPPartnerConfig parsed = (LPPartnerConfig) LPFrameProxy.parse(wrap(partner), LPPartnerConfig.class);
            if (parsed != null) partnerConfig = parsed;
        }
        JsonObject auth = object(res, "admin_auth", "adminAuth");
        if (auth != null) {
            adminAuth = (LPAdminAuthModel) LPFrameProxy.parse(wrap(auth), LPAdminAuthModel.class);
        }
        // wrap puts the object under "value", the shape passed to LPFrameProxy.parse here. If it
        // parses to null, a new LPUserModel("") is used, so the role checks always have a user
        // after entering.
        currentUser = (LPUserModel) LPFrameProxy.parse(wrap(object(res, "user")), LPUserModel.class);
        if (currentUser == null) {
            currentUser = new LPUserModel("");
        }
        organizationUser = flag(object(res, "user"), "organization");
        if (res.has("file_server") && res.get("file_server").isJsonPrimitive()) {
            fileServer = res.get("file_server").getAsString();
        }
        if (res.has("token") && res.get("token").isJsonPrimitive()) {
            roomToken = res.get("token").getAsString();
        }
        if (room != null && room.has("mediaType")) {
            // Media type 1 is Audio; any other number is Video.
            roomMediaType = room.get("mediaType").getAsInt() == 1 ? LPConstants.LPMediaType.Audio : LPConstants.LPMediaType.Video;
        }
        if (room != null && room.has("template")) {
            // Matches the template by name; with no match templateType stays VIDEO.
            for (LPConstants.TemplateType t : LPConstants.TemplateType.values()) {
                if (t.getTemplateName().equals(room.get("template").getAsString())) templateType = t;
            }
        }
        // The launch is not done yet: it ends when the "state" frame comes in onState.
        listener.onLaunchSteps(3, LAUNCH_STEPS);
    }

    private void onState(JsonObject state) {
        // Only the first state frame after an accepted enter answer counts; one that comes before
        // entering, or any later one, is ignored.
        if (!entered || launched) {
            return;
        }
        // A missing "classStarted" reads as not started.
        classStarted = state.has("classStarted") && state.get("classStarted").getAsBoolean();
        // The state's "last" object goes to the connection before the last(...) read just below,
        // which reads through the connection; isAllInParentRoom and isBroadcasting read through it
        // too.
        connection.keepLast(object(state, "last"));
        // The room's graphic-live set-up; none reads as status 0.
        JsonObject graphic = connection.last("graphic_live_config");
        Object config = graphic == null ? null : LPFrameProxy.parse(graphic, LPGraphicLiveConfigModel.class);
        roomInfo.graphicLiveConfig = config != null ? (LPGraphicLiveConfigModel) config : new LPGraphicLiveConfigModel();
        // The connection is marked entered and the online users are set before launched and
        // onLaunchSuccess, so getPresenterUser already finds them inside the success callback.
        connection.setEntered();
        onlineUsers.setUsers(state.getAsJsonArray("users"));
        launched = true;
        listener.onLaunchSteps(4, LAUNCH_STEPS);
        listener.onLaunchSuccess(liveRoom);
    }

    /**
     * Runs once. Setting both launched and quit makes onLost, onEnterAnswer, onState and quitRoom
     * do nothing afterwards; then the subscription is dropped and the connection closed before the
     * listener hears the error.
     */
    private void launchError(LPError error) {
        if (launched || quit) {
            return;
        }
        launched = true;
        quit = true;
        disposables.clear();
        connection.close();
        listener.onLaunchError(error);
    }

    /**
     * Each field takes the camel-case key first, then the snake-case one. With no room type,
     * LPRoomType.from(0) is used.
     */
    private static LPRoomInfo parseRoomInfo(JsonObject room) {
        LPRoomInfo info = new LPRoomInfo();
        if (room == null) {
            return info;
        }
        JsonElement id = room.has("roomId") ? room.get("roomId") : room.get("room_id");
        if (id != null) info.roomId = id.getAsLong();
        if (room.has("title")) info.title = room.get("title").getAsString();
        JsonElement type = room.has("roomType") ? room.get("roomType") : room.get("room_type");
        info.roomType = LPConstants.LPRoomType.from(type == null ? 0 : type.getAsInt());
        if (room.has("newGroupLive")) info.newGroupLive = room.get("newGroupLive").getAsInt();
        return info;
    }

    /**
     * Returns the value of the first key that holds an object; non-object values are skipped, so
     * {"user": "x"} gives null, as does a null parent.
     */
    private static JsonObject object(JsonObject parent, String... keys) {
        if (parent == null) {
            return null;
        }
        for (String key : keys) {
            if (parent.has(key) && parent.get(key).isJsonObject()) {
                return parent.getAsJsonObject(key);
            }
        }
        return null;
    }

    private static JsonObject wrap(JsonObject value) {
        JsonObject frame = new JsonObject();
        frame.add("value", value);
        return frame;
    }

    // ---- LiveRoom: the members with real state (the others are frames, see LPFrameProxy) ----

    public void quitRoom() {
        // A second call does nothing. After a launch error quit is already true, so onQuitRoom is
        // not heard then. onQuitRoom is posted to the main thread.
        if (quit) {
            return;
        }
        quit = true;
        disposables.clear();
        connection.close();
        mainHandler.post(listener::onQuitRoom);
    }

    public LPRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public LPPartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public LPAdminAuthModel getAdminAuth() {
        return adminAuth;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public IUserModel getPresenterUser() {
        // The first online user of type Teacher, in the order of the online list; null when there
        // is none.
        for (IUserModel user : onlineUsers.getOnlineUserList()) {
            if (user.getType() == LPConstants.LPUserType.Teacher) {
                return user;
            }
        }
        return null;
    }

    public LPConstants.TemplateType getTemplateType() {
        return templateType;
    }

    public LPConstants.LPMediaType getRoomMediaType() {
        return roomMediaType;
    }

    public boolean isTeacher() {
        return currentUser != null && currentUser.type == LPConstants.LPUserType.Teacher;
    }

    public boolean isTeacherOrAssistant() {
        return currentUser != null && (currentUser.type == LPConstants.LPUserType.Teacher
                || currentUser.type == LPConstants.LPUserType.Assistant);
    }

    public boolean isGroupTeacherOrAssistant() {
        // isTeacherOrAssistant checks for null first, so currentUser is set when groupId is read.
        return isTeacherOrAssistant() && currentUser.groupId != 0;
    }

    public boolean isAudition() {
        return currentUser != null && currentUser.isAudition;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    // ---- room control: from the user's role, and from what the room or a participant sent ----

    private static boolean flag(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).getAsBoolean();
    }

    public boolean isAdmin() {
        return isTeacherOrAssistant();
    }

    public boolean isOrganizationUser() {
        return organizationUser;
    }

    /**
     * Copies the ladder from LOW up to the recorder's highest definition, inclusive. With HIGH
     * that is index 2, so LOW, _360 and HIGH. A definition missing from the ladder gives index -1,
     * so the list is empty.
     */
    public List<LPConstants.LPResolutionType> getResolutionList() {
        List<LPConstants.LPResolutionType> ladder = Arrays.asList(LPConstants.LPResolutionType.LOW,
                LPConstants.LPResolutionType._360, LPConstants.LPResolutionType.HIGH, LPConstants.LPResolutionType._540,
                LPConstants.LPResolutionType._720, LPConstants.LPResolutionType._1080);
        // The copy into an ArrayList matters: the sublist of Arrays.asList has a fixed size, and
        // remove on it would throw UnsupportedOperationException.
        List<LPConstants.LPResolutionType> list = new ArrayList<>(ladder.subList(0, ladder.indexOf(recorder.getMaxVideoDefinition()) + 1));
        // _720 stays only in NewSmallGroup rooms or when the partner supports 720p. With max _1080
        // in another room without support, the list is LOW, _360, HIGH, _540, _1080.
        if (roomInfo.roomType != LPConstants.LPRoomType.NewSmallGroup && !partnerConfig.support720p) {
            list.remove(LPConstants.LPResolutionType._720);
        }
        return list;
    }

    public boolean isParentRoom() {
        // A null user or group id 0 counts as the parent room.
        return currentUser == null || currentUser.groupId == 0;
    }

    /**
     * Whether everyone is in the parent room: the last class switch ("class_switch_state" 0, or
     * none yet) says so; 1 is everyone in the group rooms.
     */
    public boolean isAllInParentRoom() {
        JsonObject last = connection.last("class_switch_state");
        return last == null || !last.has("value") || last.get("value").getAsInt() == 0;
    }

    public boolean isBroadcasting() {
        // True only when the last "broadcast_begin" frame has a true "status"; false before any.
        JsonObject last = connection.last("broadcast_begin");
        return flag(last, "status");
    }

    public void requestClassStart() {
        JsonObject payload = new JsonObject();
        // Sends the local clock in epoch milliseconds.
        payload.addProperty("time", System.currentTimeMillis());
        connection.send("class_start", payload);
    }

    public Observable<Integer> getObservableOfClassStart() {
        // Each "class_start" frame emits 1 and each "class_end" frame emits 0. Both are read
        // straight from the connection, apart from the classStarted field that onFrame keeps.
        return connection.frames("class_start").map(frame -> 1);
    }

    public Observable<Integer> getObservableOfClassEnd() {
        return connection.frames("class_end").map(frame -> 0);
    }

    public Observable<Long> getObservableOfRealStartTime() {
        // Takes the frame's "time" when present, otherwise the local clock when the frame arrives.
        return connection.frames("class_start").map(frame ->
                frame.has("time") ? frame.get("time").getAsLong() : System.currentTimeMillis());
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public LiveShowVM getLiveShowVM() {
        return liveShowVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public MediaVM getMediaVM() {
        return mediaVM;
    }

    public StudyRoomVM getStudyRoomVM() {
        return studyRoomVM;
    }

    public DocListVM getDocListVM() {
        return docListVM;
    }

    public CloudFileVM getCloudFileVM() {
        return cloudFileVM;
    }

    public LiveEEVM getLiveEEVM() {
        return liveEEVM;
    }

    public ZXYBVM getZXYBVM() {
        return zxybVM;
    }

    public LPRecorder getRecorder() {
        return recorder;
    }

    public LPPlayer getPlayer() {
        return player;
    }

    public Observable<LPResponseWithProgressMergedModel<Integer, LPUploadDocModel>> uploadFile(String path) {
        // fileServer is still null before the enter answer and also when the answer has no
        // primitive "file_server"; it is passed on as is.
        return LPFileUploader.upload(fileServer, path);
    }

    // ---- LPSDKContext ----

    @Override
    public GlobalVM getGlobalVM() {
        return globalVM;
    }

    @Override
    public LPWebServer getWebServer() {
        // Web requests go to the room as frames too; the answer is the "<type>_res" frame.
        return (roomId, token, from) -> {
            // The request frame goes out when the returned function is called, not on subscribe,
            // and token is not sent. Every "graphic_live_data_res" frame is parsed and emitted,
            // and one that parses to null is dropped.
            JsonObject payload = new JsonObject();
            payload.addProperty("room_id", roomId);
            payload.addProperty("from", from);
            connection.send("graphic_live_data", payload);
            return connection.frames("graphic_live_data_res").concatMap(frame -> {
                Object value = LPFrameProxy.parse(frame, LPGraphicLiveDataModel.class);
                return value == null ? Observable.empty() : Observable.just((LPGraphicLiveDataModel) value);
            });
        };
    }

    @Override
    public String getRoomToken() {
        return roomToken;
    }

    /**
     * The context given to enterRoom, kept as passed.
     */
    public Context getContext() {
        return context;
    }

    /**
     * The proxy that enterRoom returned, set in launch.
     */
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }
}
