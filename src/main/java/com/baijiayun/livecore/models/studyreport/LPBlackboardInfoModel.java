/*
 * Name and url pair, one entry of a study report's image list.
 */
package com.baijiayun.livecore.models.studyreport;

import com.google.gson.annotations.SerializedName;

public class LPBlackboardInfoModel {
    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;
}
