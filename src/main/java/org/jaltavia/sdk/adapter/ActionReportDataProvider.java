/*
 * Builds JSON payloads that describe SDK actions such as join, leave, publish, subscribe and media
 * toggles, for reporting. Each getXOptionsData method returns a small JsonObject that a caller can
 * pass as the options argument of getActionData. getActionData wraps those options with the common
 * fields: room, user, call, timestamps, a random event id, the SDK version, the engine index and a
 * sequence number. The sequence number comes from a static counter that resetSequenceNumber sets
 * back to zero. getJoinCustomConfig instead returns a serialized string with device and network
 * details and a caller-supplied comment.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.UUID;

import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.NetworkUtils;

public class ActionReportDataProvider {
    /**
     * Shared serializer that getActionData uses to turn the finished tree into a string.
     */
    private static Gson gson = new Gson();

    /**
     * report data sequence number.
     */
    private static long seq = 0;

    /**
     * After this call, the next report built by getActionData carries seq 0.
     */
    public static void resetSequenceNumber() {
        seq = 0;
    }

    /**
     * Device is manufacturer and model joined with no separator, so values M and X give "MX". Role
     * is always the fixed value "anchor". The result is already a JSON string, not a tree.
     */
    public static String getJoinCustomConfig(String customConfig) {
        JsonObject options = new JsonObject();
        options.addProperty("platform", "Android");
        options.addProperty("device", Build.MANUFACTURER + Build.MODEL);
        options.addProperty("network", NetworkUtils.getNetworkType());
        options.addProperty("role", "anchor");
        options.addProperty("comments", customConfig);

        return new Gson().toJson(options);
    }

    /**
     * Forwards with errorCode 0. The next overload then adds vErrorCode 0.
     */
    public static String getActionData(String action, JsonObject options, String userId, BRTCRoomConfig.BRTCEngineType engineType, String roomId, String callId, long sendTs, long receiveTs, int success, String comments) {
        return getActionData(action, options, userId, engineType, roomId, callId, sendTs, receiveTs, success, comments, 0);
    }

    /**
     * Forwards with vErrorCode 0.
     */
    public static String getActionData(String action, JsonObject options, String userId, BRTCRoomConfig.BRTCEngineType engineType, String roomId, String callId, long sendTs, long receiveTs, int success, String comments, int errorCode) {
        return getActionData(action, options, userId, engineType, roomId, callId, sendTs, receiveTs, success, comments, errorCode, 0);
    }

    /**
     * "ts" is the build time read here, while sendTs and receiveTs are whatever the caller
     * measured. engineType must be non-null because its index is read unconditionally. Each call
     * yields a new "eid", so two reports with identical inputs still differ.
     */
    public static String getActionData(String action, JsonObject options, String userId, BRTCRoomConfig.BRTCEngineType engineType, String roomId, String callId, long sendTs, long receiveTs, int success, String comments, int errorCode, int vErrorCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "action");
        jsonObject.addProperty("room", roomId);
        jsonObject.addProperty("user", userId);
        jsonObject.addProperty("callId", callId);
        jsonObject.addProperty("ts", System.currentTimeMillis());
        jsonObject.addProperty("action", action);
        jsonObject.addProperty("sendTs", sendTs);
        jsonObject.addProperty("receiveTs", receiveTs);
        jsonObject.addProperty("eid", UUID.randomUUID().toString());
        // Post-increment writes the current value and then advances it, so the counter moves once
        // per report.
        jsonObject.addProperty("seq", seq++);
        jsonObject.addProperty("success", success);
        jsonObject.addProperty("platform", "Android");
        jsonObject.addProperty("version", BRTCUtility.getSdkVersion());
        jsonObject.addProperty("webrtcType", engineType.getEngineIndex());
        jsonObject.addProperty("comments", comments);
        jsonObject.addProperty("errorCode", errorCode);
        jsonObject.addProperty("vErrorCode", vErrorCode);
        // A null options argument leaves the key out entirely rather than writing a JSON null.
        if (options != null) {
            jsonObject.add("options", options);
        }
        return gson.toJson(jsonObject);
    }

    /**
     * Same device and network fields as getJoinCustomConfig, plus the SDK version. "ua" and "ip"
     * are always written as empty strings.
     */
    public static JsonObject getJoinOptionsData() {
        JsonObject joinOption = new JsonObject();
        joinOption.addProperty("device", Build.MANUFACTURER + Build.MODEL);
        joinOption.addProperty("network", NetworkUtils.getNetworkType());
        joinOption.addProperty("platform", "Android");
        joinOption.addProperty("role", "anchor");
        joinOption.addProperty("version", BRTCUtility.getSdkVersion());
        joinOption.addProperty("ua", "");
        joinOption.addProperty("ip", "");
        return joinOption;
    }

    public static JsonObject getLeaveOptionsData(String reason) {
        JsonObject leaveOption = new JsonObject();
        leaveOption.addProperty("reason", reason);
        return leaveOption;
    }

    /**
     * Only width and height, under the short keys "w" and "h".
     */
    public static JsonObject getResolutionOptionsData(int width, int height) {
        JsonObject resolutionOption = new JsonObject();
        resolutionOption.addProperty("w", width);
        resolutionOption.addProperty("h", height);
        return resolutionOption;
    }

    /**
     * The result nests the codec settings as attribute.video and attribute.audio under the stream
     * flags. microphoneId and cameraId are fixed labels that no parameter sets.
     */
    public static JsonObject getPublishOptionsData(String userId, String stream, boolean audio, boolean video, boolean audioEnable, boolean videoEnable, int videoWidth, int videoHeight, int videoFps, int videoBitrate, String videoCodec, int audioBitrate, String audioCodec) {
        JsonObject publishOption = new JsonObject();
        publishOption.addProperty("microphoneId", "audio device");
        publishOption.addProperty("cameraId", "camera");
        publishOption.addProperty("stream", stream);
        publishOption.addProperty("audio", audio);
        publishOption.addProperty("video", video);
        publishOption.addProperty("audio_enable", audioEnable);
        publishOption.addProperty("video_enable", videoEnable);

        // Video sub-object: size, frame rate, bitrate and codec. For example 640, 480, 15, 600 and
        // a codec name become {"w":640,"h":480,"fps":15,"bitrate":600,"codec":...}.
        JsonObject videoObject = new JsonObject();
        videoObject.addProperty("w", videoWidth);
        videoObject.addProperty("h", videoHeight);
        videoObject.addProperty("fps", videoFps);
        videoObject.addProperty("bitrate", videoBitrate);
        videoObject.addProperty("codec", videoCodec);

        JsonObject audioObject = new JsonObject();
        audioObject.addProperty("bitrate", audioBitrate);
        audioObject.addProperty("codec", audioCodec);

        JsonObject attributeObject = new JsonObject();
        attributeObject.add("video", videoObject);
        attributeObject.add("audio", audioObject);

        publishOption.add("attribute", attributeObject);

        return publishOption;
    }

    public static JsonObject getUnPubOptionsData(String stream) {
        JsonObject unpubOption = new JsonObject();
        unpubOption.addProperty("stream", stream);
        return unpubOption;
    }

    public static JsonObject getSubscribeOptionsData(boolean audio, boolean video, String stream) {
        JsonObject subscribeOption = new JsonObject();
        subscribeOption.addProperty("audio", audio);
        subscribeOption.addProperty("video", video);
        subscribeOption.addProperty("stream", stream);
        return subscribeOption;
    }

    public static JsonObject getUnSubOptionsData(String stream) {
        JsonObject unsubOption = new JsonObject();
        unsubOption.addProperty("stream", stream);
        return unsubOption;
    }

    /**
     * The four video and audio enable and disable builders return the same {"stream":...} shape.
     * Only the action string given to getActionData tells the reports apart.
     */
    public static JsonObject getVideoEnableOptionsData(String stream) {
        JsonObject videoOption = new JsonObject();
        videoOption.addProperty("stream", stream);
        return videoOption;
    }

    public static JsonObject getVideoDisableOptionsData(String stream) {
        JsonObject videoOption = new JsonObject();
        videoOption.addProperty("stream", stream);
        return videoOption;
    }

    public static JsonObject getAudioEnableOptionsData(String stream) {
        JsonObject audioOption = new JsonObject();
        audioOption.addProperty("stream", stream);
        return audioOption;
    }

    public static JsonObject getAudioDisableOptionsData(String stream) {
        JsonObject audioOption = new JsonObject();
        audioOption.addProperty("stream", stream);
        return audioOption;
    }
}
