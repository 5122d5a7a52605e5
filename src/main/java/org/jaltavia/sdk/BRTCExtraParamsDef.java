/*
 * String constants for extra parameters: default service addresses, then the dictionary names
 * brtc.global.config, brtc.video.params, brtc.audio.config, brtc.field.trials and brtc.app.config,
 * each followed by related keys such as log level, room type, VT timeout and retry count,
 * mirroring, codec choice and audio processing switches. The grouping exists only in declaration
 * order and constant-name prefixes; every member is an independent static String, so nothing ties
 * a key to its dictionary. GLOBAL_CONFIG_HW_DEC_LIMIT and GLOBAL_CONFIG_DEBUG_VIEW_BACK_COLOR sit
 * after BRTC_VIDEO_PARAMS despite their prefix.
 */
package org.jaltavia.sdk;

/**
 * ExtraParams 定义
 */
public class BRTCExtraParamsDef {
    /**
     * BRTCTrans相关配置
     */
    public static final String DEFAULT_API_URL = "https://api.rtc-service.example";
    /**
     * Backup counterpart of DEFAULT_API_URL; GLOBAL_CONFIG_API_URL and
     * GLOBAL_CONFIG_API_URL_BACKUP below carry the matching key names. Being compile-time
     * constants, these Strings are copied into the classes that use them when those classes are
     * compiled, so a changed address takes effect only after they are recompiled too.
     */
    public static final String DEFAULT_API_BACKUP_URL = "https://backup.rtc-service.example";

    /** 默认的SDK上报地址 */
    public static final String DEFAULT_SDK_REPORT_URL = "https://log.rtc-service.example/sdkreport";


    /**
     * 参数集的顶层字典名称
     */
    public static final String BRTC_GLOBAL_CONFIG = "brtc.global.config";

    /** 当前的 BR-RTC Service 的 ApiServer地址 */
    public static final String GLOBAL_CONFIG_API_URL = "api_url";

    /** 备用BR-RTC Service 的 ApiServer地址 */
    public static final String GLOBAL_CONFIG_API_URL_BACKUP = "api_url_backup";

    /** 是否信任所有的HTTPS证书 */
    public static final String GLOBAL_CONFIG_TRUST_ALL_SSL = "trust_all_ssl";

    /** SDK上报数据相关 */
    public static final String GLOBAL_CONFIG_SDK_DOMAIN = "sdk_domain";

    /** 默认的LogLevel */
    public static final String GLOBAL_CONFIG_NATIVE_LOG = "native_log";

    /** 房间类型 */
    public static final String GLOBAL_CONFIG_ROOM_TYPE = "room_type";

    /** 默认的VT操作超时时间 */
    public static final String GLOBAL_CONFIG_VT_TIMEOUT = "vt_timeout";

    /** 默认的VT操作重试次数 */
    public static final String GLOBAL_CONFIG_VT_MAX_RETRY = "vt_max_retry";

    /** 数据代理相关处理 */
    public static final String GLOBAL_CONFIG_PROXIES = "proxies";

    /** 是否禁用SDK内部所有的日志输出 */
    public static final String GLOBAL_CONFIG_SILENCE = "silence";

    /**
     * 是否显示debug信息
     */
    public static final String GLOBAL_CONFIG_SHOW_DEBUG_PANEL = "debug_debugging_information";

    /** Video相关配置 */
    public static final String BRTC_VIDEO_PARAMS = "brtc.video.params";

    /** 硬件解码限制 */
    public static final String GLOBAL_CONFIG_HW_DEC_LIMIT = "hw_dec_limit";

    /** Debug信息view的背景色 */
    public static final String GLOBAL_CONFIG_DEBUG_VIEW_BACK_COLOR = "debug_view_back_color";

    /** 本地视频镜像参数 */
    public static final String VIDEO_PARAMS_LOCAL_MIRROR = "local_mirror";

    /** 编码视频镜像参数 */
    public static final String VIDEO_PARAMS_ENC_MIRROR = "enc_mirror";

    /** 优先使用的VideoCodec */
    public static final String VIDEO_PARAMS_CODEC_NAME = "codec_name";

    /**
     * Camera类型的选择
     */
    public static final String VIDEO_PARAMS_CAMERA_ENUM_TYPE = "camera_enum_type";

