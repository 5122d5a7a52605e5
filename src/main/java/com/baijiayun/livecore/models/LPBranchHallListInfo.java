/*
 * Groups a list of branch room entries under a single label name, read from the JSON keys
 * label_name and list.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPBranchHallListInfo extends LPDataModel {

    @SerializedName("label_name")
    public String labelName;

    @SerializedName("list")
    public List<LPBranchHallInfo> list;

}
