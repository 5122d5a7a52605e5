/*
 * Gson-mapped page of graphic-live posts: the page number plus the LPGraphicLiveContentModel items
 * on it.
 */
package com.baijiayun.livecore.models.graphiclive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPGraphicLiveDataModel {
    @SerializedName("page")
    public int page;
    @SerializedName("list")
    public List<LPGraphicLiveContentModel> list;
}
