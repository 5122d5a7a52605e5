/*
 * Turns a JSON string of named sections into typed SDK settings, which other code reads through
 * getters on one lazily created shared instance. parseExtraParams checks the text, then
 * parseInternal sends each top-level key to a section parser. Each section parser overwrites only
 * the fields whose keys are present and records a (section, key) ChangedFieldInfo for each key it
 * handles. When all sections are done, a registered listener receives the collected change list,
 * which is then cleared. Parsed values are kept across calls, so a later string is applied on top
 * of earlier ones, and list-valued settings are added to rather than replaced.
 */
package org.jaltavia.sdk;

import com.baijiayun.Size;
import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.sdk.utils.ParamsChecker;

public class BRTCExtraParamsParser {
    private static final String TAG = "BRTCExtraParamsParser";
    /**
     * Last accepted JSON text: empty until a parse succeeds or an "api" section is met, and set
     * back to empty by reset().
     */
    private String extraParams = "";
    /**
     * Set only inside getInstance, once, under the class lock.
     */
    private static BRTCExtraParamsParser parserInstance;
    /**
     * One entry per recognised key, in the order keys were handled. The same list object is handed
     * to the listener and exposed by getChangeFields.
     */
    private final List<ChangedFieldInfo> changeFields = new ArrayList<>();

    public String getExtraParams() {
        return this.extraParams;
    }

    /**
     * Clears only the stored text and the pending change records; parsed settings, lists and the
     * field-trials map keep their values.
     */
    public void reset() {
        this.extraParams = "";
        this.changeFields.clear();
    }

    //---------------------begin global config-------------------------------------
    //--- config of log report
    private boolean enableNativeLog = false;
    /**
     * Starts at 1 and changes only when a native_log object carries a level key; enable and level
     * are read independently.
     */
    private int nativeLogLevel = 1;
    public boolean isEnableNativeLog(){
        return this.enableNativeLog;
    }
    public int getNativeLogLevel(){
        return this.nativeLogLevel;
    }
    /**
     * One instance is built per element of hw_dec_limit; a missing Codec leaves codecName null and
     * a missing MaxCount leaves maxInstanceCount 0.
     */
    public class HardwareDecoderLimitInfo{
        public String codecName;//codec name
        public int maxInstanceCount;//max instance count
    }
    /**
     * Each parse of hw_dec_limit adds to this list without removing earlier entries; the getter
     * returns the live list.
     */
    private final List<HardwareDecoderLimitInfo> hardwareDecoderLimitInfoList = new ArrayList<>();
    public List<HardwareDecoderLimitInfo> getHardwareDecoderLimitInfoList(){
        return this.hardwareDecoderLimitInfoList;
    }
    /**
     * Replaced only by a string under sdk_domain in the global section.
     */
    private String errorReportUrl = "https://report.example/brtcsdkreport";
    public String getErrorReportUrl(){
        return this.errorReportUrl;
    }

    //---config of api url and proxy
    private String apiUrl = "https://api.example";
    private String apiUrlBackup = "https://api-backup.example";
    public String getApiUrl(){
        return this.apiUrl;
    }
    public String getApiUrlBackup(){
        return this.apiUrlBackup;
    }
    /**
     * One instance is built per element of the proxies array; keys that are absent leave the
     * string fields null and delay 0.
     */
    public class ProxyInfo{
        public String dcurl;//data center url
        public int delay;//delay
        public String location;//location of proxy server
        public String url;//proxy server url
    }
    private final List<ProxyInfo> proxyInfoList = new ArrayList<>();
    public List<ProxyInfo> getProxyInfoList(){
        return this.proxyInfoList;
    }

    //---common config for global module
    private boolean ignoreSSL = false;
    public boolean isIgnoreSSL(){
        return this.ignoreSSL;
    }
    private boolean useCustomBkColorForVideoView = false;
    public boolean isUseCustomBkColorForVideoView(){
        return this.useCustomBkColorForVideoView;
    }

    /**
     * Stays 0 until a global section carries vt_timeout; vtMaxRetryCount below likewise stays 0
     * until vt_max_retry is given.
     */
    private int vtTimeout;
    public int getVtTimeout(){
        return this.vtTimeout;
    }

    private int vtMaxRetryCount;
    public int getVtMaxRetryCount(){
        return this.vtMaxRetryCount;
    }

    //---------------------end global config-------------------------------------

