package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A group of the room with its details.
 */
public class LPGroupItem extends LPDataModel {
    public int id;
    @SerializedName("group_item")
    public GroupItem groupItemModel;

    public LPGroupItem(int id) {
        this.id = id;
    }
}
