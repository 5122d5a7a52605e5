/*
 * Runs a JSON-RPC client for a live room over the websocket that WSServer manages, turning login,
 * role and mix-transcode calls into numbered requests and incoming frames into values on Rx
 * subjects. Every request except login is parked until the login subject holds a value, and is
 * then sent with a fresh id. Replies carry only an id, so they are matched to the oldest in-flight
 * request and handled strictly in send order, with early replies held until their turn. Frames
 * without an id are treated as server notifications and dispatched by their method name. While
 * connected a heartbeat goes out every HEART_PERIOD seconds, and each failure moves to the next
 * backup address and reconnects.
 */
package com.baijiayun.blive.network;

import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.LoginRes;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.RpcReqModel;
import com.baijiayun.blive.bean.RpcResModel;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.context.BLiveDef;
import com.baijiayun.blive.utils.BLiveLogger;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public class RoomServer extends WSServer {

    /**
     * Heartbeat interval in seconds, passed to Flowable.interval with TimeUnit.SECONDS.
     */
    private static final int HEART_PERIOD = 10;
    private static final String TAG = "BRoomServer";
    /**
     * Created lazily by getSubjectOfLogin(); whether it holds any value, true or false, is what
     * opens the gate in sendMessage(String, JsonObject).
     */
    private BehaviorSubject<Boolean> subjectOfLogin;
    /**
     * The three mix-address subjects are BehaviorSubjects, so a late subscriber still receives the
     * most recent stream added, updated or removed.
     */
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressAdd;
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressUpdate;
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressRemove;
    private PublishSubject<Boolean> subjectOfConflictLogin;
    private PublishSubject<String> subjectOfKickOut;
    private PublishSubject<String> subjectOfReleaseRoom;
    private PublishSubject<User> subjectOfSwitchRole;
    private PublishSubject<String> subjectOfStartMixTranscode;
    private PublishSubject<String> subjectOfStopMixTranscode;
    private PublishSubject<Boolean> subjectOfPullStreamAgain;
    private Disposable disposableOfHeartbeat;
    private PublishSubject<Throwable> subjectOfFailure;

    private static final String JSON_RPC = "jsonrpc";
    private static final String ID = "id";
    private static final String METHOD = "method";
    private static final String PARAMS = "params";
    private static final String RESULT = "result";

    private static final String RELEASE_ROOM = "releaseRoom";

    private static final String LOGIN_REQ = "loginReq";
    private static final String SWITCH_ROLE = "switchRole";
    private static final String START_MIX_TRANSCODE = "startMixTranscode";
    private static final String STOP_MIX_TRANSCODE = "stopMixTranscode";
    private static final String KICK_OUT = "kickOutUser";
    private static final String PULL_STREAM_AGAIN = "pullStreamAgain";
    //通知
    //合流增加流
    private static final String STREAM_ADDED = "streamAdded";
    //合流移除流
    private static final String STREAM_REMOVED = "streamRemoved";
    //流更新
    private static final String STREAM_UPDATE = "streamUpdate";
    private static final String MIX_NOTIFICATION = "mixedNotification";
    private static final String USER_UPDATE = "userUpdate";
    //心跳
    private static final String HEART_BEAT = "heartbeat";
    private static final String CONFLICT_LOGIN = "conflictLogin";
    private static final String TIMESTAMP = "timestamp";
    /**
     * Last id handed out; it is incremented before each send, so the first request goes out with
     * id 1.
     */
    private volatile long rpcId = 0;
    /**
     * Requests sent and not yet answered, oldest at the head; its order defines the order in which
     * replies are handled.
     */
    private final ConcurrentLinkedQueue<Task> workingQueue = new ConcurrentLinkedQueue<>();
    /**
     * Replies that arrived before the reply to the request at the head of workingQueue, keyed by
     * their id until their turn comes.
     */
    private final HashMap<Long, Task> cashQueue = new HashMap<>();
    /**
     * Requests made before any login result, kept in call order and sent by checkWaitingList().
     */
    private final List<Task> waitingList = new ArrayList<>();
    private ReportManager reportManager = ReportManager.getInstance();

    public RoomServer() {
        super();
        setClientName(RoomServer.class.getSimpleName());
        subjectOfMixAddressAdd = BehaviorSubject.create();
        subjectOfMixAddressUpdate = BehaviorSubject.create();
        subjectOfMixAddressRemove = BehaviorSubject.create();
        subjectOfConflictLogin = PublishSubject.create();
        //踢人
        subjectOfKickOut = PublishSubject.create();
        subjectOfReleaseRoom = PublishSubject.create();
        subjectOfPullStreamAgain = PublishSubject.create();
    }

    @Override
    protected void sendMessage(String content) {
        super.sendMessage(content);
        BLiveLogger.d(TAG, "req:" + content);
    }

    /**
     * Login always goes straight out; any other method, heartbeats included, is parked while the
     * login subject is still empty. The parked Task keeps the current rpcId without incrementing
     * it, and that id is never used, because checkWaitingList assigns a new one. A sent request is
     * queued before it is written, so its reply can always find it in workingQueue.
     */
    private void sendMessage(String method, JsonObject params) {
        //login method 特殊处理。other方法延迟到login成功后
        if (!LOGIN_REQ.equals(method) && getSubjectOfLogin().getValue() == null) {
            waitingList.add(new Task(rpcId, method, params));
            BLiveLogger.d(TAG, "rs state error");
            return;
        }
        rpcId++;
        workingQueue.add(new Task(rpcId, method, params));
        RpcReqModel reqModel = new RpcReqModel<>();
        reqModel.setId(rpcId);
        reqModel.setMethod(method);
        reqModel.setParams(params);
        sendMessage(gson.toJson(reqModel));
    }


    @Override
    public void onMessage(IBJNetworkClient networkClient, String message) {
        super.onMessage(networkClient, message);
        BLiveLogger.d(TAG, "res:" + message);
        JsonObject json = jsonParser.parse(message).getAsJsonObject();
        // Frames without an "id" are notifications; when "method" is also absent the name stays
        // "", which matches no case in handleMessage and is dropped.
        if (!json.has(ID)) {
            //无ID是通知消息
            String methodName = "";
            if (json.has(METHOD)) {
                methodName = json.get(METHOD).getAsString();
            }
            Task task = new Task(0, methodName, json);
            handleMessage(task);
        } else {
            if (json.has(ID)) {
                // The id is read as an int and widened to long in the Task, so it compares
                // directly with the long ids in workingQueue.
                int key = json.get(ID).getAsInt();
                judge(new Task(key, json));
            }
        }
    }

    //判断是否保证message的有序性
    private void judge(Task task) {
        if (task != null) {
            Task rpcTask = workingQueue.peek();
            if (rpcTask != null) {
                if (rpcTask.id == task.id) {
                    divideMessageThroughQueue(task);
                    Task nextRpc = workingQueue.peek();
                    while (!cashQueue.isEmpty() && !workingQueue.isEmpty() && (nextRpc != null) && (cashQueue.containsKey(nextRpc.id))) {
                        long rpc = nextRpc.id;
                        divideMessageThroughQueue(cashQueue.get(rpc));
                        cashQueue.remove(rpc);
                        nextRpc = workingQueue.peek();
                    }
                } else {
                    cashQueue.put(task.id, task);
                }
            }
        }
    }

    /**
     * Removes the head request and copies its method onto the reply, because replies carry no
     * method and handleMessage switches on it. The catch lets a throwing handler fail alone, so
     * the drain loop in judge keeps going.
     */
    private void divideMessageThroughQueue(Task task) {
        Task poll = workingQueue.poll();
        if (poll != null) {
            task.method = poll.method;
        }
        try {
            handleMessage(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every parked request in the order it was parked, each under a new id and queued before
     * it is sent, then empties the list so none is sent twice.
     */
    private void checkWaitingList() {
        for (Task value : waitingList) {
            rpcId++;
            workingQueue.add(new Task(rpcId, value.method, value.content));
            RpcReqModel reqModel = new RpcReqModel<>();
            reqModel.setId(rpcId);
            reqModel.setMethod(value.method);
            reqModel.setParams(value.content);
            sendMessage(gson.toJson(reqModel));
        }
        waitingList.clear();
    }

    /**
     * Emits on the subject that matches the method, and for some methods sends one action report.
     * reportStr names the report, and an empty value means no report; resultType stays 2 unless a
     * stream or user update sets it to 1.
     */
    private void handleMessage(Task customTask) {
        int resultType = 2;
        String reportStr = "";
        JsonObject action_params = new JsonObject();

        long chainStartTs = System.currentTimeMillis();
        switch (customTask.method) {
            // Produces only a report carrying the taskId from "params"; no subject emits.
            case MIX_NOTIFICATION:
                JsonObject paramsNotSwitcher = customTask.content.get(PARAMS) != null ? customTask.content.get(PARAMS).getAsJsonObject() : null;
                if (paramsNotSwitcher != null && paramsNotSwitcher.has("taskId") && paramsNotSwitcher.get("taskId") != null) {
                    action_params.addProperty("taskId", paramsNotSwitcher.get("taskId").getAsString());
                    reportStr = MIX_NOTIFICATION;
                }
                break;
            case LOGIN_REQ:
                RpcResModel<LoginRes> resModel = gson.fromJson(customTask.content, new TypeToken<RpcResModel<LoginRes>>() {}.getType());
                Log.i("login: ", customTask.content.toString());
                // A result with a non-zero code or a missing result emits false on the login
                // subject, and the waiting list is still flushed below.
                if (resModel.getResult() != null) {
                    String traceIdTmp = resModel.getResult().getCallId();
                    if (traceIdTmp != null) {
                        reportManager.setCallId(traceIdTmp);
                    }
                    if (resModel.getResult().getCode() == 0) {
                        BLiveLogger.d(TAG, "login success");
                        getSubjectOfLogin().onNext(true);
                    } else {
                        BLiveLogger.d(TAG, "login fail");
                        getSubjectOfLogin().onNext(false);
                    }
                } else {
                    BLiveLogger.d(TAG, "login fail");
                    getSubjectOfLogin().onNext(false);
                }
                // Runs on every login reply, success or failure, because any value on the login
                // subject has already opened the gate for later requests.
                checkWaitingList();
                break;
            case STREAM_ADDED:
                // Each of the three stream cases reads the "result" object as a
                // MixSteamAddressBean and emits it only when that object is present.
                RpcResModel<MixSteamAddressBean> resModelAdd = gson.fromJson(customTask.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {}.getType());
                if (resModelAdd.getResult() != null) {
                    subjectOfMixAddressAdd.onNext(resModelAdd.getResult());
                    resultType = 1;
                    reportStr = "streamAdded";
                    action_params.addProperty("taskId", resModelAdd.getResult().getTaskId());
                }
                break;
            case STREAM_REMOVED:
                RpcResModel<MixSteamAddressBean> resModelRemove = gson.fromJson(customTask.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {}.getType());
                if (resModelRemove.getResult() != null) {
                    subjectOfMixAddressRemove.onNext(resModelRemove.getResult());
                    resultType = 1;
                    reportStr = "streamRemove";
                    action_params.addProperty("taskId", resModelRemove.getResult().getTaskId());
                }
                break;
            case STREAM_UPDATE:
                RpcResModel<MixSteamAddressBean> resModelUpdate = gson.fromJson(customTask.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {}.getType());
                if (resModelUpdate.getResult() != null) {
                    subjectOfMixAddressUpdate.onNext(resModelUpdate.getResult());
                    resultType = 1;
                    reportStr = "streamUpdate";
                    action_params.addProperty("taskId", resModelUpdate.getResult().getTaskId());
                }
                break;
            case KICK_OUT:
                // Emits the "userId" from the notification's "params"; when "params" or "userId"
                // is missing, nothing is emitted.
                JsonObject params = customTask.content;
                if (params.has(PARAMS)) {
                    JsonObject object = params.get(PARAMS).getAsJsonObject();
                    if (object != null && object.has("userId")) {
                        String userId = object.get("userId").getAsString();
                        getSubjectOfKickOut().onNext(userId);
                    }
                }
                break;
            case START_MIX_TRANSCODE:
                // Emits the task id from the reply and reports it under MIX_NOTIFICATION.
                RpcResModel<MixSteamAddressBean> resultModelBeanStart = gson.fromJson(customTask.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {}.getType());
                if (resultModelBeanStart.getResult() != null) {
                    getSubjectOfStartMixTranscode().onNext(resultModelBeanStart.getResult().getTaskId());
                    reportStr = MIX_NOTIFICATION;
                    action_params.addProperty("taskId", resultModelBeanStart.getResult().getTaskId());
                }
                break;
            case STOP_MIX_TRANSCODE:
                RpcResModel<MixSteamAddressBean> resultModelStop = gson.fromJson(customTask.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {}.getType());
                if (resultModelStop.getResult() != null) {
                    getSubjectOfStopMixTranscode().onNext(resultModelStop.getResult().getTaskId());
                }
                break;
            case RELEASE_ROOM:
                JsonObject object = customTask.content;
                Log.i(RELEASE_ROOM, object.toString());
                if (object.has(PARAMS)) {
                    JsonObject paramsRelease = object.get(PARAMS).getAsJsonObject();
                    if (paramsRelease != null && paramsRelease.has("reason")) {
                        String reason = paramsRelease.get("reason").getAsString();
                        getSubjectOfReleaseRoom().onNext(reason);
                    }
                }
                break;
            case SWITCH_ROLE:
                Log.i("BRoomServer", "handleMessage: switch_role: " + customTask.content);
                RpcResModel<User> resultModelRole = gson.fromJson(customTask.content, new TypeToken<RpcResModel<User>>() {}.getType());
                // The new role is emitted only when the result is present and its code is 0.
                if (resultModelRole.getResult() != null && resultModelRole.getResult().getCode() == 0) {
                    getSubjectOfSwitchRole().onNext(resultModelRole.getResult());
                }
                break;
            case USER_UPDATE:
                Log.i(TAG, "handleMessage: user_update: " + customTask.content);
                RpcResModel<User> resultModelUser = gson.fromJson(customTask.content, new TypeToken<RpcResModel<User>>() {}.getType());
                // Produces only a report, and only when userId and roleType are both present; no
                // subject emits.
                User user = resultModelUser.getResult();
                if (user != null && user.getUserId() != null && user.getRoleType() != null) {
                    action_params.addProperty("userId", user.getUserId());
                    action_params.addProperty("roleType", user.getRoleType().getType());
                    resultType = 1;
                    reportStr = "userUpdate";
                }
                break;
            case PULL_STREAM_AGAIN: {
                Log.i(TAG, "handleMessage: pull stream again start..." + customTask.method + " " + customTask.toString());
                subjectOfPullStreamAgain.onNext(true);
                break;
            }
            case CONFLICT_LOGIN:
                subjectOfConflictLogin.onNext(true);
                break;
        }
        if (!reportStr.isEmpty()) {
            reportManager.reportRetrofit("action", reportStr, chainStartTs, 1, chainStartTs, chainStartTs, "", 200, action_params, resultType);
        }
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressAdd() {
        return subjectOfMixAddressAdd;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressUpdate() {
        return subjectOfMixAddressUpdate;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressRemove() {
        return subjectOfMixAddressRemove;
    }

    public PublishSubject<Boolean> getSubjectOfConflictLogin() {
        return subjectOfConflictLogin;
    }

    /**
     * Serializes the request to JSON and sends it as LOGIN_REQ, which is the only method that
     * bypasses the login gate.
     */
    public void login(LoginReq loginReq) {
        sendMessage(LOGIN_REQ, jsonParser.parse(gson.toJson(loginReq)).getAsJsonObject());
    }

    /**
     * Lazily created; calling this from sendMessage is what creates the subject before the first
     * login reply.
     */
    public BehaviorSubject<Boolean> getSubjectOfLogin() {
        if (subjectOfLogin == null) {
            subjectOfLogin = BehaviorSubject.create();
        }
        return subjectOfLogin;
    }

    public PublishSubject<String> getSubjectOfKickOut() {
        return subjectOfKickOut;
    }

    public PublishSubject<String> getSubjectOfReleaseRoom() {
        return subjectOfReleaseRoom;
    }

    public PublishSubject<User> getSubjectOfSwitchRole() {
        if (subjectOfSwitchRole == null) {
            subjectOfSwitchRole = PublishSubject.create();
        }
        return subjectOfSwitchRole;
    }

    public PublishSubject<String> getSubjectOfStartMixTranscode() {
        if (subjectOfStartMixTranscode == null) {
            subjectOfStartMixTranscode = PublishSubject.create();
        }
        return subjectOfStartMixTranscode;
    }

    public PublishSubject<String> getSubjectOfStopMixTranscode() {
        if (subjectOfStopMixTranscode == null) {
            subjectOfStopMixTranscode = PublishSubject.create();
        }
        return subjectOfStopMixTranscode;
    }

    public PublishSubject<Boolean> getSubjectOfPullStreamAgain() {
        if (subjectOfPullStreamAgain == null) {
            subjectOfPullStreamAgain = PublishSubject.create();
        }
        return subjectOfPullStreamAgain;
    }

    /**
     * TextUtils.isEmpty covers both null and "", and either one sends an empty taskId. "layouts"
     * holds the whole params object serialized. The report is sent as the request goes out, with
     * resultType 2 and empty action params.
     */
    public void startMixTranscode(BLiveDef.MixStreamParams mixStreamParams, String appId, String roomId) {
        JsonObject params = new JsonObject();
        params.addProperty("appId", appId);
        params.addProperty("roomId", roomId);
        params.addProperty("taskId", TextUtils.isEmpty(mixStreamParams.getMixStreamId()) ? "" : mixStreamParams.getMixStreamId());
        params.add("layouts", jsonParser.parse(gson.toJson(mixStreamParams)));
        long ts = System.currentTimeMillis();
        sendMessage(START_MIX_TRANSCODE, params);
        JsonObject action_params = new JsonObject();
        reportManager.reportRetrofit("action", START_MIX_TRANSCODE, ts, 1, ts, ts, "", 200, action_params, 2);
    }

    /**
     * Asks the server to stop every stream of the task ("stop": "all") and reports the request
     * with its taskId.
     */
    public void stopMixTranscode(String taskId) {
        JsonObject params = new JsonObject();
        params.addProperty("taskId", taskId);
        params.addProperty("stop", "all");
        long ts = System.currentTimeMillis();
        sendMessage(STOP_MIX_TRANSCODE, params);
        JsonObject action_params = new JsonObject();
        action_params.addProperty("taskId", taskId);
        reportManager.reportRetrofit("action", STOP_MIX_TRANSCODE, ts, 1, ts, ts, "", 200, action_params, 2);
    }

    /**
     * The same params object is both sent and used as the report's action params.
     */
    public void switchRole(BLiveDef.BLiveRoleType roleType) {
        JsonObject params = new JsonObject();
        params.addProperty("roleType", roleType.getType());
        long ts = System.currentTimeMillis();
        sendMessage(SWITCH_ROLE, params);
        reportManager.reportRetrofit("action", SWITCH_ROLE, ts, 1, ts, ts, "", 200, params, 2);
    }

    /**
     * Sends the current time in milliseconds; HEART_BEAT has no case in handleMessage, so its
     * reply only advances workingQueue.
     */
    private void requestHeart() {
        JsonObject params = new JsonObject();
        params.addProperty(TIMESTAMP, System.currentTimeMillis());
        sendMessage(HEART_BEAT, params);
    }

    /**
     * The first tick comes one full period after subscribing. onBackpressureDrop discards ticks
     * the main thread cannot take in time, and observeOn makes each send run on the main thread.
     */
    private Disposable subscribeHeartBeat() {
        return Flowable.interval(HEART_PERIOD, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> requestHeart());
    }

    public PublishSubject<Throwable> getSubjectOfFailure() {
        if (subjectOfFailure == null) {
            subjectOfFailure = PublishSubject.create();
        }
        return subjectOfFailure;
    }


    /**
     * Advances cyclically through the backup addresses, counts the attempt and reconnects at once.
     * Example with three backups: backupIndex starts at -1, and successive failures give 0, 1, 2,
     * then 0 again. With no backups the index is left unchanged.
     */
    @Override
    public void onFailure(IBJNetworkClient networkClient, Throwable e) {
        if (backupIpAddrs.size() > 0)
            backupIndex = (++backupIndex) % backupIpAddrs.size();
        reconnectCount++;
        connect();

    }

    @Override
    public void onStateChanged(IBJNetworkClient networkClient, BJNetworkClientState state) {
        super.onStateChanged(networkClient, state);
        BLiveLogger.d(TAG, "onStateChanged:" + state);
        // Heartbeats start on Connected, and any other state disposes the running subscription, so
        // heartbeats are sent only while a connection is up.
        if (state == BJNetworkClientState.Connected) {
            disposableOfHeartbeat = subscribeHeartBeat();
        } else {
            if (disposableOfHeartbeat != null)
                disposableOfHeartbeat.dispose();
        }
    }

    /**
     * Copies the list so later changes by the caller have no effect, turns null into an empty
     * list, and sets the index to -1 so the first failure picks address 0.
     */
    public void setBackupIpAddrs(List<Agent> backupIpAddrs) {
        if (backupIpAddrs != null)
            this.backupIpAddrs = new ArrayList<>(backupIpAddrs);
        else
            this.backupIpAddrs = new ArrayList<>();
        backupIndex = -1;
    }

    /**
     * Resets the backup position and attempt count to the same starting values that
     * setBackupIpAddrs uses.
     */
    public void reset() {
        backupIndex = -1;
        reconnectCount = 0;
    }

    /**
     * Drops in-flight requests and cached replies so replies from the old connection cannot match.
     * rpcId keeps counting, and waitingList is kept.
     */
    @Override
    public void disconnect() {
        super.disconnect();
        workingQueue.clear();
        cashQueue.clear();
    }

    /**
     * A request or a reply: id is its rpc id, or 0 for a notification. method is null for a reply
     * until divideMessageThroughQueue fills it from the matching request. content holds the
     * request params or the whole incoming JSON.
     */
    private static class Task {
        public long id;
        public String method;
        public JsonObject content;

        public Task(long id, JsonObject content) {
            this.id = id;
            this.content = content;
        }

        public Task(long id, String method, JsonObject content) {
            this.id = id;
            this.method = method;
            this.content = content;
        }
    }
}
