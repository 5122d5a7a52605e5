/*
 * Manages one process-wide set of stream players keyed by uid, each paired with a freeze checker,
 * and forwards player and freeze events to a single registered observer. playAV logs an action
 * report, replaces any existing player for the uid, configures a new player from the engine's
 * stored settings and starts a two-second freeze check. playAVClose and playAVCloseAll stop the
 * checkers and dispose the players. After a player error, a delayed retry disposes the stream and
 * recreates it through stopOrRestartAvStream, which reuses the AVParameters kept for each uid. The
 * report, decode, buffer, display and stream-info setters only affect players created after they
 * are called, because playAV copies their values into each new player.
 */
package org.jaltavia.sdk.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baijiayun.ContextUtils;
import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.blive.BliveActionReport;

public class BLiveRtmpEngine implements StreamQualityRtmp.StreamQualityRtmpEvent {
    private static final String TAG = "BliveRtmpEngine";
    /**
     * Live players by uid. A uid is stored only after its player initialised successfully, and it
     * is removed when that player is disposed.
     */
    private final ConcurrentHashMap<String, MediaPlayer> mediaPlayerList = new ConcurrentHashMap<>();
    /**
     * Parameters of each started stream. They are kept after an automatic stop (isAutoClose set)
     * so stopOrRestartAvStream can recreate the player, while explicit closes remove them.
     */
    private HashMap<String, MediaPlayer.AVParameters> mAVParams = new HashMap<>();
    /**
     * Freeze checker for each uid, started alongside each stored player and always stopped before
     * its player is disposed.
     */
    private ConcurrentHashMap<String, StreamQualityRtmp> mRemoteCalculator = new ConcurrentHashMap<>();
    private static volatile BLiveRtmpEngine mInstance = null;
    private BLiveRtmpEventObserver mRtmpEventObserver = null;
    /**
     * Buffer value copied into each new AVParameters when playAV builds a player.
     */
    private float mBufferTcp;
    private int mDisplayMode = 0;
    /**
     * Retry counter for player errors, shared by all uids. Every delayed retry raises it, and it
     * is reset to 0 when any player reports prepared while an observer is set.
     */
    private int restartTimes = 0;
    /**
     * Zero keeps the player's own default. Only positive values are passed to new players, though
     * the value is always included in the start report.
     */
    private int decodeThreadCount;

    /**
     * Lazily creates the singleton with double-checked locking. The volatile field makes the fully
     * built instance visible to other threads.
     */
    public static BLiveRtmpEngine getInstance() {
        if (mInstance == null) {
            synchronized (BLiveRtmpEngine.class) {  //保证异步处理安全操作
                if (mInstance == null) {
                    mInstance = new BLiveRtmpEngine();
                }
            }
        }
        return mInstance;
    }

    private String appId = "";
    private String roomId = "";
    private String userId = "";
    private String userNumber = "";
    private String reportUrl = "";
    private String publicIp = "";
    private String queryIpUrl = "";
    private List<BRTCDef.StreamResolution> streamResolutionList = new ArrayList<>();
    private int timeout = 1;

    /**
     * The stored values are copied into each player created by later playAV calls, and running
     * players keep what they already had.
     */
    public void setReportParams(String appId, String roomId, String userId, String userNumber, String reportUrl,
                                String queryIpUrl, String publicIp) {
        this.appId = appId;
        this.roomId = roomId;
        this.userId = userId;
        this.userNumber = userNumber;
        this.reportUrl = reportUrl;
        this.queryIpUrl = queryIpUrl;
        this.publicIp = publicIp;
    }

    public void setDecodeThreadCount(int decodeThreadCount) {
        this.decodeThreadCount = decodeThreadCount;
    }

    public void setRtmpEngineObserver(BLiveRtmpEventObserver blseObserver) {
        mRtmpEventObserver = blseObserver;
    }

    /**
     * The list reference is stored as given and handed, with the timeout, to each later player.
     */
    public void setStreamAddedInfo(List<BRTCDef.StreamResolution> streamResolutionList, int timeout) {
        this.streamResolutionList = streamResolutionList;
        this.timeout = timeout;
    }

