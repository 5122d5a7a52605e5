/*
 * Red-packet creation request with room, packet count, integer amount, partner, duration and
 * token, and the sender's details in a prebuilt JsonObject under user.
 */
package com.baijiayun.livecore.models.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LPReqRedPacketModel extends LPRequestModel {

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("count")
    public int count;

    @SerializedName("amount")
    public int amount;

    @SerializedName("partner_id")
    public String partnerId;

    @SerializedName("time_length")
    public int timeLength;

    @SerializedName("token")
    public String token;

    @SerializedName("user")
    public JsonObject user;

    /**
     * Stores each argument as given; user is kept by reference, so later changes to that
     * JsonObject also appear in this request.
     */
    public LPReqRedPacketModel(long roomId, int count, int amount, String partnerId,
                               int timeLength, String token, JsonObject user) {
        this.roomId = roomId;
        this.count = count;
        this.amount = amount;
        this.partnerId = partnerId;
        this.timeLength = timeLength;
        this.token = token;
        this.user = user;
    }
}
