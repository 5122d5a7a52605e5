package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Products matching a search in the shop.
 */
public class LPLiveProductSearchResultModel {
    /**
     * Stays null when the answer carries no list.
     */
    @SerializedName("list")
    public List<LPLiveProductModel> productModels;
}
