/*
 * Holds the options for publishing or subscribing to a media stream and builds them through a
 * fluent Builder. Callers get a Builder from create(), chain setters that each store one value and
 * return the same Builder, then call getConfig. getConfig folds the legacy width and height into
 * the VideoInfo list, sorts that list by pixel area, settles the video bandwidth, logs the builder
 * state and passes everything to the private constructor. The config keeps the sorted entries in
 * its own ArrayList, while its later setters change single fields; only the codec setters
 * normalise their input. The three nested enums turn integer indexes back into constants, with a
 * fallback for out-of-range values.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布流参数
 */
public class VloudStreamConfig {

    /**
     * Tag handed to LogUtil when getConfig logs the builder state.
     */
    private static final String TAG = "VloudStreamConfig";

    public enum VideoStreamType{
        CAMERA,
        SCREEN,
        FILE;

        /**
         * Any index below 0 or above 2 is clamped to CAMERA before the array lookup, so values()
         * is never indexed out of range; for example 7 and -1 both yield CAMERA, while 2 yields
         * FILE.
         */
        static VideoStreamType fromNativeIndex(int index) {
            if (index < CAMERA.ordinal() || index > FILE.ordinal()) {
                index = CAMERA.ordinal();
            }
            return VideoStreamType.values()[index];
        }
    }

    public enum VideoProfile{
        SUB,
        BIG;

        /**
         * Out-of-range indexes fall back to BIG rather than SUB; for example 5 yields BIG and 0
         * yields SUB.
         */
        static VideoProfile fromNativeIndex(int index) {
            if (index < SUB.ordinal() || index > BIG.ordinal()) {
                index = BIG.ordinal();
            }
            return VideoProfile.values()[index];
        }
    }

    /** 降级偏好设置 */
    public enum  VloudDegradationPreference{
        /** 关闭降级功能 */
        DISABLED,
        /** 优先保障帧率，默认值 */
        MAINTAIN_FRAMERATE,
        /** 优先保障分辨率 */
        MAINTAIN_RESOLUTION,
        /**
         * 不选定优先，均衡处理
         */
        BALANCED;

        /**
         * Indexes 0 to 3 map to the constant with that ordinal; anything else yields BALANCED,
         * which differs from the Builder's default of MAINTAIN_FRAMERATE.
         */
        static VloudDegradationPreference fromNativeIndex(int nativeIndex) {
            if (nativeIndex >= DISABLED.ordinal() &&
                    nativeIndex <= BALANCED.ordinal()) {
                return VloudDegradationPreference.values()[nativeIndex];
            }
            return VloudDegradationPreference.values()[BALANCED.ordinal()];
        }
    }

    /**
     * One resolution with an optional fixed bitrate; it has no setters, so the builder's list and
     * the config's list can hold the same instances without either changing them.
     */
    public static class VideoInfo implements Comparable<VideoInfo>{
        private int width;
        private int height;
        /**
         * 固定码率，-1 表示不固定
         */
        private int bitrate;

        public VideoInfo(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getBitrate() {
            return bitrate;
        }

        /**
         * Orders by pixel area, smaller first: 640x360 against 1280x720 gives 230400 - 921600, a
         * negative result, so the smaller entry sorts earlier. Entries with equal area, such as
         * 1280x720 and 720x1280, compare as equal whatever their shape or bitrate.
         */
        @Override
        public int compareTo(VideoInfo v2) {
            return this.width * this.height - v2.width * v2.height;
        }
    }

    /**
     * Mutable holder for every config value; the private constructor sets the defaults, so
     * instances come only from create(). The setters only store values, and all derivation happens
     * in getConfig.
     */
    public static class Builder {

