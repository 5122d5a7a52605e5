/*
 * Gathers SDK log entries into an in-memory batch and posts them as JSON every 30 seconds. Entries
 * are built on the main thread, where calls from other threads are forwarded through
 * mainThreadHandler and the Rx timer delivers its ticks. While an upload runs, new entries go to
 * backupLogList and move to the main list once the response is handled. setConfig or
 * setDefaultConfig start the timer, the setters supply room and user fields stamped onto each
 * entry, and onDestroy sends what is left.
 */
package com.baijiayun.livebase.network.alilog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.LimitedQueue;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.OkHttpHelper;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class AliYunLogHelper {
    private static final String DEFAULT_HOST = "https://data-collection.example/collection/client/sdk_log";
    /**
     * Seconds between upload ticks, used as both the first delay and the period.
     */
    private static final int LOG_REPORT_INTERVAL = 30;
    /**
     * Checked as size <= 200 before each add, so a list can reach 201 entries. Any later entries
     * are dropped rather than replacing old ones.
     */
    private static final int MAX_LOGS_COUNT_ONCE = 200;
    private String roomId;
    private String code;
    private String customEnvironmentPrefix;
    private LPUserModel userModel;
    private String sign;
    private String videoId;
    private String sessionId;
    /**
     * One formatter and one Date are reused for every timestamp, which relies on addLogs
     * formatting only on the main thread.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private final Date date = new Date();
    /**
     * Replays entries logged off the main thread with an empty tag, so any tag is lost. The level
     * check runs again against logLevel as it is at delivery.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper(), msg -> {
        addLogs("", msg.arg1, (String) msg.obj);
        return false;
    });
    /**
     * Entries below this level are dropped. Levels run 0 verbose, 1 debug, 2 error, 3 crash, so
     * the default of 1 drops verbose.
     */
    private int logLevel = 1;
    private int liveType;
    private Disposable timeDispose;
    private final LimitedQueue<String> crashMessageQueue = new LimitedQueue<>(10);
    private String host = DEFAULT_HOST;
    private final List<Map<String, String>> logListOfMap = new ArrayList<>();
    private final List<Map<String, String>> backupLogList = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Volatile because the OkHttp failure callback resets it off the main thread.
     */
    private volatile boolean isReporting;
    private OkHttpClient okHttpClient;
    private String userAgent;

    public static AliYunLogHelper getInstance() {
        return AliYunLogHelperHolder.aliYunLogHelper;
    }

    private AliYunLogHelper() {
        okHttpClient = new OkHttpClient.Builder(OkHttpClientSingleton.getInstance())
                .addInterceptor(new BJYHttpLoggingInterceptor())
                .build();
    }

    /**
     * An empty host keeps the current one, while the level is always replaced. The timer restarts,
     * so each call resets the 30 second countdown.
     */
    public void setConfig(String host, int logLevel) {
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        }
        this.logLevel = logLevel;
        openAutoReport();
    }

    /**
     * Reads a crash file left in the external cache dir, deletes it, then queues its text as a
     * level 3 entry. If logLevel is above 3 that entry is dropped, and the file is already gone.
     */
    public void setDefaultConfig(Context context) {
        //读取上次的crash信息
        File file = new File(context.getExternalCacheDir(), "bjy_crash.txt");
        if (file.exists()) {
            try (
                    FileReader fileReader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                StringBuilder builder = new StringBuilder();
                String readLine = bufferedReader.readLine();
                while (readLine != null) {
                    builder.append(readLine).append("\n");
                    readLine = bufferedReader.readLine();
                }
                //保存上一次crash日志到内存
                file.delete();
                addCrashLog(builder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        openAutoReport();
    }


    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLiveRoomInfo(String roomId, String sign) {
        this.roomId = roomId;
        this.sign = sign;
    }

    public void setUserInfo(LPUserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * The video id is stored in roomId, so fillUserInfo sends it as roomId, and the videoId field
     * is sent only while roomId is empty.
     */
    public AliYunLogHelper setPlaybackRoomInfo(String videoId, String sessionId) {
        this.roomId = videoId;
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Replaces any earlier user with one holding only an id and a name. userNumber is then sent as
     * null and userRole as the text "null".
     */
    public void setUserInfo(String userName, String userId) {
        this.userModel = new LPUserModel();
        this.userModel.userId = userId;
        this.userModel.name = userName;
    }

    public AliYunLogHelper setCustomDomain(String customDomain) {
        this.customEnvironmentPrefix = customDomain;
        return this;
    }

    public AliYunLogHelper setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public AliYunLogHelper setLiveType(int liveType) {
        this.liveType = liveType;
        return this;
    }

    /**
     * Lists code, room, sign and user, then each queued crash message on its own line, read
     * through a copy so the stored queue is left untouched.
     */
    public String getRoomInfo() {
        StringBuilder crashInfo = new StringBuilder();
        LimitedQueue<String> tempQueue = new LimitedQueue<>(20);
        tempQueue.addAll(crashMessageQueue);
        for (String it : tempQueue) {
            crashInfo.append(it).append("\n");
        }
        return "code=" + code + ", roomId=" + roomId + ", sign=" + sign + ", user=" + (userModel == null ? "null" : userModel.toString()) + "\n" + crashInfo;
    }


    /**
     * Restamps already queued entries so they carry the current room and user fields. It then
     * replaces any running timer with a new interval, and timer errors are ignored.
     */
    private void openAutoReport() {
        for (Map<String, String> it : logListOfMap) {
            fillUserInfo(it);
        }
        RxUtils.dispose(timeDispose);
        timeDispose = Observable.interval(LOG_REPORT_INTERVAL, LOG_REPORT_INTERVAL, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onBatchEvent(), throwable -> {
                    // 定时上报出错时忽略
                });

    }

    public void addVerboseLog(String message) {
        addLogs("", 0, message);
    }

    public void addDebugLog(String message) {
        addLogs("", 1, message);
    }

    public void addDebugLog(String tag, String message) {
        addLogs(tag, 1, message);
    }

    public AliYunLogHelper addErrorLog(String message) {
        return addLogs("", 2, message);
    }

    public void addCrashLog(String message) {
        addLogs("", 3, message);
    }

    public void addMessageForCrash(String message) {
        crashMessageQueue.add(message);
    }

    private AliYunLogHelper addLogs(String tag, int level, String log) {
        if (level < logLevel) {
            return this;
        }
        // Only this branch builds entries and touches the lists. Other threads post just level and
        // text to mainThreadHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (level <= 1) {
                LPLogger.d(tag, log);
            } else if (level == 2) {
                LPLogger.e(tag, log);
            }
            Map<String, String> map = new HashMap<>();
            String[] levels = {"verbose", "debug", "warn", "error"};
            map.put("type", "client_sdk_log");
            map.put("customDomain", customEnvironmentPrefix);
            map.put("userAgent", userAgent);
            // Level 2 from addErrorLog is labeled warn and level 3 from addCrashLog error. Level 3
            // also writes nothing to LPLogger.
            map.put("infoLevel", levels[level % 4]);
            map.put("platform", "Android");
            date.setTime(System.currentTimeMillis());
            String time = simpleDateFormat.format(date);

            map.put("timestamp", time);
            map.put("liveType", String.valueOf(liveType));

            fillUserInfo(map);

            StringBuilder insertExtraInfo = new StringBuilder();
            if (!TextUtils.isEmpty(sign)) {
                insertExtraInfo.append("sign:").append(sign);
            }
            //这里可以添加其它标识符
            if (!TextUtils.isEmpty(insertExtraInfo)) {
                map.put("extraInfo", insertExtraInfo.toString());
            }
            map.put("msg", log);

            // While an upload is in flight, logListOfMap is the batch being sent, so new entries
            // wait in the backup list until the response handler moves them back.
            if (isReporting) {
                //此时线程还在上报数据中，可以临时放到备用队列，等请求完成某调回主队列
                if (backupLogList.size() <= MAX_LOGS_COUNT_ONCE) {
                    backupLogList.add(map);
                }
            } else {
                if (logListOfMap.size() <= MAX_LOGS_COUNT_ONCE) {
                    logListOfMap.add(map);
                }
            }
        } else {
            Message message = Message.obtain();
            message.arg1 = level;
            message.obj = log;
            mainThreadHandler.sendMessage(message);
        }
        return this;
    }

    /**
     * Overwrites the identity keys. videoId is written only when roomId is empty, and may then be
     * null. userRole is the text of the enum, and "null" when it is unset.
     */
    private void fillUserInfo(Map<String, String> map) {
        if (userModel != null) {
            map.put("userId", userModel.getUserId());
            map.put("userName", userModel.getName());
            map.put("userNumber", userModel.getNumber());
            map.put("userRole", String.valueOf(userModel.type));
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        if (!TextUtils.isEmpty(roomId)) {
            map.put("roomId", roomId);
        } else {
            map.put("videoId", videoId);
        }

        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
    }

    /**
     * Serializes the whole main list as {"sdkLogs": [...]}, sets isReporting and posts it. A tick
     * with an empty list sends nothing.
     */
    private void onBatchEvent() {
        if (logListOfMap.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sdkLogs", logListOfMap);
        String paramsString = gson.toJson(params);
        isReporting = true;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        okHttpClient.newCall(OkHttpHelper.newPostCall(host, OkHttpHelper.createWithJson(paramsString), headers)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseString = response.body().string();
                    JsonElement responseJson = JsonParser.parseString(responseString);
                    // A body that parses to an object whose code is not 200 is logged as a
                    // failure, and parse errors are printed. Either way, finally clears the sent
                    // batch.
                    if (responseJson.isJsonObject() && responseJson.getAsJsonObject().has("code") && responseJson.getAsJsonObject().get("code").getAsInt() != 200) {
                        LPLogger.e("upload fail" + responseString);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // Runs on the main thread, where entries are added, so the swap cannot
                    // interleave with addLogs. The sent entries are dropped and the backup entries
                    // become the next batch.
                    mainThreadHandler.post(() -> {
                        logListOfMap.clear();
                        logListOfMap.addAll(backupLogList);
                        backupLogList.clear();
                        isReporting = false;
                    });
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                LPLogger.e("upload fail");
                isReporting = false;
            }
        });
    }


    /**
     * Stops the timer and drops pending handler work, including forwarded log messages and any
     * queued post-response swap. After 500 ms it merges the backup list and sends one last batch
     * if either list has entries.
     */
    public void onDestroy() {
        RxUtils.dispose(timeDispose);
        mainThreadHandler.removeCallbacksAndMessages(null);
        mainThreadHandler.postDelayed(() -> {
            if (!logListOfMap.isEmpty() || !backupLogList.isEmpty()) {
                logListOfMap.addAll(backupLogList);
                backupLogList.clear();
                onBatchEvent();
            }
        }, 500);

    }


    /**
     * The singleton is created when this holder class is first initialized, on the first
     * getInstance call, and class initialization yields one instance.
     */
    private static final class AliYunLogHelperHolder {
        static final AliYunLogHelper aliYunLogHelper = new AliYunLogHelper();
    }
}
