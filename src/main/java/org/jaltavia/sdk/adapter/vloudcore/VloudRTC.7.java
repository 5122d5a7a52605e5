/*
 * Adapts the ABRTC contract to a VloudClient engine, keeping per-instance audio, video, camera,
 * watermark and paging state that later calls read. setExtraParameters parses a JSON string of
 * named sections into that state, into static switches on VloudClient and into shared static model
 * lists. Calls that reach the client or the local streams are posted to the inherited handler
 * thread while it is alive; queryUser runs inline when it is already on that thread. The
 * watermark, SEI and encoder-mirror paths act only on the big local stream and do nothing while
 * localStreams is null.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import com.baijiayun.HardwareVideoEncoderFactory;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VloudRTC extends ABRTC {

    /**
     * Records whether a logo is currently added, so a null bitmap in setWatermark removes one only
     * when one was added before.
     */
    private boolean isSetWatermarked = false;

    /**
     * Read by pullUsers together with isBigNoneSilenceMode; when false, paging requests are only
     * logged.
     */
    private boolean isPaging = false;
    // NOTE: room type, BIG or NORMAL
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    /**
     * Only logged by pullUsers, as the last reason given when a paging request is not sent.
     */
    private boolean silence = false;

    private VloudClient client;

    private LocalStreamWrapper localStreams;
    private CameraCaptureWrapper cameraCaptureWrapper;
    /**
     * Becomes true once the default speaker volume has been applied, which limits that step to
     * once per instance.
     */
    private boolean isVolumeSeted = false;

    // audio config
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    /**
     * Set from use_legacy_audio_track in the brtc.audio.config section.
     */
    private boolean useLegacyAudioTrack = false;

    // video config
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();

    // default codec
    private BRTCSendVideoConfig.VideoCodec chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;
    /**
     * Set together with cameraToTexture from camera_enum_type; a parse failure falls back to
     * "camera2" with texture output.
     */
    private String cameraEnumType;
    private boolean cameraToTexture;
    
    // save user comments
    private String comments;

    /**
     * Set from auto_set_smallstream_ratio in the brtc.video.params section.
     */
    private boolean audioSetSmallStreamRatio;
    // video data listener
    private final BRTCVideoFrameListener videoFrameListener = new BRTCVideoFrameListener();

    /**
     * Starts disabled; setGSensorMode refuses changes while screen capture is enabled.
     */
    private BRTCDef.BRTCGSensorMode gravitySensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    // screenCapture
    private BRTCScreenCapture screenCapture;

    /**
     * Static, so it is shared by every instance; it is seeded with one model and grows from
     * android_audio_agc2_blacklist entries, skipping duplicates, and nothing here removes entries.
     */
    private static List<String> AUDIO_AGC2_EXCEPTION_MODELS = new ArrayList<>(Arrays.asList("M2004J7AC"));

    /**
     * Written from enc_mirror and pushed at once to the big local stream when one exists.
     */
    private VloudStream.EncMirrorMode videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
    /**
     * Stored by switchMultipleCamera on the caller's thread, before the posted switch runs.
     */
    private String preferredCameraId;

    /**
     * Set from debug_view_back_color in brtc.global.config.
     */
    private boolean enableVideoColored;


    /**
     * Set together with nativeLogLevel from the native_log object in brtc.global.config.
     */
    private boolean enableNativeLog;

    private BRTCDef.BRTCLogLevel nativeLogLevel;

    // audio data listener
    private final BRTCAudioFrameListener audioFrameListener;

    /**
     * 设置第三方扩展参数<br>
     */
    @Override
    public void setExtraParameters(String extParams) {
        // Null or empty input leaves every setting unchanged.
        if (extParams == null || extParams.isEmpty()) return;

        // When processDebugParams reports the string as handled, no JSON section is parsed.
        if (processDebugParams(extParams)) {
            return;
        }

        JSONObject jsonObj = null;
        // A single try covers the whole loop. Any JSONException, from malformed text, a top-level
        // value that is not an object, or a required key missing deeper down, prints the stack
        // trace and stops the remaining sections; settings already applied are kept.
        try {
            jsonObj = new JSONObject(extParams);
        // json object will be like:
        // {
        //     "brtc.audio.config": {
        //         "aec" : true,
        //         "ns": true,
        //         "agc": true,
        //         "daaec" : true,
        //         "highpass_filter": true,
        //         "aec_dump_enable": false,
        //         "aec_dump_file_path": "./webrtc_aecdump.txt"
        //     },
        //     "brtc.video.params": {
        //         "local_mirror": 1,
        //         "enc_mirror": 0
        //     }
        // }

            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObj.getJSONObject(key);
                LogUtil.i("BRTC-Impl", "extParams, (" + key + ")=(" + value + ")");

                // Section names match case-insensitively, and each key is tested against every
                // section name in turn.
                if (0 == key.compareToIgnoreCase("brtc.audio.config")) {
                    if (audioConfig == null)
                        audioConfig = new BRTCSendAudioConfig();

                    if (value instanceof JSONObject) {
                        JSONObject audioConfigObj = (JSONObject) value;
                        // Each flag is written only when its key is present, so absent keys keep
                        // whatever audioConfig held before.
                        if (audioConfigObj.has("aec")) {
                            audioConfig.enableAec = audioConfigObj.getBoolean("aec");
                        }
                        if (audioConfigObj.has("ns")) {
                            audioConfig.enableNs = audioConfigObj.getBoolean("ns");
                        }
                        if (audioConfigObj.has("agc")) {
                            audioConfig.enableAgc = audioConfigObj.getBoolean("agc");
                        }
                        if (audioConfigObj.has("highpass_filter")) {
                            audioConfig.enableHighpassFilter = audioConfigObj.getBoolean("highpass_filter");
                        }
                        if (audioConfigObj.has("daaec")) {
                            audioConfig.enableDaAec = audioConfigObj.getBoolean("daaec");
                        }
                        // The builtIn* keys go straight to static VloudClient switches rather than
                        // into audioConfig.
                        if (audioConfigObj.has("builtInaec")) {
                            boolean b = audioConfigObj.getBoolean("builtInaec");
                            VloudClient.setAcousticEchoCanceler(b);
                        }
                        if (audioConfigObj.has("builtInns")) {
                            boolean b = audioConfigObj.getBoolean("builtInns");
                            VloudClient.setNoiseSuppressor(b);
                        }
                        if (audioConfigObj.has("builtInagc")) {
                            boolean b = audioConfigObj.getBoolean("builtInagc");
                            VloudClient.setAutomaticGainControl(b);
                        }
                        if (audioConfigObj.has("aec_dump_enable")) {
                            audioConfig.enableAecDumpFile = audioConfigObj.getBoolean("aec_dump_enable");
                        }
                        if (audioConfigObj.has("aec_dump_file_path")) {
                            audioConfig.aecDumpFilePath = audioConfigObj.getString("aec_dump_file_path");
                        }
                        if (audioConfigObj.has("agc2")) {
                            audioConfig.enableAgc2 = audioConfigObj.getBoolean("agc2");
                        }
                        if (audioConfigObj.has("agc2_gain_db")) {
                            audioConfig.valueAgc2GainDb = audioConfigObj.getInt("agc2_gain_db");
                        }
                        if (audioConfigObj.has("android_builtinaec_whitelist")) {
                            JSONArray audioBuiltInAecModels = audioConfigObj.getJSONArray("android_builtinaec_whitelist");
                            if (audioBuiltInAecModels instanceof JSONArray) {
                                for (int i = 0; i < audioBuiltInAecModels.length(); i++) {
                                    String modelName = audioBuiltInAecModels.getString(i);
                                    // 需设备制造商和型号都相同才可以
                                    if (modelName != null && modelName.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        VloudClient.setAcousticEchoCanceler(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // 如果此机型在daaec黑名单中, 则关闭daaec
                        if (audioConfigObj.has("android_daaec_blacklist")) {
                            JSONArray audioDaaecBlacklistModels = audioConfigObj.getJSONArray("android_daaec_blacklist");
                            if (audioDaaecBlacklistModels instanceof JSONArray) {
                                for (int i = 0; i < audioDaaecBlacklistModels.length(); i++) {
                                    String modelName = audioDaaecBlacklistModels.getString(i);
                                    // 需设备制造商和型号都相同才可以
                                    if (modelName != null && modelName.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        audioConfig.enableDaAec = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // 如果此机型在切换音源的白名单中, 则切换音源
                        if (audioConfigObj.has("android_audio_source_whitelist")) {
                            // The list arrives as a string that holds a JSON array and is parsed
                            // here; an empty string is skipped. Entries are compared with
                            // Build.MODEL alone, not with manufacturer plus model.
                            String audioSourceWhitelistModels = audioConfigObj.getString("android_audio_source_whitelist");
                            if (!audioSourceWhitelistModels.isEmpty()) {
                                JSONArray audioSources = new JSONArray(audioSourceWhitelistModels);
                                for (int i = 0; i < audioSources.length(); i++) {
                                    String source = audioSources.getString(i);
                                    if (source != null && source.equals(Build.MODEL)) {
                                        VloudClient.setToggleAudioSource(true);
                                        break;
                                    }
                                }
                            }
                        }
                        if (audioConfigObj.has("android_audio_agc2_blacklist")) {
                            JSONArray agc2BlackList = audioConfigObj.getJSONArray("android_audio_agc2_blacklist");
                            if (agc2BlackList instanceof JSONArray) {
                                for (int i = 0; i < agc2BlackList.length(); i++) {
                                    String model = agc2BlackList.getString(i);
                                    if (!AUDIO_AGC2_EXCEPTION_MODELS.contains(model)) {
                                        AUDIO_AGC2_EXCEPTION_MODELS.add(model);
                                    }
                                }
                            }
                        }
                        // The integer is passed to VloudClient unchanged, with no clamping.
                        if (audioConfigObj.has("sdk_default_microphone_volume")) {
                            int volume = audioConfigObj.getInt("sdk_default_microphone_volume");
                            VloudClient.setMicrophoneVolume(volume);
                        }
                        if (audioConfigObj.has("sdk_default_speaker_volume")) {
                            if (isVolumeSeted) return;

                            int volume = audioConfigObj.getInt("sdk_default_speaker_volume");
                            // Clamps the requested percentage into 0..100, so 150 becomes 100 and
                            // -5 becomes 0.
                            int setVolume = Math.min(volume, 100);
                            setVolume = Math.max(setVolume, 0);

                            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            int streamMaxVolumeVoIP = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                            // The percentage step below divides by both maximums, so a zero
                            // maximum for either stream stops this step.
                            if (streamMaxVolume == 0 || streamMaxVolumeVoIP == 0) return;

                            // Converts the current stream index to a percentage; with a maximum of
                            // 15 and a current index of 6 this gives 40.0.
                            float percentMusic = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * (100f / streamMaxVolume);
                            float percentVoIP = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * (100f / streamMaxVolumeVoIP);
                            // The volume is only raised, never lowered. With setVolume 60 and
                            // maximum 15, the target is round(15 * 60 / 100.0) = 9, applied
                            // because 40 < 60; a stream already at index 12 (80%) is left alone.
                            if ((int) percentMusic < setVolume) {
                                double _streamMusic = streamMaxVolume * setVolume / 100.0;

                                long streamMusic = Math.round(_streamMusic);
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)streamMusic, AudioManager.FLAG_PLAY_SOUND);
                            }
                            if ((int) percentVoIP < setVolume) {
                                double _streamVoIP = streamMaxVolumeVoIP * setVolume / 100.0;
                                long streamVoIP = Math.round(_streamVoIP);
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, (int)streamVoIP, AudioManager.FLAG_PLAY_SOUND);
                            }
                            isVolumeSeted = true;
                        }
                        if (audioConfigObj.has("use_legacy_audio_track")) {
                            useLegacyAudioTrack = audioConfigObj.getBoolean("use_legacy_audio_track");
                        }
                    }
                    LogUtil.i("BRTC-Impl", "Set extra audio params, current config: " + audioConfig.toString());
                }

                if (0 == key.compareToIgnoreCase("brtc.video.params")) {
                    JSONObject videoParams = (JSONObject) value;
                    if (value instanceof JSONObject) {
                        if (videoParams.has("local_mirror")) {
                            int nLocalMirror = videoParams.getInt("local_mirror");
                            // Clamps into the enum's ordinal range, so -1 becomes NONE and
                            // anything above HORIZONTAL_VERTICAL's ordinal becomes
                            // HORIZONTAL_VERTICAL, before indexing values().
                            int localMirror = Math.min(Math.max(nLocalMirror, InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE.ordinal()), InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL.ordinal());
                            setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE.values()[localMirror]);
                        }
                        if (videoParams.has("enc_mirror")) {
                            int encMirror = videoParams.getInt("enc_mirror");
                            // NONE, // 0
                            // HORIZONTAL,  // 1
                            // VERTICAL,    // 2
                            // HORIZONTAL_VERTICAL, // 3
                            if (0 == encMirror) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
                            } else if (1 == encMirror) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                            } else if (2 == encMirror) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.VERTICAL_MIRROR;
                            } else if (3 == encMirror) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.HORIZON_VERTICAL_MIRROR;
                            }
                            // Without a local stream the mode is only kept in the field.
                            if (localStreams != null) {
                                VloudStream vs = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                                if (vs != null)
                                    vs.setVideoEncoderMirror(videoEncodeMirrorMode);
                            }
                        }
                        if (videoParams.has("codec_name")) {
                            int codecName = videoParams.getInt("codec_name");
                            // 0: H264, 1: VP8
                            if (codecName == 0) {
                                chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;
                            } else if (codecName == 1) {
                                chooseCodec = BRTCSendVideoConfig.VideoCodec.VP8;
                            }
                        }
                        if (videoParams.has("auto_set_smallstream_ratio")) {
                            audioSetSmallStreamRatio = videoParams.getBoolean("auto_set_smallstream_ratio");
                        }
                        // This local try keeps a failure here from ending the section.
                        // getJSONArray throws when the key is absent, so the warning is also
                        // logged whenever the section has no android_hardware_encode_blacklist,
                        // and the keys after it are still read.
                        try {
                            JSONArray h264HardwareEncodeBlacklistModels = videoParams.getJSONArray("android_hardware_encode_blacklist");
                            if (h264HardwareEncodeBlacklistModels != null && h264HardwareEncodeBlacklistModels instanceof JSONArray) {
                                for (int i = 0; i < h264HardwareEncodeBlacklistModels.length(); i++) {
                                    String model = h264HardwareEncodeBlacklistModels.getString(i);
                                    // Entries go into a static list owned by
                                    // HardwareVideoEncoderFactory, skipping duplicates.
                                    if (!HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.contains(model)) {
                                        HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.add(model);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.w("BRTC-Impl", "Error occurswhen parsing json array: android_hardware_encode_blacklist");
                        }
                    }
                    if (videoParams.has("camera_enum_type")) {
                        JSONObject obj = null;
                        try {
                            obj = videoParams.getJSONObject("camera_enum_type");

                            // Both type and to_texture must be present; if either is missing or
                            // has the wrong type, both fields take the fallback values in the
                            // catch.
                            cameraEnumType = obj.getString("type");
                            cameraToTexture = obj.getBoolean("to_texture");
                        } catch (JSONException e) {
                            e.printStackTrace();

                            LogUtil.w("BRTC-Impl", "Error occurs when parsing json value: camera_enum_type");

                            cameraEnumType = "camera2";
                            cameraToTexture = true;
                        }
                    }
                    if (videoParams.has("video_hw_decoder_limit")) {
                        JSONObject obj = null;
                        try {
                            obj = videoParams.getJSONObject("video_hw_decoder_limit");

                            // Width and height are both required; when either is missing, the
                            // warning is logged and no limit is set.
                            int width = obj.getInt("width");
                            int height = obj.getInt("height");

                            VloudClient.setVideoDecoderWHLimit(width, height);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.w("BRTC-Impl", "Error occurs when parsing json value: video_hw_decoder_limit");
                        }
                    }
                }
                if (0 == key.compareToIgnoreCase("brtc.field.trials")) {
                    // key part just like:
                    // {
                    //     "WebRTC-SupportVP9SVC": "/EnabledByFlag_2SL3TL/",
                    //     "WebRTC-Vp9ExternalSdManager": "/Enabled/",
                    //     "WebRTC-AndroidH264HwAllowedList": "/Enabled/"
                    // }
                    if (value instanceof JSONObject) {
                        // Each trial is passed as key followed by value with nothing between, so
                        // "WebRTC-Vp9ExternalSdManager" with "/Enabled/" becomes
                        // "WebRTC-Vp9ExternalSdManager/Enabled/".
                        JSONObject fieldTrailsObj = (JSONObject) value;
                        Iterator<String> fieldTrailsKeys = fieldTrailsObj.keys();
                        while (fieldTrailsKeys.hasNext()) {
                            String itemKey = fieldTrailsKeys.next();
                            if (fieldTrailsObj.has(itemKey) == false) continue;

                            Object itemValue = fieldTrailsObj.getString(itemKey);
                            LogUtil.i("BRTC-Impl", "Add field trial: " + itemKey + ", value:" + itemValue);
                            VloudClient.addFieldTrails(itemKey + (String)itemValue);
                        }
                    }
                }

                if (0 == key.compareToIgnoreCase("brtc.global.config")) {

                    if (value instanceof JSONObject) {

                        JSONObject brtcGlobalConfig = (JSONObject) value;

                        if (brtcGlobalConfig.has("native_log")) {

                            JSONObject nativeLog = brtcGlobalConfig.getJSONObject("native_log");

                            if (nativeLog instanceof JSONObject) {

                                Iterator<String> nativeLogKeys = nativeLog.keys();

                                while (nativeLogKeys.hasNext()) {

                                    String itemKey = nativeLogKeys.next();

                                    // Inner keys match case-insensitively; keys other than enable
                                    // and level are ignored.
                                    if (0 == itemKey.compareToIgnoreCase("enable")) {
                                        enableNativeLog = nativeLog.getBoolean(itemKey);

                                    } else if (0 == itemKey.compareToIgnoreCase("level")) {
                                        // The integer level is mapped to a BRTCLogLevel through
                                        // LogConverter.
                                        nativeLogLevel = LogConverter.convertIntToBRTCLogLevel(nativeLog.getInt(itemKey));
                                    }
                                }
                            }

                        }

                        if (brtcGlobalConfig.has("hw_dec_limit")) {

                            JSONArray hwDecLimit = brtcGlobalConfig.getJSONArray("hw_dec_limit");

                            if (hwDecLimit instanceof JSONArray) {

                                for (int i = 0; i < hwDecLimit.length(); i++) {

                                    JSONObject decItem = hwDecLimit.getJSONObject(i);

                                    if (decItem instanceof JSONObject) {

                                        // Each item needs both Codec and MaxCount; a missing one
                                        // throws and, through the outer catch, ends parsing of all
                                        // remaining sections.
                                        String codec = decItem.getString("Codec");
                                        int maxCount = decItem.getInt("MaxCount");

                                        LogUtil.i("BRTC-Impl", "Set video hardware decoder max instance count: " + codec + "," + maxCount);

                                        VloudClient.addVideoDecoderLimitInfo(codec, maxCount);


                                    }

                                }
                            }

                        }

                        if (brtcGlobalConfig.has("debug_view_back_color")) {
                            enableVideoColored = brtcGlobalConfig.getBoolean("debug_view_back_color");
                        }
                    }


                }
                if (0 == key.compareToIgnoreCase("brtc.app.config")) {
                    // save comments and pass them to the client
                    if (value instanceof JSONObject) {
                        JSONObject event = (JSONObject)value;
                        if (event.has("comments")) {
                            // The comments are kept in the field and pushed to the client at once
                            // only when one already exists.
                            comments = event.getString("comments");
                            if (client != null) {
                                client.setComments(comments);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置视频数据回调
     */
    @Override
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener) {
        videoFrameListener.setListener(listener);
        // A null listener is still handed to setListener; only the return value differs, 0 for a
        // listener and -1 for null.
        return listener != null ? 0 : -1;
    }

    /**
     * 用户可以通过 sendSEIMsg 来往房间内发送自定义数据信息。
     */
    @Override
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        // True means only that the task was queued. The send happens later on the handler thread
        // and is skipped if there is no big stream by then.
        if (handler == null || handlerThread == null || !handlerThread.isAlive())
            return false;
        handler.post(() -> {
            if (localStreams != null) {
                VloudStream vs = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vs != null)
                    vs.sendSEIMsg(data, repeatCount);
            }
        });
        return true;
    }

    /**
     * 用户可以通过 sendCustomCmdMsg 来往房间内发送自定义数据信息。
     *
     * @param cmdID      消息类型
     * @param data       待发送的数据
     * @param reliable
     * @param ordered
     */
    @Override
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        // The bytes are decoded into a String with the platform default charset, and true is
        // returned once sendMessage returns.
        client.sendMessage(cmdID, null, new String(data));
        return true;
    }

    @Override
    public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) {
        // Screen sharing blocks the change and keeps the previous mode.
        if (screenCapture.isEnabled()) {
            LogUtil.w("BRTC-Impl", "Not allowed to set gravity sensor mode for screen sharing");
            return;
        }

        gravitySensorMode = mode;
    }

    @Override
    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float xScale) {
        LogUtil.i("BRTC-Impl", "setWatermark: streamType: "+streamType+", x: "+x+", y: "+y+", width: "+xScale);
        if (localStreams == null) return;

        VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (stream != null) {
            // A null bitmap removes the logo only if one was added; otherwise it returns without
            // touching the stream.
            if (bitmap == null) {
                if (isSetWatermarked) {
                    stream.removeLogo(stream.getUserId());
                    isSetWatermarked = false;
                } else {
                    return;
                }
            } else {
                Bitmap rotateBitmap = rotateBitmap(bitmap);

                // the logo is rotated by 90 degrees, so x and y swap roles
                int markX = (int)(videoConfig.resolution.width * (1-y) - rotateBitmap.getWidth());
                int markY = (int)(videoConfig.resolution.height * x);

                stream.addImageLogo(stream.getUserId(), rotateBitmap, markX, markY, 1.0);

                isSetWatermarked = true;
            }
        }
    }

    /**
     * @param count 请求拉取的用户数量
     */
    @Override
    public void pullUsers(int count) {
        // Zero or negative counts are rejected before anything is posted.
        if (count <= 0) {
            LogUtil.e("BRTC-Impl", "count is illegal! count: " + count);
            return;
        }

        LogUtil.i("BRTC-Impl", "pullUsers: count: " + count);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) return;
        handler.post(()->{
            // The request goes out only when both conditions hold. Otherwise a debug log gives one
            // reason, checking paging first, then room type, and otherwise reporting the silence
            // flag.
            if (isPaging && isBigNoneSilenceMode()) {
                if (client != null)
                    client.pullUsers(count);
            } else {
                if (!isPaging) {
                    LogUtil.d("BRTC-Impl", "The current number of users does not meet the paging standard");
                } else if (roomType != BRTCInternalParams.BRTCRoomType.BIG.ordinal()) {
                    LogUtil.d("BRTC-Impl", "The room type does not meet the paging standard");
                } else {
                    LogUtil.d("BRTC-Impl", "server silence setting is " + silence);
                }
            }
        });
    }

    @Override
    public void queryUser(String[] userIdList) {
        // An empty list returns without logging or posting.
        if (userIdList.length <= 0) return;

        LogUtil.i("BRTC-Impl", "Call native queryUser, userId list: " + Arrays.toString(userIdList));

        // Already on the handler thread, the call runs directly, which keeps it in order with the
        // task that is running now.
        if (Thread.currentThread() == handlerThread) {
            if (client != null)
                client.queryUser(userIdList);
        } else {
            if (handler == null || handlerThread == null || !handlerThread.isAlive()) return;
            handler.post(() -> {
                if (client != null)
                    client.queryUser(userIdList);
            });
        }
    }

    @Override
    public void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener listener) {
        audioFrameListener.setListener(listener);
    }

    /**
     * Halves both sides, then rotates by 90 degrees, which swaps width and height; a 200x100
     * bitmap becomes 50x100. The result is a new filtered bitmap built by createBitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void switchMultipleCamera(String cameraId) {
        LogUtil.i("BRTC-Impl", "switchMultipleCamera: cameraId: " + cameraId);

        preferredCameraId = cameraId;

        // The switch runs on the posted task; if no capture wrapper exists at that point, only
        // preferredCameraId keeps the choice.
        postTask(() -> {
            if (cameraCaptureWrapper != null) {
                cameraCaptureWrapper.setPreferredCameraId(cameraId);
                cameraCaptureWrapper.switchCameraWithId(cameraId);
            }
        });
    }

    /**
     * Each overload forwards to the event handler's onError, passing an empty message and null
     * extras when they are not given.
     */
    private void reportError(int err) {
        reportError(err, "");
    }

    private void reportError(int err, String msg) {
        getEventHandler().onError(err, msg, null);
    }

    private void reportError(int err, String msg, Bundle extraInfo) {
        getEventHandler().onError(err, msg, extraInfo);
    }
}