        private String audioCodec;
        private String videoCodec;
        private int audioBandWidth;
        /**
         * Starts at 0; getConfig replaces it with the sum of the bitrates unless some entry has
         * bitrate -1, and toString logs the replaced value.
         */
        private int videoBandWidth;
        /**
         * Legacy size; getConfig turns width and height into a VideoInfo with bitrate -1 only when
         * both are non-zero.
         */
        private int width;
        private int height;
        private int fps;
        private String streamId;
        private VideoProfile videoProfile;
        private VideoStreamType videoStreamType;
        private boolean audioProcessing; //声音处理
        private boolean audioNack; //丢包重传
        private boolean audioRedundancy;
        /**
         * Stays null unless setAnalysis is called.
         */
        private String analysis;
        /**
         * Every value is kept as a string; the three audio-process setters all write into this one
         * map, so a repeated key keeps the value from the last call.
         */
        private Map<String, String> audioProcessConfig; // 音频处理配置项
        private VloudDegradationPreference degradationPreference; //降级偏好
        /**
         * -1 unless setUserVideoSvcEnable is called; it reaches the config unchanged.
         */
        private int userVideoSvcEnable; // enable userSvc

        /**
         * These four flags apply when subscribing and default to true; getConfig passes them on
         * unchanged.
         */
        private boolean subjectHasVideo;
        private boolean subjectHasAudio;
        private boolean subjectVideoEnable;
        private boolean subjectAudioEnable;

        /**
         * Filled by addVideoInfo in call order; getConfig sorts it in place by pixel area.
         */
        private ArrayList<VloudStreamConfig.VideoInfo> videoInfos;

