/*
 * Carries the settings for joining a room as public mutable fields, each paired with a getter that
 * returns the field as is, with no validation. Room id, user id and room password have
 * package-private getters, so code outside this package reads those through the public fields.
 */
package org.jaltavia.webrtc.sdk.bean;

public class JoinConfig {

    String getRoomId() {
        return roomId;
    }

    String getUserId() {
        return userId;
    }

    public String getPlatform() {
        return platform;
    }

    String getRoomPassword() {
        return roomPassword;
    }

    public String getVersion() {
        return version;
    }

    public String getDevice() {
        return device;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCustomToken() {
        return customToken;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    /**
     * Returns the boxed field, which stays null unless a caller sets it; unboxing that null into a
     * boolean throws NullPointerException.
     */
    public Boolean isCreate() {
        return create;
    }

    public String getExtendInfo() {
        return extendInfo;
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

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getProxiesInfo() {
        return proxiesInfo;
    }

    public long getTimestampDiff() {
        return timestampDiff;
    }

    public boolean isSpeedConnect() {
        return isSpeedConnect;
    }

    public boolean isEnableLogReport() {
        return enableLogReport;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public String getUSig() {
        return uSig;
    }

    public String getErrorReportUrl() {
        return errorReportUrl;
    }

    public String getClientIp() {
        return clientIp;
    }

    /**
     * Fields left unset keep Java defaults: null for the strings and create, 0 for the counts and
     * intervals, false for the flags.
     */
    public String roomId;
    public String userId;
    public String platform;
    public String version;
    public String device;
    public String nickName;
    public String customToken;
    public String customInfo;
    public Boolean create;
    public String extendInfo;
    public int videoLoss;
    public int audioLoss;
    public int downVideoLoss;
    public int downAudioLoss;
    public int videoFrameRate;
    public int videoInterval;
    public int audioInterval;
    public int retryInterval;
    public int retryTimes;
    public String proxiesInfo;
    public long timestampDiff;
    public boolean isSpeedConnect;
    /**
     * Log reporting is on unless a caller sets this to false; no other field starts from a
     * non-default value.
     */
    public boolean enableLogReport = true;
    public int roomType;
    public boolean isSilence;
    public String uSig;
    public String errorReportUrl;
    public String clientIp;
    public String roomPassword;
}
