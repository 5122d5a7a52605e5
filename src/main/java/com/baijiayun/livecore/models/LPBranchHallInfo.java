/*
 * Describes one branch room entry with its room id, title, background image, display order and the
 * URL used to enter it, each mapped from a snake_case JSON key.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPBranchHallInfo extends LPDataModel {

    @SerializedName("branch_room_id")
    public String branchRoomId;

    @SerializedName("branch_title")
    public String branchTitle;

    @SerializedName("background_img")
    public String backgroundImg;

    @SerializedName("display_order")
    public int displayOrder;

    @SerializedName("enter_url")
    public String enterUrl;

}