        /**
         * Defaults that getConfig builds on: empty codec strings, the BIG profile, CAMERA type,
         * audio processing on, all four subject flags true, and a zero legacy size so no legacy
         * entry is added. fps, both bandwidths and streamId keep their field defaults of 0 or
         * null.
         */
        private Builder() {
            audioCodec = "";
            videoCodec = "";
            videoProfile = VideoProfile.BIG;
            videoStreamType = VideoStreamType.CAMERA;
            audioProcessing = true;
            audioNack = false;
            audioRedundancy = false;
            degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;
            userVideoSvcEnable = -1;

            subjectHasVideo = true;
            subjectHasAudio = true;
            subjectVideoEnable = true;
            subjectAudioEnable = true;

            width = 0;
            height = 0;

            // Each builder gets its own list and map, so separate builders never share them.
            videoInfos = new ArrayList<>();
            audioProcessConfig = new HashMap<>();
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * 订阅时，设置是否包含视频
         * @param subjectHasVideo true：包含，false：不包含，默认：true
         * @return Builder
         */
        public Builder setSubjectHasVideo(boolean subjectHasVideo) {
            this.subjectHasVideo = subjectHasVideo;
            return this;
        }

        /**
         * 订阅时，设置是否包含音频
         * @param subjectHasAudio true：包含，false：不包含，默认：true
         * @return Builder
         */
        public Builder setSubjectHasAudio(boolean subjectHasAudio) {
            this.subjectHasAudio = subjectHasAudio;
            return this;
        }

        /**
         * 订阅时，设置音频是否启用，默认：true
         * @param subjectAudioEnable true:启用音频
         * @return Builder
         */
        public Builder setSubjectAudioEnable(boolean subjectAudioEnable) {
            this.subjectAudioEnable = subjectAudioEnable;
            return this;
        }

        /**
         * 订阅时，设置视频是否启用，默认：true
         * @param subjectVideoEnable true:启用视频
         * @return Builder
         */
        public Builder setSubjectVideoEnable(boolean subjectVideoEnable) {
            this.subjectVideoEnable = subjectVideoEnable;
            return this;
        }

        /**
         * Stored as given; unlike VloudStreamConfig.setAudioCodec there is no upper-casing or
         * mapping, so "aac" reaches the config as "aac".
         */
        public Builder setAudioCodec(String audioCodec) {
            this.audioCodec = audioCodec;
            return this;
        }

        /**
         * Stored verbatim, without the VP8/VP9/H264 mapping that the config's own setVideoCodec
         * applies.
         */
        public Builder setVideoCodec(String videoCoec) {
            this.videoCodec = videoCoec;
            return this;
        }

        /**
         * 音频带宽
         */
        public Builder setAudioBandWidth(int audioBandWidth) {
            this.audioBandWidth = audioBandWidth;
            return this;
        }

        /**
         * 通常无需设置：若所有分辨率都设置了固定码率（不为 -1），
         * 则以各路码率之和作为当前带宽
         */
        @Deprecated
        public Builder setVideoBandWidth(int videoBandWidth) {
            // Only takes effect when at least one VideoInfo has bitrate -1; otherwise getConfig
            // overwrites it with the sum of the bitrates.
            this.videoBandWidth = videoBandWidth;
            return this;
        }

        /**
         * 添加分辨率，码率不固定（-1）
         */
        @Deprecated
        public Builder addVideoResolution(int width, int height) {
            // Delegates to addVideoInfo, so the entry joins the same list and is sorted with the
            // rest.
            addVideoInfo(width, height, -1);
            return this;
        }

        /**
         * 用于设置分辨率和码率，码率为 -1 表示不固定
         */
        public Builder addVideoInfo(int width, int height, int bitrate) {
            // Duplicates are kept: adding 640x360 twice yields two entries, and both bitrates
            // count toward the derived bandwidth.
            this.videoInfos.add(new VideoInfo(width, height, bitrate));
            return this;
        }

        @Deprecated
        public Builder setVideoWidth(int width) {
            // Has an effect only together with a non-zero height; see getConfig.
            this.width = width;
            return this;
        }
        @Deprecated
        public Builder setVideoHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置视频帧率
         */
        public Builder setFps(int fps) {
            // Stored without range checks; 0 if never set.
            this.fps = fps;
            return this;
        }
        /**
         * Stays null unless set; in the config it becomes a final field with no setter.
         */
        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        /**
         * 设置视频封装类型，即发布大小流，还是单流, 默认：大流
         */
        public Builder setVideoProfile(VideoProfile videoProfile) {
            // A null argument is accepted here and replaced with BIG in getConfig.
            this.videoProfile = videoProfile;
            return this;
        }

        /**
         * 设置推流方式。默认：CAMERA
         */
        public Builder setVideoStreamType(VideoStreamType videoStreamType) {
            // A null argument is accepted here and replaced with CAMERA in getConfig.
            this.videoStreamType = videoStreamType;
            return this;
        }

        /**
         * 设置音频处理，true 音频处理，false，不处理，默认:true
         */
        public Builder setAudioProcessing(boolean audioProcessing) {
            this.audioProcessing = audioProcessing;
            return this;
        }

        /**
         * 设置音频Nack功能，默认:false
         */
        public Builder setAudioNack(boolean audioNack) {
            this.audioNack = audioNack;
            return this;
        }

        /**
         * 设置音频冗余，默认:false
         */
        public Builder setAudioRedundancy(boolean audioRedundancy) {
            this.audioRedundancy = audioRedundancy;
            return this;
        }

        /**
         * 设置analysis参数
         */
        public Builder setAnalysis(String analysis) {
            this.analysis = analysis;
            return this;
        }

        /**
         * 设置音频处理相关boolean 值配置项，键见 AUDIO_* 常量
         */
        public Builder setAudioProcessConfig(Map<String, Boolean> audioProcessConfig) {
            // Each Boolean is stored as "true" or "false" in the shared string map; a null map or
            // a null value throws NullPointerException, and entries put before the failing one
            // stay in the map.
            for (Map.Entry<String,Boolean> entry : audioProcessConfig.entrySet()) {
                this.audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        /**
         * 设置音频处理相关int 值配置项
         */
        public Builder setAudioProcessValueConfig(Map<String, Integer> audioProcessConfig) {
            // Integers are stored through toString, so 3 becomes "3"; a key already written by
            // another setter is overwritten.
            for (Map.Entry<String, Integer> entry : audioProcessConfig.entrySet()) {
                this.audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        /**
         * 设置音频处理相关String 值配置项
         */
        public Builder addAudioProcessConfig(String key, String value) {
            // Puts the value without conversion; HashMap also accepts a null key or value here.
            this.audioProcessConfig.put(key, value);
            return this;
        }

        /**
         * 设置降级优先模式，
         * 默认选项为 优先保障帧率
         */
        public Builder setVloudDegradationPreference(VloudDegradationPreference degradationPreference) {
            // Unlike the profile and stream type, a null passed here is not replaced in getConfig.
            this.degradationPreference = degradationPreference;
            return this;
        }

        /**
         * 设置用户是否开启user svc, 默认 -1
         */
        public Builder setUserVideoSvcEnable(int userVideoSvcEnable) {
            this.userVideoSvcEnable = userVideoSvcEnable;
            return this;
        }

        /**
         * Changes builder state as it runs: the legacy entry is appended to videoInfos, the list
         * is sorted in place and videoBandWidth is overwritten, so a second call starts from those
         * changed values.
         */
        public VloudStreamConfig getConfig() {
            // 将旧方法设置的宽高转换为新的分辨率和码率设置
            if (height != 0 && width != 0) {
                // Example: setVideoWidth(640) and setVideoHeight(360) add a 640x360 entry with
                // bitrate -1, which forces the explicit-bandwidth branch below.
                videoInfos.add(new VideoInfo(width, height, -1));
            }

            // Collections.sort is stable, so entries of equal area keep their insertion order, and
            // the config receives the smallest resolution first.
            Collections.sort(videoInfos);
            // The array length becomes videoStreamCount in the constructor call.
            VideoInfo[] videoResolutions = new VideoInfo[videoInfos.size()];
            videoInfos.toArray(videoResolutions);
            // 解析当前码率，如果有一个非固定码率，则使用设置的带宽
            // 否则使用各路之和作为当前带宽
            boolean haVloudNotFixedByterate = false;
            // The sum also adds -1 for each unfixed entry, but it is discarded whenever such an
            // entry is present.
            int tvideoBandWidth = 0;
            for (int i = 0; i < videoResolutions.length; i++) {
                VideoInfo v = videoResolutions[i];
                if (v.getBitrate() == -1) {
                    haVloudNotFixedByterate = true;
                }
                tvideoBandWidth += v.getBitrate();
            }

            // Example: bitrates 300 and 800 give 1100; bitrates 300 and -1 keep the value from
            // setVideoBandWidth, or 0 if it was never set. With no entries at all the flag stays
            // false and the bandwidth becomes 0, replacing any value that was set.
            videoBandWidth = haVloudNotFixedByterate ? videoBandWidth : tvideoBandWidth;
            // These checks matter only when a setter received null, since the constructor defaults
            // are non-null.
            if (videoProfile == null)
                videoProfile = VloudStreamConfig.VideoProfile.BIG;
            if (videoStreamType == null)
                videoStreamType = VideoStreamType.CAMERA;

            // Logs from the builder, so the line shows the builder's own list including any legacy
            // entry, plus the analysis field.
            LogUtil.i(TAG, this.toString());
            // The analysis argument falls back to "" when setAnalysis was never called, the same
            // default the config field has. audioProcessConfig is handed
            // over as the same map instance, so later builder calls that add keys also change this
            // config.
            return new VloudStreamConfig(streamId, subjectHasVideo, subjectHasAudio, subjectVideoEnable, subjectAudioEnable, audioCodec, videoCodec, fps,
                    audioBandWidth, videoBandWidth, videoResolutions, videoResolutions.length, videoProfile, videoStreamType, audioProcessing, audioNack, audioRedundancy, analysis == null ? "" : analysis, audioProcessConfig, degradationPreference, userVideoSvcEnable);
        }

        /**
         * Reads the fields directly, so called before getConfig it shows the unsorted list without
         * the legacy entry and the unresolved videoBandWidth; each resolution prints as [WxH]
         * without its bitrate.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("streamId")
                    .append(": ")
                    .append(streamId)
                    .append("; ");

            sb.append("subjectHasVideo")
                    .append(": ")
                    .append(subjectHasVideo)
                    .append("; ");

            sb.append("subjectHasAudio")
                    .append(": ")
                    .append(subjectHasAudio)
                    .append("; ");

            sb.append("subjectVideoEnable")
                    .append(": ")
                    .append(subjectVideoEnable)
                    .append("; ");

            sb.append("subjectAudioEnable")
                    .append(": ")
                    .append(subjectAudioEnable)
                    .append("; ");

            sb.append("audioCodec")
                    .append(": ")
                    .append(audioCodec)
                    .append("; ");

            sb.append("videoCodec")
                    .append(": ")
                    .append(videoCodec)
                    .append("; ");

            sb.append("audioBandWidth")
                    .append(": ")
                    .append(audioBandWidth)
                    .append("; ");

            sb.append("videoBandWidth")
                    .append(": ")
                    .append(videoBandWidth)
                    .append("; ");

            sb.append("fps")
                    .append(": ")
                    .append(fps)
                    .append("; ");

            sb.append("resolutions")
                    .append(": ");
            // After getConfig the order is ascending area, and the count that follows matches the
            // array length passed as videoStreamCount.
            for (VideoInfo v : videoInfos) {
                sb.append("[")
                        .append(v.getWidth())
                        .append("x")
                        .append(v.getHeight())
                        .append("]");
            }
            sb.append("; ");
            sb.append("videoStreamCount")
                    .append(": ")
                    .append(videoInfos.size())
                    .append("; ");
            sb.append("videoProfile")
                    .append(": ")
                    .append(videoProfile)
                    .append("; ");

            sb.append("videoStreamType")
                    .append(": ")
                    .append(videoStreamType)
                    .append("; ");

            sb.append("audioProcessing")
                    .append(": ")
                    .append(audioProcessing)
                    .append("; ");
            sb.append("audioNack")
                    .append(": ")
                    .append(audioNack)
                    .append("; ");

            sb.append("analysis")
                    .append(": ")
                    .append(analysis)
                    .append("; ");

            sb.append("audioRedundancy")
                    .append(": ")
                    .append(audioRedundancy)
                    .append("; ");

            sb.append("degradationPreference")
                    .append(": ")
                    .append(degradationPreference)
                    .append("; ");

            sb.append("userVideoSvcEnable")
                    .append(": ")
                    .append(userVideoSvcEnable)
                    .append("; ");

            return sb.toString();
        }
    }

    /**
     * Keys for the audio processing map; the trailing comments give the expected value type, and
     * setAudioProcessConfig stores such booleans as "true" or "false".
     */
    public final static String AUDIO_VOICE_DETECTION = "voice_detection";// boolean
    public final static String AUDIO_NOISE_SUPPRESSION = "noise_suppression";// boolean
    public final static String AUDIO_HIGHPASS_FILTER = "highpass_filter";// boolean

    // 回声消除
    public final static String AUDIO_ECHO_CANCELLATION = "echo_cancellation";//boolean
    public final static String AUDIO_AUDIO_NETWORK_ADAPTOR = "audio_network_adaptor";//boolean
    public final static String AUDIO_TYPING_DETECTION = "typing_detection";//boolean
    public final static String AUDIO_STEREO_SWAPPING = "stereo_swapping";//boolean

    // 扩展滤波回声消除
    public final static String AUDIO_EXTENDED_FILTER_AEC = "extended_filter_aec";//boolean
    public final static String AUDIO_DELAY_AGNOSTIC_AEC = "delay_agnostic_aec";//boolean
    public final static String AUDIO_RESIDUAL_ECHO_DETECTOR = "residual_echo_detector";//boolean

    // 噪声抑制
    public final static String AUDIO_EXPERIMENTAL_NS = "experimental_ns";//boolean
    //自动增益
    public final static String AUDIO_AUTO_GAIN_CONTROL = "auto_gain_control";//boolean
    public final static String AUDIO_EXPERIMENTAL_AGC = "experimental_agc";//boolean
    public final static String AUDIO_AUTO_GAIN_CONTROL2 = "auto_gain_control2";//boolean
    /**
     * Keys without a boolean tag; whichever setter writes them, the stored value is a string.
     */
    public final static String AUDIO_AUTO_GAIN_CONTROL2_DB = "auto_gain_control2_db";
    public final static String AUDIO_AUTO_GAIN_CONTROL2_AD_INIT_GAIN_DB = "agc2_adaptive_digital_init_gain_db";

    // AEC dump 文件
    public final static String AUDIO_AEC_DUMPFILE = "aec_dump_file_enable"; //boolean
    public final static String AUDIO_AEC_DUMPFILE_PATH = "aec_dump_file_path";

    private boolean audioProcessing;
    private boolean audioNack;
    private boolean audioRedundancy;

    private boolean subjectHasVideo;
    private boolean subjectHasAudio;
    private boolean subjectVideoEnable;
    private boolean subjectAudioEnable;

    /**
     * No setter exists, so the id chosen on the builder cannot change; it is null if the builder
     * never set one.
     */
    private final String streamId;
    private String audioCodec = "";
    private String videoCodec = "";
    private int audioBandWidth;
    private int videoBandWidth;
    /**
     * Fixed at construction to the number of built entries; addVideoResolution does not update it,
     * so it can fall behind getVideoInfos().size().
     */
    private final int videoStreamCount;
    private int fps;  //帧率
    private ArrayList<VloudStreamConfig.VideoInfo> videoInfos;  //分辨率
    private VideoProfile videoProfile;
    private VideoStreamType videoStreamType;
    private String analysis = "";
    private Map<String, String> audioProcessConfig;

    private VloudStreamConfig.VloudDegradationPreference degradationPreference;

    /**
     * The constructor always overwrites this initializer with the builder's value, which also
     * defaults to -1.
     */
    private int userVideoSvcEnable = -1;

    /**
     * Only getConfig calls it, passing videoStreamCount equal to the array length.
     */
    private VloudStreamConfig(String streamId, boolean subjectHasVideo,
                              boolean subjectHasAudio,
                              boolean subjectVideoEnable,
                              boolean subjectAudioEnable,
                              String audioCodec,
                              String videoCodec, int fps,
                              int audioBandWidth, int videoBandWidth,
                              VloudStreamConfig.VideoInfo[] videoInfos,
                              int videoStreamCount, VloudStreamConfig.VideoProfile videoProfile,
                              VideoStreamType videoStreamType,
                              boolean audioProcessing, boolean audioNack, boolean audioRedundancy,
                              String analysis,
                              Map<String, String> audioProcessConfig,
                              VloudDegradationPreference degradationPreference, int userVideoSvcEnable
    ) {
        this.streamId = streamId;
        this.subjectHasVideo = subjectHasVideo;
        this.subjectHasAudio = subjectHasAudio;
        this.subjectVideoEnable = subjectVideoEnable;
        this.subjectAudioEnable = subjectAudioEnable;
        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;
        this.audioBandWidth = audioBandWidth;
        this.videoBandWidth = videoBandWidth;
        this.fps = fps;
        this.videoStreamCount = videoStreamCount;
        this.videoProfile = videoProfile;
        this.videoStreamType = videoStreamType;
        this.audioProcessing = audioProcessing;
        this.audioNack = audioNack;
        this.audioRedundancy = audioRedundancy;
        this.analysis = analysis;
        // Copies into a fresh ArrayList so addVideoResolution can grow it; a list from
        // Arrays.asList alone is fixed-size and throws on add. The VideoInfo objects themselves
        // are shared with the builder's list.
        this.videoInfos = new ArrayList<>(Arrays.asList(videoInfos));
        this.audioProcessConfig = audioProcessConfig;
        this.degradationPreference = degradationPreference;
        this.userVideoSvcEnable = userVideoSvcEnable;
    }

    /**
     * 订阅时，设置是否包含视频
     * @param subjectHasVideo
     */
    public void setSubjectHasVideo(boolean subjectHasVideo) {
        this.subjectHasVideo = subjectHasVideo;
    }

    public boolean getSubjectHasVideo() {
        return subjectHasVideo;
    }

    /**
     * 订阅时，设置是否包含音频
     * @param subjectHasAudio
     */
    public void setSubjectHasAudio(boolean subjectHasAudio) {
        this.subjectHasAudio = subjectHasAudio;
    }

    public boolean getSubjectHasAudio() {
        return subjectHasAudio;
    }

    /**
     * 订阅时，设置视频是否启用
     * @param subjectVideoEnable
     */
    public void setSubjectVideoEnable(boolean subjectVideoEnable) {
        this.subjectVideoEnable = subjectVideoEnable;
    }

    public boolean getSubjectVideoEnable() {
        return subjectVideoEnable;
    }

    /**
     * 订阅时，设置音频是否启用
     * @param subjectAudioEnable
     */
    public void setSubjectAudioEnable(boolean subjectAudioEnable) {
        this.subjectAudioEnable = subjectAudioEnable;
    }

    public boolean getSubjectAudioEnable() {
        return  subjectAudioEnable;
    }

    /**
     * 设置音频编码方式，支持 MPEG4-GENERIC(AAC)、ISAC、OPUS、PCMU，其它值使用 MPEG4-GENERIC
     * @param audioCodec 编码名称
     */
    public void setAudioCodec(String audioCodec) {
        // Upper-cases first, so "opus" becomes "OPUS"; "AAC" and unknown names such as "G722" both
        // map to "MPEG4-GENERIC". A null argument throws NullPointerException before anything is
        // assigned.
        switch (audioCodec.toUpperCase()) {
            case "PCMU":
                this.audioCodec = "PCMU";
                break;
            case "ISAC":
                this.audioCodec = "ISAC";
                break;
            case "MPEG4-GENERIC":
            case "AAC":
                this.audioCodec = "MPEG4-GENERIC";
                break;
            case "OPUS":
                this.audioCodec = "OPUS";
                break;
            default:
                this.audioCodec = "MPEG4-GENERIC";
        }
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    /**
     * 设置视频编码类型（VP8/VP9/H264），其它值使用 H264
     */
    public void setVideoCodec(String videoCodec) {
        // Case-insensitive: "vp9" gives "VP9", while "h265" falls through to "H264" via the shared
        // default branch; null throws NullPointerException.
        switch (videoCodec.toUpperCase()) {
            case "VP8":
                this.videoCodec = "VP8";
                break;
            case "VP9":
                this.videoCodec = "VP9";
                break;
            case "H264":
            default:
                this.videoCodec = "H264";
        }
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setAudioBandWidth(int audioBandWidth) {
        this.audioBandWidth = audioBandWidth;
    }

    public int getAudioBandWidth() {
        return audioBandWidth;
    }

    /**
     * Stored as given; the VideoInfo bitrates are not summed again after construction.
     */
    public void setVideoBandWidth(int videoBandWidth) {
        this.videoBandWidth = videoBandWidth;
    }

    public int getVideoBandWidth() {
        return videoBandWidth;
    }

    /**
     * 添加视频分辨率信息
     * @param videoInfo 分辨率与码率
     */
    public void addVideoResolution(VloudStreamConfig.VideoInfo videoInfo) {
        // Appends to the live list without re-sorting or changing videoStreamCount, so a 320x180
        // entry added here stays last even though its area is the smallest.
        videoInfos.add(videoInfo);
    }

    /**
     * Returns the internal list itself, so changes by the caller alter this config.
     */
    public ArrayList<VloudStreamConfig.VideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getFps() {
        return fps;
    }

    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public void setVideoProfile(VideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }

    public VideoProfile getVideoProfile() {
        return videoProfile;
    }

    public void setVideoStreamType(VideoStreamType videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    /**
     * 设置音频处理，true 音频处理，false，不处理
     */
    public void setAudioProcessing(boolean audioProcessing) {
        this.audioProcessing = audioProcessing;
    }

    public boolean getAudioProcessing() {
        return this.audioProcessing;
    }

    /**
     * 设置音频Nack功能
     */
    public void setAudioNack(boolean audioNack) {
        this.audioNack = audioNack;
    }

    public boolean getAudioNack() {
        return this.audioNack;
    }

    public void setAudioRedundancy(boolean audioRedundancy) {
        this.audioRedundancy = audioRedundancy;
    }

    public boolean getAudioRedundancy() {
        return this.audioRedundancy;
    }

    /**
     * 获取analysis参数
     */
    public String getAnalysis() {
        return analysis;
    }

    /**
     * 设置analysis参数
     */
    public void setAnalysis(String analysis) {
        // Accepts null, whereas the builder path hands over an empty string when analysis was
        // never set.
        this.analysis = analysis;
    }

    /**
     * Returns the map shared with the builder; every value in it is a string, whatever setter
     * wrote it.
     */
    private Map getAudioProcessConfig() {
        return this.audioProcessConfig;
    }

    /**
     * 设置降级优先模式
     */
    public void setDegradationPreference(VloudDegradationPreference degradationPreference) {
        // No null check or fallback here, while VloudDegradationPreference.fromNativeIndex always
        // yields a constant.
        this.degradationPreference = degradationPreference;
    }

    public VloudDegradationPreference getDegradationPreference() {
        return this.degradationPreference;
    }

    /**
     * 设置用户是否开启user svc
     */
    public void setUserVideoSvcEnable(int userVideoSvcEnable) {
        this.userVideoSvcEnable = userVideoSvcEnable;
    }

    public int getUserVideoSvcEnable() {
        return this.userVideoSvcEnable;
    }
}
