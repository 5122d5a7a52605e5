/*
 * Describes one user in a vote with id, number, name and avatar, plus the vote count read from the
 * JSON key vote_count.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPVoteUserModel extends LPDataModel {

    public String id;

    /**
     * 用户编号
     */
    public String number;

    /**
     * 用户名称
     */
    public String name;

    public String avatar;

    @SerializedName("vote_count")
    public int voteCount;

}
