/*
 * Request model recording a click on a product link by a named user in a room and group.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.request.LPRequestModel;
import com.google.gson.annotations.SerializedName;

public class LPProductLinkClickEventModel extends LPRequestModel {
    @SerializedName("room_id")
    public String roomId;

    @SerializedName("group_id")
    public int groupId;

    @SerializedName("product_link")
    public String productLink;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_number")
    public String userNumber;

    /**
     * Defaults to the epoch milliseconds at construction, so the click time is fixed when the
     * object is created unless it is overwritten.
     */
    @SerializedName("click_timestamp")
    public long clickTimestamp = System.currentTimeMillis();
}
