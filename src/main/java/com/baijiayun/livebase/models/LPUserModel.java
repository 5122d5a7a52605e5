/*
 * Gson-mapped record of a room user that implements IUserModel, with several keys accepted in both
 * snake_case and camelCase through alternate names. setUser and newLPUserModel copy chosen fields
 * from another user and pass strings through checkNull, which turns null into an empty string.
 * Equality matches on userId or number, and hashCode stays constant to agree with that.
 */
package com.baijiayun.livebase.models;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LPUserModel implements IUserModel {

    @SerializedName(value = "id")
    public String userId;
    public String number;
    @SerializedName(value = "name")
    public String name;
    public LPConstants.LPUserType type;
    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(alternate = "endType", value = "end_type")
    public LPConstants.LPEndType endType;
    @SerializedName(value = "status")
    public LPConstants.LPUserState status;
    @SerializedName("group")
    public int groupId;
    /**
     * Transient, so Gson skips it both when parsing and when serializing, as it does customStr and
     * extraInfo.
     */
    public transient boolean isForbidChat;
    @SerializedName(alternate = "sessionId", value = "session_id")
    public String session;
    @SerializedName(alternate = "videoState", value = "video_state")
    public LPConstants.MediaState videoState;

    @SerializedName(alternate = {"audioState"}, value = "audio_state")
    public LPConstants.MediaState audioState;
    @SerializedName(value = "replace_user_number")
    public String replaceUserNumber;

    @SerializedName(value = "user_number_replace_me")
    public String userNumberReplaceMe;
    /**
     * 是否体验用户，默认为false
     */
    @SerializedName(alternate = "isAudition", value = "is_audition")
    public boolean isAudition;
    /**
     * 体验时长，单位：秒。默认为0
     */
    @SerializedName(alternate = "auditionDuration", value = "audition_duration")
    public int audition_duration;


    /**
     * Nullable
     * 监播自定义参数，网页端传入监播参数
     */
    public transient String customStr;

    public transient String extraInfo;

    public GroupItem groupItem;

    public String ip;

    @SerializedName(value = "video_fit")
    public int videoFit;
    @SerializedName(value = "camera_cover")
    public String cameraCover;

    public Date joinTime;

    public LPUserModel() {
    }

    /**
     * A null or empty name or avatar is stored as an empty string.
     */
    public LPUserModel(String name, String avatar, LPConstants.LPUserType type) {
        this.name = checkNull(name);
        this.avatar = checkNull(avatar);
        this.type = type;
    }

    /**
     * Copies only identity, role, state, video fit and camera cover. Group, session, media states,
     * replacement numbers and audition fields keep their current values. A null user throws
     * NullPointerException.
     */
    public void setUser(LPUserModel user) {
        userId = checkNull(user.userId);
        number = checkNull(user.number);
        type = user.type;
        name = checkNull(user.name);
        avatar = checkNull(user.avatar);
        endType = user.endType;
        status = user.status;
        videoFit = user.videoFit;
        cameraCover = checkNull(user.cameraCover);
    }

    /**
     * Returns "" for null or empty input and the input otherwise, so copied strings are never
     * null.
     */
    private static String checkNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else
            return str;
    }

    public LPUserModel(String userId) {
        this.userId = userId;
    }

    public LPUserModel getUser() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Two users are equal when either userId or a non-empty number matches. That is not
        // transitive, and a match on number alone can pair users with different ids.
        if (obj instanceof LPUserModel) {
            LPUserModel user = (LPUserModel) obj;
            // Equal if the userIds match, or if this number is non-empty and equal to the other's.
            // Ids "a" and "b" with numbers "7" and "7" are equal. The same ids with null numbers
            // are not.
            return !TextUtils.equals(userId, user.userId) && (TextUtils.isEmpty(number) || !TextUtils.equals(number, user.number)) ? false : true;
        }

        return false;
    }

    /**
     * Takes only id, type, name, number, avatar and end type from the source. Every string except
     * the id goes through checkNull.
     */
    public static LPUserModel newLPUserModel(IUserModel model) {
        LPUserModel userModel = new LPUserModel(model.getUserId());
        userModel.type = model.getType();
        userModel.name = checkNull(model.getName());
        userModel.number = checkNull(model.getNumber());
        userModel.avatar = checkNull(model.getAvatar());
        userModel.endType = model.getEndType();
        return userModel;
    }

    @Override
    public int hashCode() {
        // Constant, because equality may rest on either userId or number, so no single field can
        // be hashed without giving equal users different hashes.
        return 31;
    }

    @Override
    public String toString() {
        // Prints identity, role and state fields but not the session, media states or ip.
        // getRoomInfo in the log helper embeds this text.
        return "LPUserModel{" +
                "userId='" + userId + '\'' +
                ", number='" + number + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", endType=" + endType +
                ", status=" + status +
                ", groupId=" + groupId +
                ", isForbidChat=" + isForbidChat +
                '}';
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getReplaceNumber() {
        return replaceUserNumber;
    }

    @Override
    public String getUserNumberReplaceMe() {
        return userNumberReplaceMe;
    }

    @Override
    public boolean canReplaceOtherUser(IUserModel replaceUser) {
        // True only when this replace number equals the other's number and this number equals the
        // number the other lists as replacing it. TextUtils.equals treats two nulls as equal, so
        // two users with none of these numbers set also match.
        return TextUtils.equals(getReplaceNumber(), replaceUser.getNumber())
                && TextUtils.equals(getNumber(), replaceUser.getUserNumberReplaceMe());
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getGroup() {
        return groupId;
    }

    @Override
    public LPConstants.LPEndType getEndType() {
        return endType;
    }
}
