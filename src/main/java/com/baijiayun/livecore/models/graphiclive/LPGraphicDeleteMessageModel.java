/*
 * Gson payload naming, by graphic_id, the graphic-live entry to delete.
 */
package com.baijiayun.livecore.models.graphiclive;

import com.google.gson.annotations.SerializedName;

public class LPGraphicDeleteMessageModel {
    @SerializedName("graphic_id")
    public int graphicId;

}
