/*
 * Bundles the four string parameters checked by a cloud API, built only through the nested
 * Builder. No value is validated, and any unset field stays null.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 云API校验参数
 */
public class BRTCCoreVTParams {

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 房间ID
     */
    private String roomId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户签名
     */
    private String userSig;

    /**
     * Private, so the only way to get an instance is Builder.build, which copies the four strings
     * once.
     */
    private BRTCCoreVTParams(Builder builder) {
        appId = builder.appId;
        roomId = builder.roomId;
        userId = builder.userId;
        userSig = builder.userSig;
    }

    public String getAppId() {
        return appId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public static class Builder {

        private String appId;
        private String roomId;
        private String userId;
        private String userSig;

        public Builder() {
        }

        public Builder appId(String val) {
            appId = val;
            return this;
        }

        public Builder roomId(String val) {
            roomId = val;
            return this;
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder userSig(String val) {
            userSig = val;
            return this;
        }

        /**
         * Each call returns a new object from the current values, so later changes to the builder
         * do not reach objects already built.
         */
        public BRTCCoreVTParams build() {
            return new BRTCCoreVTParams(this);
        }
    }
}
