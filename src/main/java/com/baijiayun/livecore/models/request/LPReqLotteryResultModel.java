/*
 * Lottery-winner result request carrying room, token, user number, mobile, name, address and the
 * lottery begin time.
 */
package com.baijiayun.livecore.models.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LPReqLotteryResultModel extends LPRequestModel {

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("token")
    public String token;

    @SerializedName("user_number")
    public String userNum;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("name")
    public String userName;

    @SerializedName("address")
    public String address;

    @SerializedName("begin_time")
    public long beginTime;

    public LPReqLotteryResultModel(long roomId, String token, String userNum, String mobile, String userName, String address, long beginTime) {
        this.token = token;
        this.userNum = userNum;
        this.mobile = mobile;
        this.roomId = roomId;
        this.userName = userName;

        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case
        // address is left null rather than stored.
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
        }

        this.beginTime = beginTime;
    }
}
