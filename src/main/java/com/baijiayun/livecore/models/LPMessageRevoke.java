package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Revokes chat messages: one by id, several by ids, or all messages of the given user numbers.
 */
public class LPMessageRevoke extends LPDataModel {
    /**
     * The forms of revoke not used here stay null.
     */
    @SerializedName("message_id")
    public String messageId;
    public List<String> ids;
    @SerializedName("user_numbers")
    public List<String> userNumbers;
}
