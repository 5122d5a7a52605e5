/*
 * Wraps the list of forbidden users read from user_list; the field is null, not empty, when the
 * key is absent.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.LPForbidUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The users whose chat is forbidden.
 */
public class LPResRoomForbidListModel extends LPDataModel {
    @SerializedName("user_list")
    public List<LPForbidUserModel> userList;
}
