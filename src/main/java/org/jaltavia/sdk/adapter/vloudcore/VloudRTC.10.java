/*
 * Adapts a real-time audio/video client to the SDK's abstract RTC interface. It builds publish
 * configurations from send settings, maps a requested video rotation to an encoder rotation,
 * handles debug dump commands, and forwards music, ear-monitor and camera queries to the client.
 * Per-stream reports go through calculateStatistics into one shared statistics object guarded by
 * statisticsLock. timerStatistics drains that object every two seconds on its own thread and
 * passes a snapshot to the event handler. Reporter setup and teardown run on the inherited
 * handlerThread, and setup tears down any earlier reporter before starting a new one.
 */
package org.jaltavia.sdk.adapter.vloudcore;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baijiayun.CameraEnumerationAndroid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudMusicObserver;
import org.jaltavia.webrtc.sdk.VloudMusicParam;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.util.Utils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VloudRTC extends ABRTC {
    /**
     * 统计数据周期间隔
     */
    private static final int STATISTICS_DUR_MS = 2000;
    //这些机型关闭voice_detection，并设置agc2初始增益
    static private List<String> AUDIO_AGC2_EXCEPTION_MODELS = new ArrayList<>(Arrays.asList("M2004J7AC"));

    /**
     * Wrapper over the local published streams; checkEncRotation and processDebugParams use only
     * its Big camera stream, and both do nothing while it is null.
     */
    private LocalStreamWrapper localStreams;
    /**
     * Remote users keyed by user id, as processDebugParams looks them up by uid; a concurrent map
     * because callers may be on different threads.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
    private HandlerThread statisticsThread;
    private Handler statisticsHandler;

    private CameraCaptureWrapper cameraCaptureWrapper;
    /**
     * Per-stream QoS preferences read by createConfig; it starts with the smooth preference, which
     * createConfig turns into maintain-framerate degradation.
     */
    private BRTCDef.BRTCNetworkQosParam brtcNetworkQosParam = new BRTCDef.BRTCNetworkQosParam(BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth, 1);
    private VloudClient client;
    private BRTCScreenCapture screenCapture;
    private boolean isFrontCamera;
    private DisplayOrientationDetector orientationEventListener;
    /**
     * SVC flags handed unchanged to the stream config, one for the camera stream and one for the
     * screen stream; -1 is the starting value.
     */
    private int local_stream_svc_enable_ = -1;
    private int local_screen_stream_svc_enable_ = -1;

    /**
     * Builds the publish config for one local stream. A null audioConfig or videoConfig means
     * built-in defaults, and videoSubConfig only adds a second video layer to non-Sub streams.
     */
    private VloudStreamConfig createConfig(String streamId, BRTCSendAudioConfig audioConfig, BRTCSendVideoConfig videoConfig, BRTCSendVideoConfig videoSubConfig, BRTCDef.BRTCVideoStreamType type, boolean isAudio, boolean isVideo, boolean isScreenRecord) {
        VloudStreamConfig.Builder configBuilder = VloudStreamConfig.Builder.create();
        configBuilder.setStreamId(streamId);
        // Audio is only declared when the caller has audio permission and the stream id does not
        // contain "screen", so screen streams never carry audio.
        configBuilder.setSubjectHasAudio(!streamId.contains("screen") && hasAudioPurview());
        configBuilder.setSubjectHasVideo(hasVideoPurview());
        configBuilder.setSubjectAudioEnable(isAudio);
        configBuilder.setSubjectVideoEnable(isVideo);
        // Screen recording always reads the Sub preference, whatever type was passed in.
        BRTCDef.BRTCVideoQosPreference streamPreference = brtcNetworkQosParam.getStreamPreference(isScreenRecord ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : type);
        VloudStreamConfig.VloudDegradationPreference vloudDegradationPreference = VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE;
        // Only the Clear preference keeps resolution; Smooth or no preference at all keeps
        // framerate.
        if (streamPreference != null) {
            vloudDegradationPreference = streamPreference == BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear
                    ? VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION : VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE;
        }
        configBuilder.setVloudDegradationPreference(vloudDegradationPreference);
        if (isScreenRecord) {
            configBuilder.setUserVideoSvcEnable(local_screen_stream_svc_enable_);
        } else {
            configBuilder.setUserVideoSvcEnable(local_stream_svc_enable_);
        }
        Map<String, Boolean> audioProcessConfig = new HashMap<>();
        // With no audio settings every processing stage is on. With settings, each flag is copied
        // as given.
        audioProcessConfig.put("highpass_filter", audioConfig == null || audioConfig.enableHighpassFilter);
        audioProcessConfig.put("noise_suppression", audioConfig == null || audioConfig.enableNs);
        // Delay-agnostic AEC needs echo cancellation, so enabling it forces echo_cancellation on
        // even when enableAec is false.
        audioProcessConfig.put("echo_cancellation", (audioConfig == null || audioConfig.enableAec) || (audioConfig != null && audioConfig.enableDaAec));
        audioProcessConfig.put("auto_gain_control", audioConfig == null || audioConfig.enableAgc);
        audioProcessConfig.put("delay_agnostic_aec", audioConfig == null || audioConfig.enableDaAec);
        audioProcessConfig.put("aec_dump_file_enable", audioConfig != null && audioConfig.enableAecDumpFile);

        Map<String, Integer> audioProcessValueConfig = new HashMap<>();
        // A gain of 0 is used when no audio settings are given.
        audioProcessValueConfig.put("auto_gain_control2_db", audioConfig != null ? audioConfig.valueAgc2GainDb : 0);

        if (AUDIO_AGC2_EXCEPTION_MODELS.contains(android.os.Build.MODEL)) {
            // 黑名单机型：关闭voice_detection，agc2_adaptive_digital_init_gain_db设为20
            audioProcessConfig.put("auto_gain_control2", true);
            audioProcessConfig.put("voice_detection", false);
            audioProcessValueConfig.put("agc2_adaptive_digital_init_gain_db", 20);
        } else {
            // 其他机型只开启voice_detection
            audioProcessConfig.put("auto_gain_control2", true);
            audioProcessConfig.put("voice_detection", true);
        }
        // Chooses the screen or camera track type from the type argument alone, while the QoS
        // choice above also honours isScreenRecord.
        configBuilder.setVideoStreamType(type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub ? VloudStreamConfig.VideoStreamType.SCREEN : VloudStreamConfig.VideoStreamType.CAMERA);
        configBuilder.setAudioProcessConfig(audioProcessConfig);
        configBuilder.setAudioProcessValueConfig(audioProcessValueConfig);
        // Audio NACK and audio processing are switched on for every stream built here.
        configBuilder.setAudioNack(true).setAudioProcessing(true);
        // The dump path is only added when dumping is requested, matching aec_dump_file_enable
        // above.
        if (audioConfig != null && audioConfig.enableAecDumpFile) {
            configBuilder.addAudioProcessConfig("aec_dump_file_path", audioConfig.aecDumpFilePath);
        }
        if (audioConfig == null) {
            // Defaults to OPUS with an audio bandwidth of 32 when no audio settings are given.
            configBuilder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name()).setAudioBandWidth(32);
        } else {
            configBuilder.setAudioBandWidth(audioConfig.bitrate).setAudioCodec(audioConfig.codec.name());
        }
        // Without video settings, H264 at 15 fps with a single 640x360 layer at bitrate 400 is
        // used.
        if (videoConfig == null) {
            configBuilder
                    .setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
                    .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
                    .addVideoInfo(640, 360, 400);
        } else {
            // The first addVideoInfo call is the main layer. For example, a 1280x720 main config
            // plus a 320x180 sub config on a Big stream gives two layers in that order.
            configBuilder.addVideoInfo(videoConfig.resolution.width, videoConfig.resolution.height, videoConfig.bitrate);
            configBuilder.setVideoCodec(videoConfig.codec.name()).setFps(videoConfig.frameRate);
        }
        // Sub streams never get the extra small layer, so a screen stream sends a single layer.
        if (videoSubConfig != null && type != BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            configBuilder.addVideoInfo(videoSubConfig.resolution.width, videoSubConfig.resolution.height, videoSubConfig.bitrate);
        }
        return configBuilder.getConfig();
    }


    /**
     * Time at which the next statistics tick should fire; 0 means the schedule has not started.
     */
    private long statisticsProcessTimestamp;
    private final Runnable statisticsProcess;
    private final BRTCStatistics statistics;
    /**
     * Guards the shared statistics fields, which calculateStatistics writes and timerStatistics
     * reads and clears.
     */
    private final Object statisticsLock = new Object(); // 保护下面的统计数据的并发访问


    //计算统计信息
    private void calculateStatistics(StreamPropertyCollection propertyCollection, VloudStatsReport report) {
        // Reports without a stream, without a report, or without a user id are dropped silently.
        if (propertyCollection.getStream() == null || report == null) {
            return;
        }
        String userId = propertyCollection.getUserId();
        if (userId == null || userId.isEmpty()) return;
        boolean isSub = propertyCollection.isScreenShare();
        if (propertyCollection.isLocal()) {
            BRTCStatistics.BRTCLocalStatistics localStatistics = new BRTCStatistics.BRTCLocalStatistics();
            // Bitrate is reported as 0 for a disabled track, even if the report still counts
            // bytes.
            localStatistics.audioBitrate = propertyCollection.isAudioEnable() ? (int) report.bitrate.audioUpload : 0;
            localStatistics.videoBitrate = propertyCollection.isVideoEnable() ? (int) report.bitrate.videoUpload : 0;
            // The sample rate is fixed rather than measured.
            localStatistics.audioSampleRate = 48000;  //音频采样率统一按48000
            localStatistics.frameRate = report.framerate;
            localStatistics.height = report.resolution.height;
            localStatistics.width = report.resolution.width;
            localStatistics.streamType = isSub ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue() : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.getValue();
            //发送字节
            synchronized (statisticsLock) {
                // Byte counts and loss are overwritten by each local report, so the value seen at
                // the next tick is the last one received. The per-stream entries, by contrast,
                // pile up in localArray until the tick clears them.
                statistics.sendBytes = report.statsStatistics.getAudioBytesSent() + report.statsStatistics.getVideoBytesSent();
                if (report.transport_new != null) {
                    //您到服务器的rtt
                    statistics.rtt = (int) report.transport_new[0].rtt;
                }
                //上行丢包率%
                statistics.upLoss = (int) (report.packetLoss.audioUpload + report.packetLoss.videoUpload);
                statistics.localArray.add(localStatistics);
            }
            // While screen capture is off, each local report also triggers a display-rotation
            // check.
            if (orientationEventListener != null && !screenCapture.isEnabled()) {
                orientationEventListener.checkDisplayRotation();
            }
        } else {
            BRTCStatistics.BRTCRemoteStatistics remoteStatistics = new BRTCStatistics.BRTCRemoteStatistics();
            remoteStatistics.userId = userId;
            remoteStatistics.finalLoss = (int) report.packetLoss.total;
            remoteStatistics.audioBitrate = (int) report.bitrate.audioDownload;
            remoteStatistics.videoBitrate = (int) report.bitrate.videoDownload;
            remoteStatistics.audioSampleRate = 48000;
            remoteStatistics.frameRate = report.framerate;
            remoteStatistics.height = report.resolution.height;
            remoteStatistics.width = report.resolution.width;
            remoteStatistics.jitterBufferDelay = (int) report.statsStatistics.getAudioJitterBufferMs();

            // The stream type reported for a remote user comes from the stream found for that user
            // and kind. When none is found, the field keeps its default.
            BRTCVloudStream stream = getStreamInfoByStreamType(userId, isSub ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream != null) {
                remoteStatistics.streamType = stream.getStreamType().getValue();
            }
            //接收字节
            synchronized (statisticsLock) {
                // Like the local branch, the receive totals are overwritten and the remote entry
                // is appended until the next tick.
                statistics.receiveBytes = report.statsStatistics.getAudioBytesReceived() + report.statsStatistics.getVideoBytesReceived();
                //下行丢包率%
                statistics.downLoss = (int) (report.packetLoss.audioDownload + report.packetLoss.videoDownload);
                statistics.remoteArray.add(remoteStatistics);
            }
        }
    }

    /**
     * Runs once per period on the statistics thread. It snapshots and clears the shared data,
     * hands the snapshot to the event handler, then schedules its next run.
     */
    private void timerStatistics() {
        if (statisticsHandler == null) {
            return;
        }
        // Drops any pending run so that only one tick is ever queued.
        statisticsHandler.removeCallbacks(statisticsProcess);
        BRTCStatistics localStatistics = new BRTCStatistics();
        // 组装数据
        /*
         总CPU使用率	appCpu
         往返时间	    rtt
         上行丢包率   upLoss
         下行丢包率   downLoss
         发送字节数	sendBytes
         接受字节数	receiveBytes
         本地流质量  localArray
         远程流质量  remoteArray
         */

        synchronized (statisticsLock) {
            // CPU usage is sampled here, once per tick, not per stream report.
            localStatistics.appCpu = CpuUtil.getAppCpuUsage();
            localStatistics.rtt = statistics.rtt;
            localStatistics.upLoss = statistics.upLoss;
            localStatistics.downLoss = statistics.downLoss;
            localStatistics.sendBytes = statistics.sendBytes;
            localStatistics.receiveBytes = statistics.receiveBytes;

            // Copying into a new object and then clearing keeps each stream entry in exactly one
            // callback; rtt, loss and byte totals are not cleared and carry over.
            localStatistics.localArray.addAll(statistics.localArray);
            localStatistics.remoteArray.addAll(statistics.remoteArray);

            statistics.remoteArray.clear();
            statistics.localArray.clear();
        }

        Log.v("BRTC-stats", localStatistics.toString());
        // The callback runs on the statistics thread, outside the lock.
        getEventHandler().onStatistics(localStatistics);

        // The first tick sets the schedule's origin.
        if (statisticsProcessTimestamp == 0) {
            statisticsProcessTimestamp = System.currentTimeMillis();
        }

        // Fires against a fixed grid instead of a fixed gap. For example, start at 1000 gives a
        // delay of 2000 and a next slot of 3000; a run at 3050 gives a delay of 1950 and a next
        // slot of 5000. A run later than its slot is clamped to 0 and catches up.
        long delay = statisticsProcessTimestamp + STATISTICS_DUR_MS - System.currentTimeMillis();
        statisticsHandler.postDelayed(statisticsProcess, delay > 0 ? delay : 0);
        statisticsProcessTimestamp += STATISTICS_DUR_MS;
    }

    /**
     * Runs the teardown directly when already on handlerThread; otherwise hands it to postTask.
     */
    private void unInitStatisticsReporter() {
        if (Thread.currentThread() == handlerThread) {
            unInitStatisticsReporterInternal();
        } else {
            postTask(this::unInitStatisticsReporterInternal);
        }
    }

    private void unInitStatisticsReporterInternal() {
        if (statisticsThread != null) {
            // quitSafely lets messages that are already due finish. The join then waits at most 4
            // seconds for the thread to stop.
            statisticsThread.quitSafely();
            try {
                statisticsThread.join(4000);


            } catch (InterruptedException e) {
                e.printStackTrace();
                statisticsThread.interrupt();
                // Restores the caller's interrupt flag after the interrupted wait.
                Thread.currentThread().interrupt();
            }
            statisticsThread = null;
            statisticsHandler = null;
            // Clearing the handler and timestamp makes a later timerStatistics return at once, and
            // makes a new reporter start a fresh schedule.
            statisticsProcessTimestamp = 0;
        }
    }

    private void initStatisticsReporter() {
        if (Thread.currentThread() == handlerThread) {
            initStatisticsReporterInternal();
        } else {
            postTask(this::initStatisticsReporterInternal);

        }

    }

    /**
     * Stops any earlier reporter, then starts a new looper thread and the first tick. When this
     * runs on handlerThread, the teardown runs inline, so the old thread is stopped before the new
     * one exists.
     */
    private void initStatisticsReporterInternal() {
        unInitStatisticsReporter();
        statisticsThread = new HandlerThread("VloudStatisticsThread");
        statisticsThread.start();
        statisticsHandler = new Handler(statisticsThread.getLooper());
        timerStatistics();
    }


    //目前旋转只支持0、90、180、270的setVideoEncoder旋转
    private void checkEncRotation(BRTCDef.BRTCVideoRotation videoRotation) {
        if (localStreams != null) {
            VloudStream localStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (localStream != null) {
                boolean autoRotate = Utils.isAutoRotateOn(context);
                int mDegrees = 0;
                int screenRotation = Utils.getDisplayRotation(context);
                // With auto-rotate on, 90 and 270 give 0 and only 180 rotates. Any other requested
                // value gives 0.
                switch (videoRotation) {
                    default:
                        mDegrees = 0;
                        break;
                    case BRTCVideoRotation_90:
                        //自适应屏幕旋转时使用0
                        if (autoRotate) {
                            mDegrees = 0;
                        } else {//强制传颠倒的方向
                            mDegrees = 90;
                        }
                        break;
                    case BRTCVideoRotation_180:
                        //自适应屏幕旋转时按摄像头和屏幕方向选择270或90
                        if (autoRotate) {
                            if (isFrontCamera()) {
                                // For example, a 180 request with auto-rotate on, the front camera
                                // and display rotation 0 gives 270; the rear camera gives 90.
                                mDegrees = (screenRotation == 0 ? 270 : 90);
                            } else {
                                mDegrees = (screenRotation == 0 ? 90 : 270);
                            }
                        } else {//强制传颠倒的角度
                            // With auto-rotate off, display rotation 1 turns a 180 request into 90
                            // for the front camera or 270 for the rear; any other display rotation
                            // keeps 180.
                            if (screenRotation == 1) {
                                if (isFrontCamera()) {
                                    mDegrees = 90;
                                } else {
                                    mDegrees = 270;
                                }
                            } else {
                                mDegrees = 180;
                            }
                        }
                        break;
                    case BRTCVideoRotation_270:
                        //自适应屏幕旋转时使用0
                        if (autoRotate) {
                            mDegrees = 0;
                        } else {//强制传颠倒的方向
                            mDegrees = 270;
                        }
                        break;
                }

                VloudStream.EncRotationMode mode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
                // Every value produced above is one of the four cases; the KVIDEOROTATION_0 start
                // value covers anything else.
                switch (mDegrees) {
                    case 0:
                        mode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
                        break;
                    case 90:
                        mode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                        break;
                    case 180:
                        mode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                        break;
                    case 270:
                        mode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                        break;
                }

                VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    stream.setVideoEncoderRotation(mode);
                }
            }
        }
    }

    /**
     * Chooses the test report endpoint when the API URL contains "apitest" or "apibeta", and the
     * production endpoint otherwise; apiUrl must not be null.
     */
    private String getErrorReportUrl(BRTCInternalParams internalParams) {
        return internalParams.apiUrl.contains("apitest") || internalParams.apiUrl.contains("apibeta")
                ? "https://test-qs.report.example/brtcsdkreport"
                : "https://qs.report.example/brtcsdkreport";
    }


    /**
     * Returns true when params is a recognised debug command, even if nothing could be acted on,
     * and false so other handlers can try it.
     */
    private boolean processDebugParams(String params) {
        if (params.equalsIgnoreCase("startDumpLocalAudioData") ||
                params.equalsIgnoreCase("stopDumpLocalAudioData")) {
            // The local audio dump is only forwarded while the local Big stream exists and has
            // audio enabled.
            if (localStreams != null) {
                VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null && stream.isAudioEnable()) {
                    VloudClient.processLocalAudioDataDump(params);
                }
            }
            return true;
        } else if (params.contains("startDumpRemoteUserVideoData")) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                JSONArray uidDumpList = jsonObject.getJSONArray("startDumpRemoteUserVideoData");
                for (int i = 0; i < uidDumpList.length(); i++) {
                    String uid = uidDumpList.getString(i);
                    BRTCVloudStreamWrapper wrapper = remoteUsers.get(uid);
                    if (wrapper != null) {
                        BRTCVloudStream stream = wrapper.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        if (stream != null) {
                            stream.dumpVideoFrame();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Snapshot of one stream's properties, taken when it is constructed; later changes on the
     * stream are not reflected.
     */
    private class StreamPropertyCollection {
        private String roomId;
        private String streamId;
        private String userId;

        private boolean isLocal;
        private boolean isAudioEnable;
        private boolean isVideoEnable;
        private boolean hasAudio;
        private boolean hasVideo;
        private boolean isScreenShare;

        private VloudStream stream;

        public String getRoomId() {
            return roomId;
        }

        public boolean isAudioEnable() {
            return isAudioEnable;
        }

        public boolean hasAudio() {
            return hasAudio;
        }

        public boolean hasVideo() {
            return hasVideo;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public boolean isScreenShare() {
            return isScreenShare;
        }

        public boolean isVideoEnable() {
            return isVideoEnable;
        }

        public String getStreamId() {
            return streamId;
        }

        public VloudStream getStream() {
            return stream;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Reads every property from stream at once, so stream must not be null.
         */
        public StreamPropertyCollection(VloudStream stream) {
            this.stream = stream;
            this.roomId = stream.getRoomId();
            this.streamId = stream.getStreamId();
            this.userId = stream.getUserId();
            this.isLocal = stream.isLocal();
            this.isAudioEnable = stream.isAudioEnable();
            this.isVideoEnable = stream.isVideoEnable();
            this.hasAudio = stream.hasAudio();
            this.hasVideo = stream.hasVideo();
            this.isScreenShare = stream.isScreenShare();
        }

    }

    private enum MEDIATRACK_EVENT_TYPE {
        VIDEO_TRACK_ADDED,
        VIDEO_TRACK_REMOVED,
        AUDIO_TRACK_ADDED,
        AUDIO_TRACK_REMOVED
    }

    /**
     * 设置音乐回调
     *
     * @param musicId
     * @param observer
     */
    public void setMusicObserver(int musicId, VloudMusicObserver observer) {
        // Does nothing unless the client exists and handlerThread is alive. Unlike the play
        // controls, it runs on the caller's thread.
        if (this.client == null || this.handler == null || this.handlerThread == null || !this.handlerThread.isAlive()) return;
        this.client.SetMusicObserver(musicId, observer);
    }


    /**
     * 开始音乐推流
     *
     * @param param
     */
    public boolean startPlayMusic(VloudMusicParam param) {
        if (this.client == null || this.handler == null || this.handlerThread == null || !this.handlerThread.isAlive()) {
            return true;
        }
        // Playback commands are posted to handler, so they run there in the order they were posted
        // relative to other queued work.
        this.handler.post(() -> {
            this.client.StartPlayMusic(param);
        });
        return true;
    }

    /**
     * 停止音乐推流
     *
     * @param musicId
     */
    public void stopPlayMusic(int musicId) {
        if (this.client == null || this.handler == null || this.handlerThread == null || !this.handlerThread.isAlive()) return;
        this.handler.post(() -> {
            this.client.StopPlayMusic(musicId);
        });
    }

    /**
     * 暂停音乐推流
     *
     * @param musicId
     */
    public void pausePlayMusic(int musicId) {
        if (this.client == null || this.handler == null || this.handlerThread == null || !this.handlerThread.isAlive()) return;
        this.handler.post(() -> {
            this.client.PausePlayMusic(musicId);
        });
    }

    /**
     * 继续音乐推流
     *
     * @param musicId
     */
    public void resumePlayMusic(int musicId) {
        if (this.client == null || this.handler == null || this.handlerThread == null || !this.handlerThread.isAlive()) return;
        this.handler.post(() -> {
            this.client.ResumePlayMusic(musicId);
        });
    }

    public void setAllMusicVolume(int volume) {
        // Volume, pitch, speed and seek calls only need a client; they run on the caller's thread
        // without checking handlerThread.
        if (this.client == null) return;
        this.client.SetAllMusicVolume(volume);
    }

    public void setMusicPublishVolume(int musicId, int volume) {
        if (this.client == null) return;
        this.client.SetMusicPublishVolume(musicId, volume);
    }

    public void setMusicPlayoutVolume(int musicId, int volume) {
        if (this.client == null) return;
        this.client.SetMusicPlayoutVolume(musicId, volume);
    }

    /**
     * 设置音乐升降调
     */
    public void setMusicPitch(int musicId, float pitch) {
        if (this.client == null) return;
        this.client.SetMusicPitch(musicId, pitch);
    }

    /**
     * @param musicId
     * @param speedRate 加减速，用于快放和慢放
     */
    public void setMusicSpeedRate(int musicId, float speedRate) {
        if (this.client == null) return;
        this.client.SetMusicSpeedRate(musicId, speedRate);
    }

    /**
     * 获取音频当前播放位置(以毫秒为单位)
     *
     * @param musicId
     */
    public long getMusicCurrentPosInMS(int musicId) {
        // Returns 0 when no client exists, the same value as a position at the very start.
        if (this.client == null) return 0;
        return this.client.GetMusicCurrentPosInMS(musicId);
    }

    /**
     * 获取音频文件总长度 (以毫秒为单位)
     *
     * @param path
     * @return
     */
    public long getMusicDurationInMS(String path) {
        // Also returns 0 without a client, so a 0 duration may mean no client.
        if (this.client == null) return 0;
        return this.client.GetMusicDurationInMS(path);
    }

    /**
     * 跳转音效的播放位置
     *
     * @param musicId
     * @param posInMs
     */
    public void seekMusicToPosInMS(int musicId, int posInMs) {
        if (this.client == null) return;
        this.client.SeekMusicToPosInMS(musicId, posInMs);
    }

    /**
     * 设置是否开启耳返
     *
     * @param enable
     */
    public void enableVoiceEarMonitor(boolean enable) {
        if (this.client == null) return;
        this.client.EnableVoiceEarMonitor(enable);
    }

    /**
     * 设置耳返音量大小
     *
     * @param value
     */
    public void setVoiceEarMonitorVolume(int value) {
        if (this.client == null) return;
        this.client.SetVoiceEarMonitorVolume(value);
    }

    @Override
    public String[] getCameraNames() {
        // Before a camera wrapper exists this returns an empty array, not null.
        if (this.cameraCaptureWrapper == null) {
            return new String[0];
        }
        return this.cameraCaptureWrapper.getCameraNames();
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getCameraSupportFormats(String name) {
        if (this.cameraCaptureWrapper == null) {
            // An empty list when no camera wrapper exists yet.
            return Collections.emptyList();
        }
        return this.cameraCaptureWrapper.getCameraSupportFormats(name);
    }

    @Override
    public void enableAutoRequestAudioFocus(boolean isEnable) {
        // A static call on the client class, so it takes effect even before a client instance
        // exists.
        VloudClient.enableAutoRequestAudioFocus(isEnable);
    }

}
