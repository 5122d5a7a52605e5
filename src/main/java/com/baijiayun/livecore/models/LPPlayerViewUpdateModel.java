package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Moves a player window on the other clients.
 */
public class LPPlayerViewUpdateModel extends LPDataModel {

    /**
     * A window is named by its id together with the mediaId of its stream.
     */
    public static class PlayerPosition {
        public String id;
        @SerializedName("media_id")
        public String mediaId;
    }
}
