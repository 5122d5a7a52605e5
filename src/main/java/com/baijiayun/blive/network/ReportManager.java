/*
 * Builds JSON event reports and posts them to a configurable endpoint through Retrofit and RxJava,
 * and tracks the device's network type. initReport must run first: it stores the room, user and
 * role fields, builds the HTTP client and service from the report URL, reads a device id and
 * registers a connectivity receiver. Each reportRetrofit call wraps those shared fields, a running
 * sequence number and a fresh event id into a one-entry "reports" array, then posts it after a
 * short random delay unless a level/role filter drops it. Network changes seen by the receiver
 * update networkType and are themselves reported.
 */
package com.baijiayun.blive.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baijiayun.blive.bean.ResponModel;
import com.baijiayun.blive.context.BLive;
import com.baijiayun.blive.context.BLiveDef;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportManager {

    /**
     * Created on the first getInstance call and cleared by destory. After that the next
     * getInstance builds a fresh instance, which needs initReport again before it can send
     * anything.
     */
    private static ReportManager instance;

    private final String TAG = "ReportAction";

    private final int TIME_OUT = 10;

    /**
     * Sent unchanged as the "source" field of every report.
     */
    private final int SOURCE = 11;
    private final String PLATFORM = "Android";
    /**
     * Read once, when the instance is constructed.
     */
    private final String VERSION = BLive.getSDKVersion();

    private String reportUrl;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    /**
     * Stays null until initReport runs initRetrofit, and reportRetrofit logs and returns early
     * while it is null.
     */
    private ApiService reportBLiveService;

    /**
     * Holds only the most recently scheduled report timer, because each reportRetrofit call
     * overwrites it. destory therefore disposes only that last one.
     */
    private Disposable disposable;

    // 用户唯一标识符
    private String userId;
    // 用户的一些常规信息
    private String userNumber;
    // 上报序号
    private int seq;
    // BLive的角色标识不同的角色的信息可能被过滤
    private int roleType;
    // 设备标识（IMEI或ANDROID_ID）
    private String deviceIMEI;
    // roomId@appId的
    private String room;
    // brtc的callId
    private String callId;
    /**
     * Replaced by a new random UUID on each wrapData call.
     */
    private String eid;
    // 日志等级
    private int logLevel;
    // 网络状态
    public String networkType;

    /**
     * Non-null exactly while the receiver is registered, which is what keeps register and
     * unregister from running twice.
     */
    private NetChangeBroadcastReceiver netChangeBroadcastReceiver;
    /**
     * Saved by initReport. setNetworkType and the receiver registration both read it, so they
     * depend on initReport having run.
     */
    private Context context;

    private final Gson gson;
    private final Random random;

    // 初始化
    public ReportManager() {
        // Every string field starts non-null so that wrapData can add them as they are, and the
        // network stays "unknown" until a change is seen.
        deviceIMEI = "";
        room = "";
        callId = "";
        userId = "";
        userNumber = "";
        eid = "";
        seq = 0;
        reportUrl = "";
        networkType = "unknown";
        gson = new Gson();
        random = new Random();
    }

    /**
     * The lock plus a second null check make concurrent first callers from getInstance share one
     * instance.
     */
    private static synchronized void createReportManager() {
        if (instance == null) {
            instance = new ReportManager();
        }
    }

    /**
     * The unlocked null check skips synchronisation once the instance exists, so only early calls
     * reach createReportManager.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            createReportManager();
        }
        return instance;
    }

    /**
     * Disposes the pending report timer and unregisters the receiver before dropping the instance.
     * The receiver is only non-null after initReport has set the context that unregistering uses.
     */
    public static void destory() {
        if (instance != null) {
            if (instance.disposable != null)
                instance.disposable.dispose();
            instance.unregisterNetChangeReceiver();
            instance = null;
        }
    }

    /**
     * Changes the role that reportRetrofit's filter compares against the audience type.
     */
    public void switchRole(int newRole) {
        roleType = newRole;
    }

    /**
     * Builds the body with wrapData, then sends it only if level is 2 or more, the configured
     * logLevel is below 2, or the current role is not audience. For example, with logLevel 3 a
     * level-1 report from an audience member is dropped, but a level-2 one is sent.
     */
    public void reportRetrofit(String type, String action
            , long ts, int success, long sendTs, long receiveTs
            , String comment, int errorCode, JsonObject option, int level) {
        if (reportBLiveService == null) {
            Log.e(TAG, "reportRetrofit: not initial");
            return;
        }
        JsonObject body = wrapData(type, action, ts, success
                , sendTs, receiveTs, comment, errorCode, option);
        // The body is serialised here, on the caller's thread, so later changes to seq or
        // networkType do not alter this report.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body));
        if (level >= 2 || logLevel < 2 || roleType != BLiveDef.BLiveRoleType.BLiveRoleAudience.getType()) {
            // nextInt(100) gives a wait of 0 to 99 ms before posting.
            int delayMs = random.nextInt(100);
            Log.i("bLiveAction", "random delayMs: " + delayMs);
            // When the timer fires, the post is started. The request runs on the io scheduler, and
            // the success and error handlers run on the Android main thread, where failures are
            // only logged.
            disposable = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(m_disposable ->
                                    reportBLiveService.getBLiveReportRes(requestBody)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(model -> {
                                                if (model.isSuccess()) {
                                                    Log.d(TAG, "report response success code: " + model.getCode());
                                                } else {
                                                    Log.d(TAG, "report response error code: "
                                                            + model.getCode() + " data: " + model.getData() + " msg: " + model.getData());
                                                }
                                            }, e -> Log.e(TAG, "report throw error: " + e.getMessage()))
                    );
        }
    }

    /**
     * An empty room id falls back to the current date in yyyyMMdd form, and an empty user id to
     * the current time in yyyyMMddHHmmss form. The stored room becomes roomId@appId. A null room
     * id or user id throws, because isEmpty is called on it directly.
     */
    public void initReport(String reportRoomId, String roomAppId, String userId, String userNumber
            , int roleType, String reportUrl, int logLevel, Context context) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat todaySDF = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat nowSDF = new SimpleDateFormat("yyyyMMddHHmmss");
        reportRoomId = reportRoomId.isEmpty() ? todaySDF.format(date) : reportRoomId;
        userId = userId.isEmpty() ? nowSDF.format(date) : userId;
        this.room = reportRoomId + "@" + roomAppId;
        this.userId = userId;
        this.roleType = roleType;
        this.reportUrl = reportUrl;
        this.logLevel = logLevel;
        this.userNumber = userNumber;
        Log.d(TAG, "startReport: " + " url: " + reportUrl + " level: " + logLevel
                + " userId: " + userId + " userNumber: " + userNumber);
        this.context = context;
        // Order matters. initRetrofit reads the OkHttp client built just before it and the
        // reportUrl set above, and Retrofit rejects a base URL that does not end in "/".
        // registerNetChangeReceiver needs this.context.
        initOkHttp();
        initRetrofit();
        getIMEI(context);
        registerNetChangeReceiver();

    }

    /**
     * An empty call id is ignored, so any id set earlier is kept.
     */
    public void setCallId(String callId) {
        if (!callId.isEmpty()) {
            this.callId = callId;
        }
    }

    public String getUserId() {
        return userId;
    }

    private void initOkHttp() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(reportUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        reportBLiveService = retrofit.create(ApiService.class);
    }

    /**
     * An empty argument means the active network's type name is read from ConnectivityManager, and
     * the old value is kept if no network is active. Any other argument is stored as given. Either
     * way a level-2 "networkChange" report is sent, and level 2 always passes reportRetrofit's
     * filter, whatever the role.
     */
    private void setNetworkType(String changeNetworkType) {
        long ts = System.currentTimeMillis();
        if (changeNetworkType.isEmpty()) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                networkType = info.getTypeName();
            }
        } else {
            networkType = changeNetworkType;
        }
        reportRetrofit(
                "action", "networkChange",
                ts, 1,
                ts, ts,
                "", 200, new JsonObject(), 2);
        Log.i(TAG, "setNetworkType: " + networkType);
    }

    private void getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Below API 21 ANDROID_ID is used directly. From 21 on getImei is looked up by reflection.
        // Any failure falls back to ANDROID_ID.
        if (Build.VERSION.SDK_INT < 21) {
            //小于5.0，直接获取
            deviceIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.i(TAG, "ANDROID_ID getIMEI: " + deviceIMEI);
        } else {//5.0及以上，反射获取
            try {
                Method method = telephonyManager.getClass().getMethod("getImei");
                deviceIMEI = (String) method.invoke(telephonyManager);
                Log.i(TAG, "telephonyManager reflect getIMEI: " + deviceIMEI);
            } catch (Exception e) {
                Log.e(TAG, "telephonyManager throw: " + e.getMessage());
                deviceIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.i(TAG, "ANDROID_ID getIMEI: " + deviceIMEI);
            }
        }

    }

    /**
     * Builds {"reports":[{...}]} with exactly one entry. It also stores the new UUID in eid and
     * advances seq, so reports are numbered 0, 1, 2 and so on from instance creation.
     */
    private JsonObject wrapData(String type, String action
            , long ts, int success, long sendTs, long receiveTs
            , String comment, int errorCode, JsonObject options) {
        JsonObject requestObj = new JsonObject();
        try {
            JsonObject contentObj = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            contentObj.addProperty("type", type);
            contentObj.addProperty("source", SOURCE);
            contentObj.addProperty("room", room);
            contentObj.addProperty("callId", callId);
            contentObj.addProperty("userId", userId);
            contentObj.addProperty("ts", ts);
            contentObj.addProperty("action", action);
            contentObj.addProperty("sendTs", sendTs);
            contentObj.addProperty("receiveTs", receiveTs);
            contentObj.addProperty("success", success);
            String eid = UUID.randomUUID().toString();
            this.eid = eid;
            contentObj.addProperty("eid", eid);
            contentObj.addProperty("userNum", userNumber);
            contentObj.addProperty("seq", seq);
            // The increment happens after the current value is written, which is why the first
            // report carries seq 0.
            seq += 1;
            contentObj.addProperty("platform", PLATFORM);
            contentObj.addProperty("deviceId", deviceIMEI);
            contentObj.addProperty("version", VERSION);
            contentObj.addProperty("network", networkType);
            contentObj.addProperty("comment", "");
            contentObj.addProperty("errorCode", errorCode);
            contentObj.add("options", options);
            jsonArray.add(contentObj);
            requestObj.add("reports", jsonArray);
        } catch (JsonIOException e) {
            e.printStackTrace();
            Log.d(TAG, "error: " + e.getMessage());
        }
        Log.d(TAG, "wrap: " + requestObj);
        return requestObj;
    }

    /**
     * Listens for CONNECTIVITY_ACTION. The null guard stops a repeated initReport from registering
     * a second receiver.
     */
    protected void registerNetChangeReceiver() {
        if (netChangeBroadcastReceiver == null) {
            netChangeBroadcastReceiver = new NetChangeBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netChangeBroadcastReceiver, filter);
        }
    }

    protected void unregisterNetChangeReceiver() {
        if (netChangeBroadcastReceiver != null) {
            context.unregisterReceiver(netChangeBroadcastReceiver);
            netChangeBroadcastReceiver = null;
        }
    }

    /**
     * Maps the active connection to "wifi", "2G", "3G", "4G" or "unknown" and passes the label to
     * setNetworkType, which records and reports it; an LTE mobile link, for example, gives "4G".
     * When no network is active, nothing is updated or reported.
     */
    class NetChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            int netType = -1;
            if (info != null) {
                netType = info.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    setNetworkType("wifi");
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            setNetworkType("2G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            setNetworkType("3G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            setNetworkType("4G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                            setNetworkType("unknown");
                            break;
                    }
                } else {
                    setNetworkType("unknown");
                }
                Log.i(TAG, "NetChangeBroadcastReceiver onReceive: " + netType);
            }
        }
    }
}