    /**
     * Starts pulling url for uid. The action report is logged first, even when the call is then
     * rejected. An empty url, or audio and video both off, yields error -6000. If a player for uid
     * is still CREATING, only its render view is updated; otherwise the old player and checker are
     * torn down before a new player is built.
     */
    public void playAV(String uid, String url, boolean a, boolean v, BLiveView canvas, int sessionType) {
        LogUtil.i(TAG, "playAV, uid=" + uid + ", url=" + url + ", a=" + a + ", v=" + v + ", sessionType="
                + sessionType + ", canvas=" + canvas);
        // One timestamp serves as both the send and the receive time of the report.
        long time = System.currentTimeMillis();
        JsonObject optionJson = new JsonObject();
        optionJson.addProperty("mixStreamId", uid);
        optionJson.addProperty("url", url);
        optionJson.addProperty("videoOn", v);
        optionJson.addProperty("audioOn", a);
        optionJson.addProperty("decodeThreadCount", decodeThreadCount);
        BliveActionReport bliveActionReport = new BliveActionReport.Builder()
                .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_API)
                .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_START_PLAY)
                .sendTimestamp(time).recvTimestamp(time)
                .jsonOption(optionJson.toString())
                .build();
        BRTCCoreService.addBliveActionReport(bliveActionReport);
        if (TextUtils.isEmpty(url) || (!a && !v)) {
            if (mRtmpEventObserver != null) {
                mRtmpEventObserver.onOccurError(-6000, uid);
            }
            return;
        }
        if (mediaPlayerList.containsKey(uid)) {
            MediaPlayer player = mediaPlayerList.get(uid);
            LogUtil.w(TAG, "Exist player, current state=" + player.getState());
            if (player.getState() == MediaPlayer.PLAYER_STATE.CREATING) {
                // 正在创建拉流实例
                LogUtil.w(TAG, "Previous player[uid=" + uid + "] is creating, discard this playAV action");
                // 更新拉流Activity视图
                player.setRenderView(canvas);
                return;
            }
            // Stop the checker before disposing, so its timer does not keep polling the old
            // player.
            StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
            if (calculator != null) {
                calculator.stopCheckFreeze();
                mRemoteCalculator.remove(uid);
            }
            //已经存在的uid先dispose对应旧的播放器实例
            player.dispose();
            mediaPlayerList.remove(uid);
            mAVParams.remove(uid);
        }
        LogUtil.i(TAG, "Create a new bjy media player");
        MediaPlayer.AVParameters avParameters = new MediaPlayer.AVParameters(uid, url, canvas, sessionType, a, v, false, mBufferTcp);
        MediaPlayer player = new MediaPlayer(avParameters);
        player.enableMediaCodec(false);
        player.setRenderView(canvas);
        player.setMixedStreamDisplayMode(mDisplayMode);
        player.setReportParams(appId, roomId, userId, userNumber, reportUrl, queryIpUrl, publicIp);
        if (decodeThreadCount > 0) {
            player.setDecodeThreadCount(decodeThreadCount);
        }
        player.setStreamAddedInfo(streamResolutionList, timeout);
        // If init fails, the player is neither stored nor observed, so no callbacks or freeze
        // checks exist for this uid and the observer gets no error.
        if (!player.init(ContextUtils.getApplicationContext())) {
            LogUtil.e(TAG, "Failed to init bjy media player");
            return;
        }
        //设置拉流状态回调接口
        player.setObserver(new MediaPlayerObserver() {
            @Override
            public void onPrepared() {
                LogUtil.i(TAG, "~ bjy media player prepared ~ video size: "
                        + player.getVideoWidth() + "x" + player.getVideoHeight());

                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onRemoteVideoAvailable(uid, sessionType);
                    mRtmpEventObserver.onFirstFrameAvailable(uid, sessionType);
                    restartTimes = 0;
                }
            }

            @Override
            public void onError(int what, int extra) {
                long time = System.currentTimeMillis();
                JsonObject optionJson = new JsonObject();
                optionJson.addProperty("extra", extra);
                optionJson.addProperty("restartTimes", restartTimes);
                BliveActionReport editLogBuilder = new BliveActionReport.Builder().type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                        .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_START_PLAY)
                        .result(BliveActionReport.BliveActionResult.BLIVE_ACTION_RESULT_FAIL)
                        .sendTimestamp(time).recvTimestamp(time)
                        .comment("pull stream error")
                        .errCode(what)
                        .jsonOption(optionJson.toString())
                        .build();
                BRTCCoreService.addBliveActionReport(editLogBuilder);

                // The delay uses the shared counter's value at posting time: 0 gives 1000 ms and 4
                // gives 5000 ms. The check then compares the value before incrementing, so counts
                // 0 to 4 retry (five attempts), and a later error reports -6001 instead.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LogUtil.e(TAG, "pull stream error what=" + what + ", extra=" + extra
                            + ", auto close and pull again restartTimes=" + restartTimes);
                    if (restartTimes++ < 5) {
                        LogUtil.w(TAG, "pull stream error, retry");
                        // The stop call disposes the player and sets isAutoClose on its params,
                        // and the restart call needs that flag before it will recreate the player
                        // through playAV.
                        stopOrRestartAvStream(true, uid);
                        stopOrRestartAvStream(false, uid);
                    } else {
                        if (mRtmpEventObserver != null) {
                            mRtmpEventObserver.onOccurError(-6001, uid);
                        }
                    }
                }, (1000L + 1000L * restartTimes));
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogUtil.i(TAG, "rtmp stream video size changed to: " + width + "x" +
                        height);
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onFrameResolutionChanged(width, height, 0, sessionType, player.getId());
                }
            }

            @Override
            public void onCompletion() {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onCompletion(player.getId(), sessionType);
                }
            }

            @Override
            public void onSeekComplete() {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onSeekComplete(player.getId(), sessionType);
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onBufferingUpdate(player.getId(), sessionType, percent);
                }
            }
        });

        // The player is stored only after its observer is set, so lookups never see a player
        // without callbacks.
        mediaPlayerList.put(uid, player);
        mAVParams.put(uid, avParameters);

        // The checker polls this player every 2 s and reports freezes back to this engine's
        // onRemoteFrameFreeze.
        StreamQualityRtmp calculator = new StreamQualityRtmp(uid, player);
        calculator.addStreamQualityRtmpEvent(this);
        calculator.startCheckFreeze();
        mRemoteCalculator.put(uid, calculator);
    }

    /**
     * Explicitly closes uid and drops its parameters, so a later restart through
     * stopOrRestartAvStream cannot revive it.
     */
    public void playAVClose(String uid, int sessionType) {
        if (TextUtils.isEmpty(uid)) {
            LogUtil.e(TAG, "playAVClose, uid is empty");
            return;
        }
        long time = System.currentTimeMillis();
        JsonObject optionJson = new JsonObject();
        optionJson.addProperty("mixStreamId", uid);
        // The url is added only while parameters still exist for uid.
        if (mAVParams.get(uid) != null) {
            optionJson.addProperty("url", mAVParams.get(uid).url);
        }
        BliveActionReport bliveActionReport = new BliveActionReport.Builder()
                .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_API)
                .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_STOP_PLAY)
                .sendTimestamp(time).recvTimestamp(time)
                .jsonOption(optionJson.toString())
                .build();
        BRTCCoreService.addBliveActionReport(bliveActionReport);
        LogUtil.i(TAG, "playAVClose, uid=" + uid + ", sessionType=" + sessionType + ", player size=" + mediaPlayerList.size());

        // With no players at all, only the parameters for this uid are removed.
        if (mediaPlayerList.isEmpty()) {
            mAVParams.remove(uid);
            return;
        }
        StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
        if (calculator != null) {
            calculator.stopCheckFreeze();
            mRemoteCalculator.remove(uid);
        }
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.dispose();
            mediaPlayerList.remove(uid);
            LogUtil.d(TAG, "remove mediaPlayerList key=" + uid);
        }
        mediaPlayerList.remove(uid);
        mAVParams.remove(uid);
    }

    /**
     * Stops every checker before disposing players, so the timers stop polling them. All three
     * maps are empty afterwards.
     */
    public void playAVCloseAll() {
        LogUtil.i(TAG, "playAVCloseAll");
        if (mediaPlayerList.isEmpty()) {
            mAVParams.clear();
            return;
        }
        // Iterating the map values works on every API level.
        for (StreamQualityRtmp calculator : mRemoteCalculator.values()) {
            if (calculator != null) {
                calculator.stopCheckFreeze();
            }
        }
        mRemoteCalculator.clear();

        for (MediaPlayer player : mediaPlayerList.values()) {
            if (player != null) {
                player.dispose();
            }
        }
        mediaPlayerList.clear();
        mAVParams.clear();
    }

    /**
     * A null or empty uid matches every stream; otherwise keys are compared ignoring case.
     * Stopping disposes the player and flags its params isAutoClose. Restarting acts only on
     * flagged params: it clears the flag and replays through playAV. An action report is logged
     * for each matching key, even when nothing else happens.
     */
    public void stopOrRestartAvStream(boolean needStopStream, String uid) {
        LogUtil.i(TAG, "stopOrRestartAvStream, stop:" + needStopStream + ", uid:" + uid + ", av params size:" + mAVParams.size());
        // 遍历所有拉流实例，查找目标uid，找到后执行停止或重启拉流的逻辑
        for (String u : mAVParams.keySet()) {
            if (uid == null || uid.isEmpty() || u.compareToIgnoreCase(uid) == 0) {
                long time = System.currentTimeMillis();
                JsonObject optionJson = new JsonObject();
                MediaPlayer.AVParameters p = mAVParams.get(u);
                if (p != null) {
                    optionJson.addProperty("mixStreamId", p.uid);
                    optionJson.addProperty("url", p.url);
                }
                BliveActionReport.BliveActionNameType nameType = needStopStream
                        ? BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_STOP_PLAY
                        : BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_RESUME_PLAY;
                BliveActionReport bliveActionReport = new BliveActionReport.Builder()
                        .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_API)
                        .name(nameType)
                        .sendTimestamp(time).recvTimestamp(time)
                        .jsonOption(optionJson.toString())
                        .build();
                BRTCCoreService.addBliveActionReport(bliveActionReport);

                if (needStopStream) {
                    // 需要停止拉流
                    MediaPlayer player = mediaPlayerList.get(u);
                    if (player != null) {
                        StreamQualityRtmp calculator = mRemoteCalculator.get(u);
                        if (calculator != null) {
                            calculator.stopCheckFreeze();
                            mRemoteCalculator.remove(u);
                        }
                        LogUtil.w(TAG, "Dispose bjy media player[uid=" + u + "] automatically");
                        player.dispose();
                        mediaPlayerList.remove(u);
                        // The flag is set only when a live player was actually disposed, so
                        // restart skips streams that had no player.
                        mAVParams.get(u).isAutoClose = true;
                    }
                } else {
                    // 需要重启拉流
                    if (mAVParams.get(u).isAutoClose) {
                        LogUtil.w(TAG, "Replay bjy media player[uid=" + u + "] automatically");
                        // 若原有播放器实例为自动关闭，则重启拉流
                        mAVParams.get(u).isAutoClose = false;
                        BLiveView view = mAVParams.get(u).view;
                        if (view != null) {
                            // 原surfaceview控件存在，重启拉流，创建新的拉流实例，渲染帧到原surfaceview控件上
                            LogUtil.i(TAG, "remove old surface view from parent");
                            // The old view is swapped for a new SurfaceRenderView in the same
                            // parent and stored back in the params, so the new player renders on a
                            // new surface. A view without a parent is reused as it is.
                            ViewGroup parent = (ViewGroup) view.getView().getParent();
                            if (parent != null) {
                                // 从父控件中移除原surfaceview控件
                                parent.removeView(view.getView());
                                // 新建surfaceview控件
                                LogUtil.i(TAG, "create a new surface view");
                                mAVParams.get(u).view = new SurfaceRenderView(ContextUtils.getApplicationContext());
                                // 重新加入到父控件中
                                parent.addView(mAVParams.get(u).view.getView());
                            }
                            if (mAVParams.get(u) != null) {
                                // playAV finds no player for u, since it was disposed on stop, so
                                // it builds a new one and replaces the stored params.
                                playAV(mAVParams.get(u).uid, mAVParams.get(u).url, mAVParams.get(u).enableAudio, mAVParams.get(u).enableVideo, mAVParams.get(u).view, mAVParams.get(u).sessType);
                            }
                        } else {
                            // The flag is already cleared at this point, so later restart calls
                            // skip this stream.
                            LogUtil.e(TAG, "Surface view disappeared, cannot play automatically");
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only to players created after this call.
     */
    public void setBufferTcp(float t) {
        mBufferTcp = t;
    }

    public void setDisplayMode(int mode) {
        mDisplayMode = mode;
    }

    /**
     * Speeds of zero or below are ignored.
     */
    public void setSpeed(String uid, float speed) {
        if (mediaPlayerList.isEmpty() || speed <= 0) {
            return;
        }
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void seekTo(String uid, int time) {
        if (mediaPlayerList.isEmpty()) {
            return;
        }
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.seekTo(time);
        }
    }

    /**
     * Returns 0 when no player exists for uid; getDuration follows the same rule.
     */
    public long getCurrentPosition(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return 0;
        }
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return 0;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    /**
     * Returns UINT when no player exists for uid.
     */
    public MediaPlayer.PLAYER_STATE getState(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return MediaPlayer.PLAYER_STATE.UINT;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            return player.getState();
        }

        return MediaPlayer.PLAYER_STATE.UINT;
    }

    public void resume(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.resume();
        }
    }

    public void pause(String uid) {
        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onRemoteFrameFreeze(String uid) {
        if (mRtmpEventObserver != null) {
            mRtmpEventObserver.onRtmpLag(uid);
            LogUtil.i(TAG, "rtmp  onRemoteFrameFreeze is frozen uid:" + uid);
        }
    }

    /**
     * Closes all streams and drops the observer. The singleton stays usable, but events are lost
     * until a new observer is set.
     */
    public void dispose() {
        playAVCloseAll();
        mRtmpEventObserver = null;
        LogUtil.i(TAG, "dispose BJYRtmpEngine");
    }
}
