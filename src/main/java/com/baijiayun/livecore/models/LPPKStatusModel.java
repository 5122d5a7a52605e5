/*
 * Reports a PK round's state, with its current status, begin time, remaining duration, a user
 * number, the list of users with their vote counts and the number of the user voted for.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPPKStatusModel extends LPDataModel {

    /**
     * 当前pk状态
     */
    public LPConstants.LPPKStatus status;

    @SerializedName("begin_time")
    public long beginTime;

    /**
     * pk状态剩余时间
     */
    public long duration;

    /**
     * 用户编号
     */
    @SerializedName("user_number")
    public String number;

    @SerializedName("user_list")
    public List<LPVoteUserModel> userList;

    /**
     * 被投票者
     */
    @SerializedName("vote_user_number")
    public String voteUserNumber;

}