    /**
     * 硬件解码限制列表
     */
    public static final String VIDEO_PARAMS_VIDEO_HW_DECODER_LIMIT = "video_hw_decoder_limit";

    /**
     * 小流自动纠偏
     */
    public static final String VIDEO_PARAMS_AUTO_SET_SMALLSTREAM_RATIO = "auto_set_smallstream_ratio";

    /**
     * 硬件编码的android黑名单。
     */
    public static final String VIDEO_PARAMS_ANDROID_HARDWARE_ENCODE_BLACKLIST = "android_hardware_encode_blacklist";

    /** Audio相关配置 */
    public static final String BRTC_AUDIO_CONFIG = "brtc.audio.config";

    /**
     * Audio key with no comment of its own and without the AUDIO_CONFIG_ prefix of its neighbours;
     * like PRE_CREATE_AUDIORECORD, it belongs to the audio group only by its position after
     * BRTC_AUDIO_CONFIG.
     */
    public static final String USE_LEGACY_AUDIO_TRACK = "use_legacy_audio_track";

    /** 是否开启回声消除 **/
    public static final String AUDIO_CONFIG_AEC = "aec";

    /** 是否开启音量均衡 **/
    public static final String AUDIO_CONFIG_AGC = "agc";

    /** 是否开启噪声抑制 **/
    public static final String AUDIO_CONFIG_NS = "ns";

    /** 是否开启高通滤波器 **/
    public static final String AUDIO_CONFIG_HIGHPASS_FILTER = "highpass_filter";

    /** 是否开启系统内部的AEC算法 **/
    public static final String AUDIO_CONFIG_BUILTINAEC = "builtInaec";

    /** 是否开启DoubleAEC **/
    public static final String AUDIO_CONFIG_DAAEC = "daaec";

    /** 是否开启系统内部的自动音量均衡 **/
    public static final String AUDIO_CONFIG_BUILTINAGC = "builtInagc";

    /** 是否开启系统内部的噪声抑制 **/
    public static final String AUDIO_CONFIG_BUILTINNS = "builtInns";

    /** 麦克风采集音量 */
    public static final String AUDIO_CONFIG_SDK_DEFAULT_MICROPHONE_VOLUME = "sdk_default_microphone_volume";

    /** 扬声器播放音量 */
    public static final String AUDIO_CONFIG_SDK_DEFAULT_SPEAKER_VOLUME = "sdk_default_speaker_volume";

    /** DoubleAEC黑名单 **/
    public static final String AUDIO_CONFIG_ANDROID_DAAEC_BLACKLIST = "android_daaec_blacklist";

    /**
     * audio source的android白名单
     */
    public static final String AUDIO_CONFIG_ANDROID_AUDIO_SOURCE_WHITELIST = "android_audio_source_whitelist";

    /** InternalAEC白名单 **/
    public static final String AUDIO_CONFIG_ANDROID_BUILTINAEC_WHITELIST = "android_builtinaec_whitelist";

    /** 预创建AudioRecord **/
    public static final String PRE_CREATE_AUDIORECORD = "precreate_audiorecord";

    /** 是否开启AGC2 **/
    public static final String AUDIO_CONFIG_AGC2 = "agc2";

    /** AGC2输出增益 **/
    public static final String AUDIO_CONFIG_AGC2_GAIN_DB = "agc2_gain_db";

    /** 是否开启AEC dump **/
    public static final String AUDIO_CONFIG_AEC_DUMP_ENABLE = "aec_dump_enable";

    /** Field trials参数 */
    public static final String BRTC_FIELD_TRIALS = "brtc.field.trials";

    /**
     * Declared after BRTC_FIELD_TRIALS yet named with the APP_CONFIG_ prefix, and BRTC_APP_CONFIG
     * comes only at the end, so the order here does not show which dictionary comments or api
     * belong to; the constant names are the only hint.
     */
    public static final String APP_CONFIG_COMMENTS = "comments";

    /** 实验性配置的Api参数键 */
    public static final String BRTC_TRTC_EXPERIMENTAL_KEY = "api";

    /** App相关配置 */
    public static final String BRTC_APP_CONFIG = "brtc.app.config";
}
