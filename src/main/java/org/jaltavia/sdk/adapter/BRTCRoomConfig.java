/*
 * Holds the parameters a room was entered with, plus the values taken from a VT reply, and exposes
 * them through getters. The constructor copies the base fields from an existing params object, and
 * every other field keeps its default until parseVTResult runs. parseVTResult checks the shape of
 * the reply and hands its data object to parseJsonData. parseJsonData validates ut, services and
 * settings in that order and returns the first failing VTParseResult. It then decodes the second
 * dot-separated segment of ut to pick the engine, check the room and fill ids, reads the report
 * thresholds, and forwards selected settings to the shared BRTCExtraParamsParser instance, from
 * which room type and silence are read back.
 */
package org.jaltavia.sdk.adapter;

import android.util.Base64;

import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCExtraParamsParser;
import org.jaltavia.sdk.utils.ParamsChecker;

/**
 * 保存最初进入房间的房间参数
 */
public class BRTCRoomConfig extends BRTCDef.BRTCParams {

    /**
     * Log tag used by every message written while parsing.
     */
    private static final String TAG = "BRTCInternalParams";

    /**
     * VT 返回
     */
    private String utValue;
    /**
     * Set from the "l" key of the decoded ut, and only when "m" equals 1.
     */
    private String callId;
    /**
     * Set from the "c" key of the decoded ut only when "m" equals 1; otherwise it stays 0.
     */
    private int trtcAppId;
    /**
     * Taken from the "sig" key of the decoded ut whenever it is present, whatever the engine.
     */
    private String trtcSign;

    private String apiUrl = "https://api.example";
    
    /**
     * 备用地址
     */
    private String apiUrlBackup = "https://api-backup.example";

    /**
     * Taken from the "u" key of the decoded ut when present.
     */
    private String brtcAppId;
    /**
     * Taken from services.collection when that key exists.
     */
    private String collectionUri;
    /**
     * Taken from the "s" key of the decoded ut when present.
     */
    private String proxyInfoReqUri;

    /**
     * report
     */
    private int reportInterval;

    /**
     * rtc 信息上报阈值
     */
    private int videoLoss = 30;
    /**
     * This field and those below it keep their defaults unless report.rtc carries the matching
     * key; each key overrides only its own field.
     */
    private int audioLoss = 30;
    /**
     * No key read in parseJsonData assigns the two downlink thresholds, so their getters return
     * these defaults.
     */
    private int downVideoLoss = 30;
    private int downAudioLoss = 30;
    private int videoFrameRate = 2;
    private int videoInterval = 600;
    private int audioInterval = 200;

    /**
     * Stays 0 when the reply has no report object; set to 10 when report.rtc exists but lacks
     * audio_opus_encode_redundancy.
     */
    private float audioRedundancy;
    /**
     * Overridden by flow_retry_interval and flow_retry_times in report.rtc.
     */
    private int retryInterval = 1;
    private int retryTimes = 3;

    /**
     * vt 返回的服务
     */
    private String services;

    private String comments;

    /**
     * Replaced near the end of a successful token parse by the room type the shared extra-params
     * parser reports.
     */
    private BRTCDef.BRTCRoomType roomType = BRTCDef.BRTCRoomType.NORMAL;
    /**
     * Holds 1 when the shared parser's getSilence is true, otherwise 0.
     */
    private int silence;
    /**
     * Set true only by strategy "compete" and false by "sequence"; any other strategy string
     * leaves it unchanged.
     */
    private boolean isSpeedConnect;
    /**
     * Overridden by settings.enable_log_report when that key exists.
     */
    private boolean enableLogReport = true;

    /**
     * Switched to TRTC when the decoded ut has "m" equal to 1, and to BRTC for any other value.
     */
    private BRTCEngineType engineType = BRTCEngineType.BRTC;

    /**
     * Server time minus local time at parse, e.g. a services.timestamp of 1000500 read at local
     * 1000000 gives 500.
     */
    private long timestampDiff;

    /**
     * Engine chosen from the decoded ut; getEngineIndex exposes its index, 0 for BRTC and 1 for
     * TRTC.
     */
    public enum BRTCEngineType {
        BRTC(0),
        TRTC(1);

        private final int engineIndex;

        BRTCEngineType(int engineIndex) {
            this.engineIndex = engineIndex;
        }

        public int getEngineIndex() {
            return engineIndex;
        }

        @Override
        public String toString() {
            // Any index other than 0 prints as "TRTC".
            return engineIndex == 0 ? "BRTC" : "TRTC";
        }
    }

