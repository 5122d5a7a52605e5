/*
 * One graphic-live post mapped by Gson: creation time as a string, text content, image URLs read
 * from img_url, and its graphic_id.
 */
package com.baijiayun.livecore.models.graphiclive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPGraphicLiveContentModel {
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("content")
    public String content;
    @SerializedName("img_url")
    public List<String> imageUrls;
    @SerializedName("graphic_id")
    public int graphicId;
}
