package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

/**
 * Extra data of a chat message, such as a reward ("reward-gift" or "reward-cash").
 */
public class LPMessageDataModel extends LPDataModel {
    public String type;
    @SerializedName("gift_name")
    public String giftName;
    @SerializedName("gift_img")
    public String giftImg;
    public String price;
    /**
     * 1 when the gift floats over the room.
     */
    @SerializedName("is_float")
    public int isFloat;
}