    //---------------------begin audio config-------------------------------------
    //--- pre-processing config
    private boolean enableAec = false;
    private boolean enableNs = false;
    private boolean enableAgc = false;
    private boolean enableHighPassFilter = false;
    private boolean enableDelayAgnostic = false;
    //--- WebRTC default aec
    private boolean enableBuiltInAec = false;
    private boolean enableBuiltInNs = false;
    private boolean enableBuiltInAgc = false;
    //--- force webrtc default aec
    private final List<String> forceBuiltInAecList = new ArrayList<>();
    /**
     * Filled from android_daaec_blacklist, one string per array element.
     */
    private final List<String> delayAgnoticDeviceBlackList = new ArrayList<>();
    /**
     * Filled from android_audio_source_whitelist, one string per array element.
     */
    private final List<String> specialAudioSourcelList = new ArrayList<>();
    //--- default volume
    private int defaultMicVolume;
    private int defaultSpeakerVolume;
    //--- flag for pre-create audio record
    private boolean enablePrecreateAudioRecord;
    //--- flag for legacy audio track
    private boolean useLegacyAudioTrack = false;

    //--- other config
    private boolean enableDumpAec = false;
    /**
     * Set from agc2; agc2GainDb is read from agc2_gain_db independently, so a gain can be stored
     * while agc2 stays false.
     */
    private boolean enableAgc2;
    private int agc2GainDb;

    public boolean isEnableAec() {
        return enableAec;
    }

    public boolean isEnableNs() {
        return enableNs;
    }

    public boolean isEnableAgc() {
        return enableAgc;
    }

    public boolean isEnableHighPassFilter() {
        return enableHighPassFilter;
    }

    public boolean isEnableDelayAgnostic() {
        return enableDelayAgnostic;
    }

    public boolean isEnableBuiltInAec() {
        return enableBuiltInAec;
    }

    public boolean isEnableBuiltInNs() {
        return enableBuiltInNs;
    }

    public boolean isEnableBuiltInAgc() {
        return enableBuiltInAgc;
    }

    public boolean isEnableDumpAec(){
        return this.enableDumpAec;
    }

    public boolean isEnableAgc2(){
        return this.enableAgc2;
    }

    public int getAgc2GainDb(){
        return this.agc2GainDb;
    }

    /**
     * These getters return the parser's own lists, so changes a caller makes show up in parser
     * state.
     */
    public List<String> getForceBuiltInAecList(){
        return forceBuiltInAecList;
    }
    public List<String> getDelayAgnoticDeviceBlackList(){
        return delayAgnoticDeviceBlackList;
    }
    public List<String> getSpecialAudioSourcelList(){
        return specialAudioSourcelList;
    }

    public int getDefaultMicVolume(){
        return defaultMicVolume;
    }

    public int getDefaultSpeakerVolume(){
        return defaultSpeakerVolume;
    }

    public boolean isEnablePrecreateAudioRecord(){
        return this.enablePrecreateAudioRecord;
    }

    public boolean isUseLegacyAudioTrack(){
        return useLegacyAudioTrack;
    }
    //---------------------end audio config-------------------------------------

    //---------------------begin video config-------------------------------------
    //--- video param config
    private int localMirrorMode = 0;
    private int encodeMirrorMode = 0;
    private int videoCodecNameCode = 0;
    /**
     * Filled from android_hardware_encode_blacklist and appended on each parse.
     */
    private List<String> videoHardwareEncoderBlackList = new ArrayList<>();
    /**
     * Null until a camera_enum_type object with a type key is parsed.
     */
    private String cameraType;
    private boolean cameraToTexture = false;
    /**
     * Null until the first video_hw_decoder_limit object is parsed; after that the same Size
     * object is updated in place.
     */
    private Size videoHardwareDecoderSizeLimit;
    private boolean autoSetSmallStreamRatio = false;
    public int getLocalMirrorMode(){
        return localMirrorMode;
    }
    public int getEncodeMirrorMode(){
        return encodeMirrorMode;
    }
    public int getVideoCodecNameCode(){
        return videoCodecNameCode;
    }
    public List<String> getVideoHardwareEncoderBlackList(){
        return videoHardwareEncoderBlackList;
    }
    public String getCameraType(){
        return cameraType;
    }
    public boolean isCameraToTexture(){
        return cameraToTexture;
    }
    /**
     * May return null when no decoder limit was ever parsed.
     */
    public Size getVideoHardwareDecoderSizeLimit(){
        return videoHardwareDecoderSizeLimit;
    }
    public boolean isAutoSetSmallStreamRatio(){
        return autoSetSmallStreamRatio;
    }
    //---------------------end video config-------------------------------------

