/*
 * Holds a ranking list mapped from JSON through Gson annotations, where the rank_list array fills
 * rankList with one AnswerRankContent per entry, each carrying a user id, number, name, rank
 * position and group id.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAnswerRankModel extends LPDataModel {

    // 榜单
    @SerializedName("rank_list")
    public List<AnswerRankContent> rankList;

    public static class AnswerRankContent {

        // 用户id
        @SerializedName("id")
        public String userId;

        // 用户编号
        @SerializedName("number")
        public String userNumber;

        // 名次
        @SerializedName("rank")
        public int rank;

        // 用户名
        @SerializedName("name")
        public String userName;

        // 分组id
        @SerializedName("group")
        public int groupId;
    }
}
