/*
 * Recharge-start request carrying app id, room, user number and name, an integer money amount, and
 * the user's token sent as user_token.
 */
package com.baijiayun.livecore.models.request;

import com.google.gson.annotations.SerializedName;

public class LPReqStartRechargeModel extends LPRequestModel {
    @SerializedName("appid")
    public String appId;

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("user_number")
    public String userNumber;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_token")
    public String token;

    @SerializedName("money")
    public int money;

    /**
     * The argument order differs from the field order: money comes before token.
     */
    public LPReqStartRechargeModel(String appId, String roomId, String userNumber, String userName, int money, String token) {
        this.appId = appId;
        this.roomId = roomId;
        this.userNumber = userNumber;
        this.userName = userName;
        this.money = money;
        this.token = token;
    }
}
