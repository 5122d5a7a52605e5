/*
 * Gson-mapped chat response for a kick-out, adding class id, original message type, agent id and
 * reason to LPResChatModel's fields.
 */
package com.baijiayun.livecore.models.chatresponse;

import com.google.gson.annotations.SerializedName;

public class LPResChatKickOutModel extends LPResChatModel {
    @SerializedName("class_id")
    public String classId;
    @SerializedName("origin_message_type")
    public String originMessageType;
    @SerializedName("agent_id")
    public int agentId;
    @SerializedName("reason")
    public String reason;

    /**
     * Has no SerializedName annotation, so Gson matches it by its Java field name.
     */
    public String messageCache;
}
