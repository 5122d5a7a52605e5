/*
 * Enter-room request with room id, user number, name, role code, avatar, sign and custom string,
 * plus capability flags that default to 1.
 */
package com.baijiayun.livecore.models.request;

import com.google.gson.annotations.SerializedName;

public class LPReqEnterRoomModel extends LPRequestModel {

    @SerializedName("room_id")
    public long roomId;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_role")
    public int userRole;
    @SerializedName("user_avatar")
    public String userAvatar;
    @SerializedName("sign")
    public String sign;
    @SerializedName("customstr")
    public String customString;

    /**
     * This flag and the four after it, up to alwaysReturnLamp, start at 1 and are sent as ints,
     * not booleans.
     */
    @SerializedName("supports_audition")
    public int supportsAudition = 1;

    @SerializedName("support_tencent_webrtc")
    public int supportTencentWebrtc = 1;

    @SerializedName("support_live_sell")
    public int supportLiveSell = 1;
    @SerializedName("support_brtc")
    public int supportBrtc = 1;
    @SerializedName("always_return_lamp")
    public int alwaysReturnLamp = 1;

    /**
     * Fields from here on have no initial values, so strings stay null and ints 0 unless the
     * caller sets them.
     */
    @SerializedName("group_id")
    public String groupId;

    @SerializedName("replace_user_role")
    public String replaceUserRole;

    @SerializedName("dual_teacher")
    public int dualTeacher;

    @SerializedName("disable_cache")
    public String disableCache;

    @SerializedName("user_status")
    public int userStatus;
}