    /**
     * Only appId, roomId, userId, sign and role are copied; userId can later be replaced by the
     * "sub" key of the decoded ut.
     */
    public BRTCRoomConfig(BRTCDef.BRTCParams internalParams) {
        super(internalParams.appId,
                internalParams.roomId,
                internalParams.userId,
                internalParams.sign,
                internalParams.role);
    }

    public String getComments() {
        return comments;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApiUrlBackup() {
        return apiUrlBackup;
    }

    public String getBrtcAppId() {
        return brtcAppId;
    }

    public String getProxyInfoReqUri() {
        return proxyInfoReqUri;
    }

    public String getCollectionUri() {
        return collectionUri;
    }

    public int getTrtcAppId() {
        return trtcAppId;
    }

    public String getTrtcSign() {
        return trtcSign;
    }

    public String getCallId() {
        return callId;
    }

    public int getVideoLoss() {
        return videoLoss;
    }

    public int getAudioLoss() {
        return audioLoss;
    }

    public int getDownVideoLoss() {
        return downVideoLoss;
    }

    public int getDownAudioLoss() {
        return downAudioLoss;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public int getAudioInterval() {
        return audioInterval;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public float getAudioRedundancy() {
        return audioRedundancy;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getServices() {
        return services;
    }

    /**
     * 校正 VT 和本机时差
     */
    public long getTimestampDiff() {
        return timestampDiff;
    }

    public boolean isSpeedConnect() {
        return isSpeedConnect;
    }

    public boolean isEnableLogReport() {
        return enableLogReport;
    }

    public BRTCDef.BRTCRoomType getRoomType() {
        return roomType;
    }

    public int getSilence() {
        return silence;
    }

    public BRTCEngineType getEngineType() {
        return engineType;
    }

    /**
     * Outcome of a parse; parseJsonData stops at the first failing check, so each code points to
     * one problem.
     */
    public enum VTParseResult {
        SUCCESS,
        INVALID_FORMAT,
        INVALID_DATA_PROPERTY,
        MISSING_UT,
        INVALID_UT_VALUE,
        INVALID_UT_FORMAT,
        MISSING_SERVICES,
        INVALID_SERVICES_VALUE,
        MISSING_SETTINGS,
        INVALID_SETTINGS_VALUE,
        ROOMID_NOT_MATCH,
        PARSE_EXCEPTION
    }

    /**
     * Parses the VT reply into this object and reports the first problem found, or SUCCESS.
     */
    public VTParseResult parseVTResult(String result) {
        // Null, empty or strings rejected by ParamsChecker.checkJSON never reach the Gson parser.
        if (result == null || result.isEmpty() || !ParamsChecker.checkJSON(result)) {
            return VTParseResult.INVALID_FORMAT;
        }
        JsonParser oParser = new JsonParser();  // 生成解析对象
        JsonObject root = oParser.parse(result).getAsJsonObject(); //生成根节点的JsonObject
        if (root != null) {
            JsonElement dataElement = root.get("data");
            if (dataElement != null) {
                // Rejects an empty array and any non-object data, such as a string or number,
                // before it is cast to an object.
                if (dataElement.toString().equals("[]") || !dataElement.isJsonObject()) {
                    return VTParseResult.INVALID_DATA_PROPERTY;
                }
                JsonObject data = root.getAsJsonObject("data");
                return parseJsonData(data);
            }
        }
        return VTParseResult.SUCCESS;
    }

    private VTParseResult parseJsonData(JsonObject data) {
        if (data == null) {
            LogUtil.e(TAG, "Invalid data property: null or not json format");
            return VTParseResult.INVALID_DATA_PROPERTY;
        }
        JsonElement utElement = data.get("ut");
        if (utElement == null) {
            LogUtil.e(TAG, "Missing ut property");
            return VTParseResult.MISSING_UT;
        }
        // ut must be present and non-empty; it is kept in utValue before the other sections are
        // checked.
        String ut = utElement.getAsString();
        if (ut == null || ut.isEmpty()) {
            LogUtil.e(TAG, "Invalid ut property: null or empty value");
            return VTParseResult.INVALID_UT_VALUE;
        }
        this.utValue = ut;

        JsonElement servicesElement = data.get("services");
        if (servicesElement == null) {
            LogUtil.e(TAG, "Missing services property");
            return VTParseResult.MISSING_SERVICES;
        }
        // services must be a JSON object; an array or a primitive gives INVALID_SERVICES_VALUE.
        JsonObject servicesObj = servicesElement.isJsonObject() ? servicesElement.getAsJsonObject() : null;
        if (servicesObj == null) {
            LogUtil.e(TAG, "Invalid services property: null or empty value");
            return VTParseResult.INVALID_SERVICES_VALUE;
        }
        if (servicesObj.has("collection")) {
            String collection = servicesObj.get("collection").getAsString();
            this.collectionUri = collection;
        }

        if (servicesObj.has("timestamp")) {
            long timestamp = servicesObj.get("timestamp").getAsLong();
            timestampDiff = timestamp - System.currentTimeMillis();
        }

        // proxies
        String proxies = BRTCExtraParamsParser.getInstance().getProxies();
        // Proxies configured on the shared parser are merged into services before services is
        // serialised below, so getServices includes them; an empty array is not added.
        if (proxies != null) {
            JsonParser proxiesParser = new JsonParser();
            JsonArray proxiesArr = proxiesParser.parse(proxies).getAsJsonArray();
            if (proxiesArr != null && proxiesArr.size() > 0) {
                LogUtil.i(TAG, "proxies size: " + proxiesArr.size());
                servicesObj.add("proxies", proxiesArr);
            }
        }

        JsonElement settingsElement = data.get("settings");
        if (settingsElement == null) {
            LogUtil.e(TAG, "Mising settings property");
            return VTParseResult.MISSING_SETTINGS;
        }
        // settings must be a JSON object, just as services must be.
        JsonObject settingsObj = settingsElement.isJsonObject() ? settingsElement.getAsJsonObject() : null;
        if (settingsObj == null) {
            LogUtil.e(TAG, "Invalid settings property: null or empty value");
            return VTParseResult.INVALID_SETTINGS_VALUE;
        }
        if (settingsObj.has("proxy_connect_strategy")) {
            String strategy = settingsObj.get("proxy_connect_strategy").getAsString();
            if (strategy.equals("sequence")) {
                isSpeedConnect = false;
            } else if (strategy.equals("compete")) {
                isSpeedConnect = true;
            }
        }
        if (settingsObj.has("enable_log_report")) {
            enableLogReport = settingsObj.get("enable_log_report").getAsBoolean();
        }
        // Serialised only after settings pass validation, so a later failure in the token still
        // leaves this string set.
        services = servicesObj.toString();

        String brtc = ut;
        // ut needs at least two dot-separated parts, and only the second is decoded: "a.b.c"
        // decodes "b", while "abc" gives INVALID_UT_FORMAT.
        String[] split = brtc.split("\\.");
        if (split.length < 2) {
            LogUtil.e(TAG, "Invalid ut format");
            return VTParseResult.INVALID_UT_FORMAT;
        }
        String str = null;
        try {
            // Malformed Base64 or a payload that is not a JSON object throws here and is reported
            // as PARSE_EXCEPTION by the catch below.
            str = new String(Base64.decode(split[1], Base64.NO_PADDING));
            LogUtil.d(TAG, "ut/token decoded, length: " + str.length());

            JsonParser jsonParser = new JsonParser();
            JsonObject parserObj = jsonParser.parse(str).getAsJsonObject(); // token 的 key/value

            // The room is checked only when the token carries "r"; without it any roomId is
            // accepted.
            if (parserObj.has("r")) {
                String rValue = parserObj.get("r").getAsString();
                if (!roomId.equals(rValue)) {
                    LogUtil.e(TAG, "RoomId does not match with input value (" + roomId + ")");
                    return VTParseResult.ROOMID_NOT_MATCH;
                }
            }
            // "m" is required: a missing key throws and ends in PARSE_EXCEPTION. With m equal to
            // 1, "c" and "l" are required as well.
            int m = parserObj.get("m").getAsInt();
            if (m == 1) {
                engineType = BRTCEngineType.TRTC;
                this.trtcAppId = parserObj.get("c").getAsInt();
                this.callId = parserObj.get("l").getAsString();
            } else {
                engineType = BRTCEngineType.BRTC;
            }

            if (parserObj.has("sub")) {
                // Replaces the userId inherited from the entry params.
                this.userId = parserObj.get("sub").getAsString();
            }
            if (parserObj.has("sig")) {
                this.trtcSign = parserObj.get("sig").getAsString();
            }
            if (parserObj.has("s")) {
                this.proxyInfoReqUri = parserObj.get("s").getAsString();
            }
            if (parserObj.has("u")) {
                this.brtcAppId = parserObj.get("u").getAsString();
            }

            // report 的阈值处理
            JsonObject reportObj = data.getAsJsonObject("report");
            // report is optional, but when present it must hold an rtc object; a missing rtc
            // leaves rtcObj null, so the has call throws and the parse ends in PARSE_EXCEPTION.
            if (reportObj != null) {
                JsonObject rtcObj = reportObj.getAsJsonObject("rtc");

                if (rtcObj.has("video_loss_rate_threshold")) {
                    videoLoss = rtcObj.get("video_loss_rate_threshold").getAsInt();
                }
                if (rtcObj.has("audio_loss_rate_threshold")) {
                    audioLoss = rtcObj.get("audio_loss_rate_threshold").getAsInt();
                }
                if (rtcObj.has("send_frame_rate_threshold")) {
                    videoFrameRate = rtcObj.get("send_frame_rate_threshold").getAsInt();
                }
                if (rtcObj.has("video_frame_render_interval_threshold")) {
                    videoInterval = rtcObj.get("video_frame_render_interval_threshold").getAsInt();
                }
                if (rtcObj.has("audio_frame_render_interval_threshold")) {
                    audioInterval = rtcObj.get("audio_frame_render_interval_threshold").getAsInt();
                }
                if (rtcObj.has("meet_call_quality_upload_rate_interval")) {
                    reportInterval = rtcObj.get("meet_call_quality_upload_rate_interval").getAsInt();
                }
                if (rtcObj.has("audio_opus_encode_redundancy")) {
                    audioRedundancy = rtcObj.get("audio_opus_encode_redundancy").getAsFloat();
                } else {
                    audioRedundancy = 10;
                }

                if (rtcObj.has("flow_retry_interval")) {
                    retryInterval = rtcObj.get("flow_retry_interval").getAsInt();
                }
                if (rtcObj.has("flow_retry_times")) {
                    retryTimes = rtcObj.get("flow_retry_times").getAsInt();
                }
            }

            // Copies device audio and video keys from settings into two wrappers that are always
            // added even when empty, e.g. {"brtc.audio.config":{},"brtc.video.params":{}}, and
            // passes that string to the shared parser.
            JsonObject extraSettings = data.getAsJsonObject("settings");
            if (extraSettings != null) {
                JsonObject audioConfig = new JsonObject();
                if (extraSettings.has("android_daaec_blacklist")) {
                    audioConfig.add("android_daaec_blacklist", extraSettings.get("android_daaec_blacklist"));
                }
                if (extraSettings.has("android_builtinaec_whitelist")) {
                    audioConfig.add("android_builtinaec_whitelist", extraSettings.get("android_builtinaec_whitelist"));
                }
                if (extraSettings.has("android_audio_source_whitelist")) {
                    audioConfig.add("android_audio_source_whitelist", extraSettings.get("android_audio_source_whitelist"));
                }
                if (extraSettings.has("sdk_default_microphone_volume")) {
                    audioConfig.add("sdk_default_microphone_volume", extraSettings.get("sdk_default_microphone_volume"));
                }
                if (extraSettings.has("sdk_default_speaker_volume")) {
                    audioConfig.add("sdk_default_speaker_volume", extraSettings.get("sdk_default_speaker_volume"));
                }

                JsonObject videoParams = new JsonObject();
                if (extraSettings.has("android_hardware_encode_blacklist")) {
                    videoParams.add("android_hardware_encode_blacklist", extraSettings.get("android_hardware_encode_blacklist"));
                }

                JsonObject videoParser = new JsonObject();
                videoParser.add("brtc.audio.config", audioConfig);
                videoParser.add("brtc.video.params", videoParams);

                BRTCExtraParamsParser parser = BRTCExtraParamsParser.getInstance();
                parser.parseExtraParams(videoParser.toString());
            }

            LogUtil.v(TAG,
                    "vt key properties: [tAppId=" + trtcAppId + ", userAppId=" +
                            brtcAppId + ", collection=" + collectionUri + ", s=" + proxyInfoReqUri + "]");

            // Read from the shared parser only after the settings were passed to it above.
            roomType = BRTCExtraParamsParser.getInstance().getRoomType();
            silence = BRTCExtraParamsParser.getInstance().getSilence() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "Exception occurred when parsing vt result string: " + e.getMessage());
            return VTParseResult.PARSE_EXCEPTION;
        }

        // Reached only after every check passed and all fields were filled.
        return VTParseResult.SUCCESS;
    }
}
