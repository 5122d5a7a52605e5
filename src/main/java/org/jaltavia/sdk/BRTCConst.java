/*
 * String keys and one default value for SDK settings: capability switches, quality-report
 * thresholds, default volumes and device allow and deny lists, all static final constants on a
 * class that cannot be instantiated. Several values equal keys in BRTCExtraParamsDef, such as the
 * microphone and speaker volume keys and the DAAEC, builtin AEC, audio source and hardware encode
 * lists, so a change to one of these strings should be matched in the other class.
 */
package org.jaltavia.sdk;

public class BRTCConst {

    /**
     * Private and throwing, so neither ordinary code nor reflection that bypasses access checks
     * can create an instance; the class only carries static constants.
     */
    private BRTCConst() {
        throw new IllegalStateException("BRTCConst class");
    }

    /**
     * RTCSdk配置标识，表示纯音频通话是否支持自适应切换到双流。
     */
    public static final String SDK_AUDIO_ADAPTION_ENABLED = "sdk_audio_adaption_enabled";

    /**
     * RTCSdk配置标识，表示纯视频通话是否支持自适应切换到双流。
     */
    public static final String SDK_VIDEO_ADAPTION_ENABLED = "sdk_video_adaption_enabled";

    /**
     * RTCSdk配置标识，视频svc模式。
     */
    public static final String SDK_VIDEO_SVC_MODE = "sdk_video_svc_mode";

    /**
     * RTCSdk配置标识，表示当前是否支持svc编码。
     */
    public static final String SDK_SVC_ENABLED = "sdk_svc_enabled";

    /**
     * RTCSdk配置标识，是否启用FEC能力。
     */
    public static final String SDK_FEC_REDUNDANCY_ENABLED = "sdk_fec_redundancy_enabled";

    /**
     * RTCSdk配置标识，RTC数据传输，是否启用TCC能力。
     */
    public static final String SDK_TCC_ENABLED = "sdk_tcc_enabled";

    /**
     * RTCSdk配置标识，RTC Video，是否启用视频关闭策略。
     */
    public static final String SDK_VIDEO_CLOSE_ENABLED = "sdk_video_can_close_enabled";

    /**
     * RTCSdk配置标识，RTC Video，是否启用按需协商。
     */
    public static final String SDK_VIDEO_NEGO_ENABLE = "sdk_base_on_demand_enabled";

    /**
     * RTCSdk配置标识，RTC FEC版本
     */
    public static final String SDK_FEC_VERSION = "sdk_fec_version";

    /**
     * RTCSdk配置标识，RTC Setting配置
     */
    public static final String RTC_SETTING_QUALITY_UPRATE_INTERVAL = "meet_call_quality_upload_rate_interval";
    /**
     * These six keys, like the upload rate interval key above, are plain setting names with no
     * sdk_ or android_ prefix, unlike the capability, volume and list keys.
     */
    public static final String RTC_SETTING_AUDIO_LOST_RATE_THRESHOLD = "audio_loss_rate_threshold";
    public static final String RTC_SETTING_VIDEO_LOST_RATE_THRESHOLD = "video_loss_rate_threshold";
    public static final String RTC_SETTING_AUDIO_RENDER_INTERVAL_THRESHOLD = "audio_frame_render_interval_threshold";
    public static final String RTC_SETTING_VIDEO_RENDER_INTERVAL_THRESHOLD = "video_frame_render_interval_threshold";
    public static final String RTC_SETTING_SEND_FPS_THRESHOLD = "send_frame_rate_threshold";
    public static final String RTC_SETTING_AUDIO_ENCODE_REDUNDANCY = "audio_opus_encode_redundancy";

    public static final String SDK_EXTEND = "extend";

    /**
     * Loopback IPv4 address, the one constant here that is a value rather than a configuration
     * key.
     */
    public static final String DEFAULT_LOCAL_IP = "127.0.0.1";

    /** 设置麦克风采集音量 */
    public static final String SDK_DEFAULT_MICROPHONE_VOLUME = "sdk_default_microphone_volume";

    /** 设置扬声器播放音量 */
    public static final String SDK_DEFAULT_SPEAKER_VOLUME = "sdk_default_speaker_volume";

    /**
     * audio source的android白名单
     */
    public static final String AUDIO_SOURCE_WHITE_LIST = "android_audio_source_whitelist";

    /**
     * AGC2的android黑名单
     */
    public static final String AUDIO_AGC2_BLACK_LIST = "android_audio_agc2_blacklist";

    /**
     * InternalAEC的android白名单
     */
    public static final String BUILTIN_AEC_WHITE_LIST = "android_builtinaec_whitelist";

    /**
     * DoubleAEC的android黑名单
     */
    public static final String DAAEC_BLACK_LIST = "android_daaec_blacklist";

    /**
     * 硬件编码的android黑名单
     */
    public static final String HW_ENCODE_BLACK_LIST = "android_hardware_encode_blacklist";
}