    //---------------------begin app config-------------------------------------
    private String comments;
    public String getComments(){
        return this.comments;
    }
    //---------------------end app config-------------------------------------


    private Map<String, String> fieldTrialsMap = new HashMap<>();

    /**
     * Returns the live map; entries are added or overwritten by parseFieldTrials and never removed
     * here.
     */
    public Map<String, String> getFieldTrialsMap(){
        return this.fieldTrialsMap;
    }

    /**
     * Raw JSON text of the last proxies array, null until one is parsed.
     */
    private String proxies;
    /**
     * Chosen by position in the enum's declared order from the room_type integer.
     */
    private BRTCDef.BRTCRoomType roomType = BRTCDef.BRTCRoomType.NORMAL;
    private boolean silence = false;
    private boolean showDebugPanel = false;
    /**
     * Becomes true whenever debug_debugging_information is present, whatever its value, and
     * nothing in this class sets it back to false.
     */
    private boolean showDebugPanelwithLandscape = false;

    public String getProxies(){
        return this.proxies;
    }

    public BRTCDef.BRTCRoomType getRoomType(){
        return this.roomType;
    }
    public boolean getSilence(){
        return this.silence;
    }
    public boolean isShowDebugPanel(){
        return this.showDebugPanel;
    }
    public boolean isShowDebugPanelwithLandscape(){
        return this.showDebugPanelwithLandscape;
    }
    /**
     * The live list: it is cleared after each listener call, by resetChangeFields and by reset.
     */
    public List<ChangedFieldInfo> getChangeFields(){
        return this.changeFields;
    }
    public void resetChangeFields(){
        this.changeFields.clear();
    };

    /**
     * Identifies one parsed key. For field trials and the api section, blockName and fieldName
     * both hold the section name.
     */
    public static class ChangedFieldInfo{
        public final String blockName;//blockName: 顶级 section 名称，比如 brtc.audio.config, brtc.video.params 类似
        public final String fieldName;//变化字段的名称

        ChangedFieldInfo(String blockName, String fieldName){
            this.blockName = blockName;
            this.fieldName = fieldName;
        }
    }

    /**
     * The first null check skips the lock once the instance exists; the second, under the lock,
     * keeps two threads that both saw null from building two instances.
     */
    public static BRTCExtraParamsParser getInstance(){
        if(parserInstance == null){
            synchronized (BRTCExtraParamsParser.class){
                if(parserInstance == null){
                    parserInstance = new BRTCExtraParamsParser();
                }
            }
        }
        return parserInstance;
    }

    /**
     * Returns false when checkJSON rejects the text or any exception escapes parsing, such as a
     * wrong JSON type or a bad room_type index. Sections handled before a failure keep their new
     * values and their change records. The stored text is updated only on success.
     */
    public boolean parseExtraParams(String extraParams){

        // Runs before the JSON check, so it applies to rejected input too.
        HandlerManager.instance().checkIsOnApiTaskThread(false);
        if(!ParamsChecker.checkJSON(extraParams)){
            return false;
        }
        try {
            boolean result = this.parseInternal(extraParams);
            if(result){
                this.extraParams = extraParams;
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            // Only the exception message is logged; the exception is not rethrown.
            LogUtil.e(TAG, "parseExtraParams failed: " + e.getMessage());
            return false;
        }
    }
    /**
     * Passing null stops notifications, and change records then collect until reset or
     * resetChangeFields.
     */
    public void setExtraParamsChangedEventListener(ExtraParamsChangedEventListener changedEventListener){
        this.changedEventListener = changedEventListener;
    }

    private ExtraParamsChangedEventListener changedEventListener;
    /**
     * Called synchronously at the end of parseInternal, on the calling thread.
     */
    public interface ExtraParamsChangedEventListener{
        void extraParamsChanged(List<ChangedFieldInfo> changeFields);
    }

    /**
     * The element must be a JSON object, otherwise getAsJsonObject throws and parseExtraParams
     * returns false.
     */
    private void parseGlobalConfig(JsonElement globalConfigElement){
        //parse config of log report
        JsonObject jsonObject = globalConfigElement.getAsJsonObject();
        if(jsonObject.has("native_log")){
            JsonObject nativeLogObject = jsonObject.getAsJsonObject("native_log");
            if(nativeLogObject.has("enable")){
                enableNativeLog = nativeLogObject.get("enable").getAsBoolean();
            }
            if(nativeLogObject.has("level")){
                nativeLogLevel = nativeLogObject.get("level").getAsInt();
            }
            // Recorded whenever native_log exists, even when it holds neither enable nor level.
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "native_log"));
        }


