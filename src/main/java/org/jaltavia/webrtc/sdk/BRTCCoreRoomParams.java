/*
 * Carries the identifiers for joining a room: app, room and user strings, a role, custom info and
 * a field-trial string. The nested Builder collects them and copies them into a new instance on
 * build. Nothing is validated, so any value left unset stays null.
 */
package org.jaltavia.webrtc.sdk;

public class BRTCCoreRoomParams {

    public String appId;
    public String roomId;
    public String userId;
    public BRTCCoreRoleType roleType;
    public String customInfo;
    public String fieldTrial;

    public String getAppId() {
        return appId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the enum's declaration position, so ANCHOR gives 0 and AUDIENCE 1, not roleIndex; a
     * null roleType throws NullPointerException.
     */
    public int getRoleType() {
        return roleType.ordinal();
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getFieldTrial() {
        return fieldTrial;
    }

    /**
     * Each role carries a separate index, 20 or 21, that getRoleIndex returns.
     */
    public enum BRTCCoreRoleType {
        ANCHOR(20),
        AUDIENCE(21);

        private final int roleIndex;
        BRTCCoreRoleType(int roleIndex){
            this.roleIndex = roleIndex;
        }
        public int getRoleIndex() {
            return roleIndex;
        }
    }

    public static class Builder {

        private String appId;
        private String roomId;
        private String userId;
        private BRTCCoreRoleType roleType;
        private String customInfo;
        private String fieldTrial;

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withRoleType(BRTCCoreRoleType roleType) {
            this.roleType = roleType;
            return this;
        }

        public Builder withCustomInfo(String customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public Builder withFieldTrial(String fieldTrialStr) {
            this.fieldTrial = fieldTrialStr;
            return this;
        }

        /**
         * Each call makes a fresh instance, so one builder can produce several independent params
         * objects.
         */
        public BRTCCoreRoomParams build() {
            BRTCCoreRoomParams roomParams = new BRTCCoreRoomParams();
            roomParams.appId = appId;
            roomParams.roomId = roomId;
            roomParams.userId = userId;
            roomParams.roleType = roleType;
            roomParams.customInfo = customInfo;
            roomParams.fieldTrial = fieldTrial;
            return roomParams;
        }
    }

}
