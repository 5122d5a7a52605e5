/*
 * Polls one player on a background timer, first immediately and then every 2 s, and passes its uid
 * to the registered event whenever the stream looks frozen. Start and stop can be paired
 * repeatedly, because stop clears the timer so a later start creates a new one.
 */
package org.jaltavia.sdk.player;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Rtmp拉流质量计算器
 */
public class StreamQualityRtmp {
    private final String TAG = "StreamQualityRtmp";
    private String mUserId;
    private StreamQualityRtmpEvent mStreamQualityRtmpEvent;
    private MediaPlayer mPlayer;
    private Timer mReportTimer;

    public StreamQualityRtmp(String uid, MediaPlayer mediaPlayer) {
        mUserId = uid;
        mPlayer = mediaPlayer;
    }

    /**
     * 添加回调函数事件
     *
     * @param reportEvent 回调函数 实现类
     */
    public void addStreamQualityRtmpEvent(StreamQualityRtmpEvent reportEvent) {
        mStreamQualityRtmpEvent = reportEvent;
    }

    /**
     * 开启计时器 2s检查一次
     */
    public void startCheckFreeze() {
        // This guard makes repeated starts do nothing while a timer runs.
        if (mReportTimer == null) {
            mReportTimer = new Timer();
            mReportTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    boolean isAudioEmpty = mPlayer.isAudioQueueEmpty();

                    float videoFPS = mPlayer.getVideoOutputFps();

                    // 视频输出帧数小于5也认为卡住
                    boolean idFrameFreeze = isAudioEmpty || (videoFPS < 5.0F);

                    // The listener is read once, so the null check and the call use the same
                    // value.
                    StreamQualityRtmpEvent event = mStreamQualityRtmpEvent;
                    if (idFrameFreeze && event != null) {
                        event.onRemoteFrameFreeze(mUserId);
                    }
                }
            }, 0, 2_000);
        }
    }

    /**
     * 关闭计时器
     */
    public void stopCheckFreeze() {
        // Cancel stops future runs, and clearing the field lets startCheckFreeze create a new
        // timer.
        if (mReportTimer != null) {
            mReportTimer.cancel();
            mReportTimer.purge();
            mReportTimer = null;
        }
    }

    public interface StreamQualityRtmpEvent {
        /**
         * rtmp卡顿回调
         *
         * @param uid 用户id
         */
        void onRemoteFrameFreeze(String uid);
    }
}