        //---enable local debug panel
        if(jsonObject.has("debug_debugging_information")){
            showDebugPanel = jsonObject.get("debug_debugging_information").getAsBoolean();
            showDebugPanelwithLandscape = true;
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "debug_debugging_information"));
        }

        //--- config of hardware decoder limit
        if(jsonObject.has("hw_dec_limit")){
            JsonArray array = jsonObject.getAsJsonArray("hw_dec_limit");
            // Every element must be an object, and a non-integer MaxCount throws from getAsInt.
            for(JsonElement element:array){
                HardwareDecoderLimitInfo hardwareDecoderLimitInfo = new HardwareDecoderLimitInfo();

                JsonObject jsonObject1 = element.getAsJsonObject();

                if(jsonObject1.has("Codec")){
                    hardwareDecoderLimitInfo.codecName = jsonObject1.get("Codec").getAsString();
                }

                if(jsonObject1.has("MaxCount")){
                    hardwareDecoderLimitInfo.maxInstanceCount = jsonObject1.get("MaxCount").getAsInt();
                }
                hardwareDecoderLimitInfoList.add(hardwareDecoderLimitInfo);
            }

            changeFields.add(new ChangedFieldInfo("brtc.global.config", "hw_dec_limit"));
        }
        //--- domain of report error log
        if(jsonObject.has("sdk_domain")){
            errorReportUrl = jsonObject.get("sdk_domain").getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "sdk_domain"));
        }

        //api url config
        if(jsonObject.has("api_url")){
            apiUrl = jsonObject.get("api_url").getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "api_url"));
        }
        if(jsonObject.has("api_url_backup")){
            apiUrlBackup = jsonObject.get("api_url_backup").getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "api_url_backup"));
        }
        if(jsonObject.has("room_type")){
            // An index n picks the nth declared constant, counting from 0. A negative index or one
            // at or past the number of constants throws, making the whole parse return false,
            // while global keys handled before this one keep their new values.
            int roomTypeIndex = jsonObject.get("room_type").getAsInt();
            roomType = BRTCDef.BRTCRoomType.values()[roomTypeIndex];
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "room_type"));
        }
        if(jsonObject.has("silence")){
            silence = jsonObject.get("silence").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "silence"));
        }

        if(jsonObject.has("proxies")){
            // keep the raw JSON text of the proxy array
            proxies = jsonObject.get("proxies").toString();
            // The same array is also parsed into ProxyInfo objects. For example,
            // [{"url":"a","delay":5}] adds one entry with url "a", delay 5, and null dcurl and
            // location, and proxies holds that array's text.
            JsonArray array = jsonObject.getAsJsonArray("proxies");
            for(JsonElement element:array){
                ProxyInfo proxyInfo = new ProxyInfo();

                JsonObject jsonObject1 = element.getAsJsonObject();

                if(jsonObject1.has("dcurl")){
                    proxyInfo.dcurl = jsonObject1.get("dcurl").getAsString();
                }

                if(jsonObject1.has("delay")){
                    proxyInfo.delay = jsonObject1.get("delay").getAsInt();
                }

                if(jsonObject1.has("location")){
                    proxyInfo.location = jsonObject1.get("location").getAsString();
                }

                if(jsonObject1.has("url")){
                    proxyInfo.url = jsonObject1.get("url").getAsString();
                }

                proxyInfoList.add(proxyInfo);
            }

            changeFields.add(new ChangedFieldInfo("brtc.global.config", "proxies"));
        }
        //--- whether to ignore https ca certification
        if(jsonObject.has("trust_all_ssl")){
            // The JSON key trust_all_ssl sets ignoreSSL.
            ignoreSSL = jsonObject.get("trust_all_ssl").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "trust_all_ssl"));
        }
        if(jsonObject.has("vt_timeout")){
            vtTimeout = jsonObject.get("vt_timeout").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "vt_timeout"));
        }
        if(jsonObject.has("vt_max_retry")){
            vtMaxRetryCount = jsonObject.get("vt_max_retry").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "vt_max_retry"));
        }

        //--- view background color
        if(jsonObject.has("debug_view_back_color")){
            // The JSON key debug_view_back_color sets useCustomBkColorForVideoView.
            useCustomBkColorForVideoView = jsonObject.get("debug_view_back_color").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", "debug_view_back_color"));
        }
    }

    /**
     * Each audio key is checked on its own; absent keys leave earlier values. Several JSON keys
     * differ from field names, such as daaec for enableDelayAgnostic and builtInaec for
     * enableBuiltInAec.
     */
    private void parseAudioConfig(JsonElement audioConfigElement){
        JsonObject jsonObject = audioConfigElement.getAsJsonObject();
        if(jsonObject.has("aec")){
            enableAec = jsonObject.get("aec").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "aec"));
        }
        if(jsonObject.has("ns")){
            enableNs = jsonObject.get("ns").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "ns"));
        }
        if(jsonObject.has("agc")){
            enableAgc = jsonObject.get("agc").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "agc"));
        }
        if(jsonObject.has("daaec")){
            enableDelayAgnostic = jsonObject.get("daaec").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "daaec"));
        }
        if(jsonObject.has("builtInaec")){
            enableBuiltInAec = jsonObject.get("builtInaec").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "builtInaec"));
        }
        if(jsonObject.has("builtInns")){
            enableBuiltInNs = jsonObject.get("builtInns").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "builtInns"));
        }
        if(jsonObject.has("builtInagc")){
            enableBuiltInAgc = jsonObject.get("builtInagc").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "builtInagc"));
        }

        if(jsonObject.has("agc2")){
            enableAgc2 = jsonObject.get("agc2").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "agc2"));
        }
        if(jsonObject.has("agc2_gain_db")){
            agc2GainDb = jsonObject.get("agc2_gain_db").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "agc2_gain_db"));
        }

        if(jsonObject.has("highpass_filter")){
            enableHighPassFilter = jsonObject.get("highpass_filter").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "highpass_filter"));
        }
        if(jsonObject.has("aec_dump_enable")){
            enableDumpAec = jsonObject.get("aec_dump_enable").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "aec_dump_enable"));
        }

        // Each element is read with getAsString, so a nested object or array in the list throws
        // and fails the whole parse.
        if(jsonObject.has("android_builtinaec_whitelist")){
            JsonArray array = jsonObject.getAsJsonArray("android_builtinaec_whitelist");
            for(JsonElement element:array){
                String deviceName = element.getAsString();
                forceBuiltInAecList.add(deviceName);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "android_builtinaec_whitelist"));
        }

        if(jsonObject.has("android_daaec_blacklist")){
            JsonArray array = jsonObject.getAsJsonArray("android_daaec_blacklist");
            for(JsonElement element:array){
                String deviceName = element.getAsString();
                delayAgnoticDeviceBlackList.add(deviceName);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "android_daaec_blacklist"));
        }
        if(jsonObject.has("android_audio_source_whitelist")){
            JsonArray array = jsonObject.getAsJsonArray("android_audio_source_whitelist");
            for(JsonElement element:array){
                String deviceName = element.getAsString();
                specialAudioSourcelList.add(deviceName);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "android_audio_source_whitelist"));
        }

        if(jsonObject.has("sdk_default_microphone_volume")){
            defaultMicVolume = jsonObject.get("sdk_default_microphone_volume").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "sdk_default_microphone_volume"));
        }
        if(jsonObject.has("sdk_default_speaker_volume")){
            defaultSpeakerVolume = jsonObject.get("sdk_default_speaker_volume").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "sdk_default_speaker_volume"));
        }

        if(jsonObject.has("precreate_audiorecord")){
            enablePrecreateAudioRecord = jsonObject.get("precreate_audiorecord").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "precreate_audiorecord"));
        }

        if(jsonObject.has("use_legacy_audio_track")){
            useLegacyAudioTrack = jsonObject.get("use_legacy_audio_track").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", "use_legacy_audio_track"));
        }
    }

    /**
     * Missing keys keep earlier values. camera_enum_type and video_hw_decoder_limit are nested
     * objects whose inner keys are each optional.
     */
    private void parseVideoParams(JsonElement videoConfigElement){
        JsonObject jsonObject = videoConfigElement.getAsJsonObject();

        //--- local mirror mode
        if(jsonObject.has("local_mirror")){
            localMirrorMode = jsonObject.get("local_mirror").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "local_mirror"));
        }

        if(jsonObject.has("enc_mirror")){
            encodeMirrorMode = jsonObject.get("enc_mirror").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "enc_mirror"));
        }
        // codec_name is read as an integer code, not as a codec string.
        if(jsonObject.has("codec_name")){
            videoCodecNameCode = jsonObject.get("codec_name").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "codec_name"));
        }

        if(jsonObject.has("android_hardware_encode_blacklist")){
            JsonArray array = jsonObject.getAsJsonArray("android_hardware_encode_blacklist");
            for(JsonElement element:array){
                String deviceName = element.getAsString();
                videoHardwareEncoderBlackList.add(deviceName);
            }
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "android_hardware_encode_blacklist"));
        }

        // Recorded once camera_enum_type is present, even when it holds neither type nor
        // to_texture.
        if(jsonObject.has("camera_enum_type")){
            JsonObject cameraObject = jsonObject.getAsJsonObject("camera_enum_type");
            if(cameraObject.has("type")){
                cameraType = cameraObject.get("type").getAsString();
            }

            if(cameraObject.has("to_texture")){
                cameraToTexture = cameraObject.get("to_texture").getAsBoolean();
            }
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "camera_enum_type"));
        }

        if(jsonObject.has("video_hw_decoder_limit")){
            JsonObject limitObject = jsonObject.getAsJsonObject("video_hw_decoder_limit");
            // Only the dimensions present are overwritten. For example, a first {"width":1920}
            // gives 1920x0, and a later {"height":1080} gives 1920x1080.
            if(videoHardwareDecoderSizeLimit == null){
                videoHardwareDecoderSizeLimit = new Size(0, 0);
            }
            if(limitObject.has("width")){
                videoHardwareDecoderSizeLimit.width = limitObject.get("width").getAsInt();
            }

            if(limitObject.has("height")){
                videoHardwareDecoderSizeLimit.height = limitObject.get("height").getAsInt();
            }
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "video_hw_decoder_limit"));
        }

        if(jsonObject.has("auto_set_smallstream_ratio")){
            autoSetSmallStreamRatio = jsonObject.get("auto_set_smallstream_ratio").getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", "auto_set_smallstream_ratio"));
        }
    }

    /**
     * Only the comments key is read; other keys in this section are ignored without a record.
     */
    private void parseAppConfig(JsonElement appConfigElement){
        JsonObject jsonObject = appConfigElement.getAsJsonObject();
        if(jsonObject.has("comments")){
            this.comments = jsonObject.get("comments").getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.app.config", "comments"));
        }
    }

    /**
     * Values go through getAsString, so the number 5 becomes "5" while a nested object or array
     * throws. Entries with an empty key or value are skipped, and existing keys are overwritten.
     */
    private void parseFieldTrials(JsonElement fieldTrialsElement){
        JsonObject jsonObject = fieldTrialsElement.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        for(Map.Entry<String, JsonElement> entry : entrySet){
            String key = entry.getKey();
            String value = entry.getValue().getAsString();
            if(!key.isEmpty() && !value.isEmpty()){
                fieldTrialsMap.put(key, value);
            }
        }
        // Added once per section, even when no entry was stored.
        changeFields.add(new ChangedFieldInfo("brtc.field.trials", "brtc.field.trials"));
    }

    /**
     * Returns true whenever it finishes; errors leave it only as exceptions. Gson's JsonObject
     * keeps insertion order, so sections, and their change records, follow the order they have in
     * the text.
     */
    private boolean parseInternal(String extraParams){
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(extraParams, JsonObject.class);
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            JsonElement element = entry.getValue();
            switch (key){
                case "brtc.global.config":
                    this.parseGlobalConfig(element);
                    break;
                case "brtc.audio.config":
                    this.parseAudioConfig(element);
                    break;
                case "brtc.video.params":
                    this.parseVideoParams(element);
                    break;
                case "brtc.app.config":
                    this.parseAppConfig(element);
                    break;
                case "brtc.field.trials":
                    this.parseFieldTrials(element);
                    break;
                // The api section's contents are not read here: the whole text is stored at once
                // and a single ("api","api") record is added.
                case "api":
                    this.extraParams = extraParams;
                    this.changeFields.add(new ChangedFieldInfo("api", "api"));
                    break;
                // Unknown sections are logged and skipped and add no change record.
                default:
                    LogUtil.w(TAG, "Unknown extra params section: " + key);
            }

        }
        // The listener gets the live list, which is cleared as soon as the call returns, so a
        // listener that keeps it must copy it. Without a listener the records stay and later
        // parses add to them.
        if(this.changedEventListener != null){
            this.changedEventListener.extraParamsChanged(changeFields);
            this.changeFields.clear();
        }
        return true;
    }
}
