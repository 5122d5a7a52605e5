/*
 * Holds the state of one room in a mutable bean that is filled in once through the constructor and
 * can then be changed field by field through plain setters. Every field except permission is
 * stored exactly as passed. The constructor wraps the permission text in a new
 * VloudUser.Permission, while setPermission takes an already built Permission object. toString
 * reports only a subset of the fields, so a logged instance does not show the whole state.
 */
package org.jaltavia.webrtc.sdk.bean;

import org.jaltavia.webrtc.sdk.VloudUser;

public class VloudRoomInfo {
    private String roomId;
    private String callId;
    private String localUserId;
    private int total;
    private int pageSize;
    private boolean report;
    private long startup;
    private long duration;
    private long lastTime;
    private int limit;
    private int msgSeq;
    private String creatorId;
    private String masterId;
    private boolean audioOff;
    private boolean videoOff;
    private boolean msgOff;
    private boolean secret;
    private boolean doorOpen;
    private boolean lock;
    private boolean selfOpenAudio;
    /**
     * The only field whose constructor argument has a different type from the field; it is built
     * from a String.
     */
    private VloudUser.Permission permission;
    private boolean silence;
    private int roomType;


    /**
     * Arguments are positional and many neighbours share a type: three Strings, two ints, three
     * longs, and seven booleans in a row from audioOff to selfOpenAudio. If two are swapped, the
     * code still compiles and the values land in the wrong fields.
     */
    public VloudRoomInfo(String roomId, String callId, String localUserId, int total, int pageSize,
                         boolean report, long startup, long duration, long lastTime, int limit, int msgSeq,
                         String creatorId, String masterId, boolean audioOff, boolean videoOff,
                         boolean msgOff, boolean secret, boolean doorOpen, boolean lock, boolean selfOpenAudio,
                         String permission, boolean silence, int roomType) {
        this.roomId = roomId;
        this.callId = callId;
        this.localUserId = localUserId;
        this.total = total;
        this.pageSize = pageSize;
        this.report = report;
        this.startup = startup;
        this.duration = duration;
        this.lastTime = lastTime;
        this.limit = limit;
        this.msgSeq = msgSeq;
        this.creatorId = creatorId;
        this.masterId = masterId;
        this.audioOff = audioOff;
        this.videoOff = videoOff;
        this.msgOff = msgOff;
        this.secret = secret;
        this.doorOpen = doorOpen;
        this.lock = lock;
        this.selfOpenAudio = selfOpenAudio;
        // A new Permission is built for each VloudRoomInfo, so two instances never share a
        // Permission created here.
        this.permission = new VloudUser.Permission(permission);
        this.silence = silence;
        this.roomType = roomType;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Like the other setters, this one stores the value with no checks; nothing in this class
     * keeps fields consistent with each other, for example total with pageSize or limit.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public long getStartup() {
        return startup;
    }

    public void setStartup(long startup) {
        this.startup = startup;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(int msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }

    public boolean isMsgOff() {
        return msgOff;
    }

    public void setMsgOff(boolean msgOff) {
        this.msgOff = msgOff;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    public void setDoorOpen(boolean doorOpen) {
        this.doorOpen = doorOpen;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelfOpenAudio() {
        return selfOpenAudio;
    }

    public void setSelfOpenAudio(boolean selfOpenAudio) {
        this.selfOpenAudio = selfOpenAudio;
    }

    /**
     * Returns the held object itself, so changes made through it show in this bean.
     */
    public VloudUser.Permission getPermission() {
        return permission;
    }

    /**
     * Stores the given object directly, including null, with none of the String conversion the
     * constructor does.
     */
    public void setPermission(VloudUser.Permission permission) {
        this.permission = permission;
    }

    public boolean isSilence() {
        return silence;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    @Override
    public String toString() {
        // With roomId "r1", localUserId "u1", total 3, pageSize 20, roomType 0 and silence false,
        // the bracketed part reads roomid=r1, local_uid=u1, total_users=3, pageSize=20,
        // roomType=0, silence=false. Fields such as callId, masterId and permission are left out.
        return "BRTC room info [" +
                "roomid=" + roomId +
                ", local_uid=" + localUserId +
                ", total_users=" + total +
                ", pageSize=" + pageSize +
                ", roomType=" + roomType +
                ", silence=" + silence +
                ']';
    }
}
