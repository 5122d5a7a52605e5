/*
 * Gson-mapped page of pulled chat messages for one channel, with next and hasMore holding the
 * paging state to check before requesting more.
 */
package com.baijiayun.livecore.models.chatresponse;

import com.baijiayun.livecore.models.LPMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPResMessagePullModel extends LPResChatModel {
    public String channel;
    public int next;
    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("message_list")
    public List<LPMessageModel> messageList;
}
