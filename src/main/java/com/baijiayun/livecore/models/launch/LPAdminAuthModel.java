package com.baijiayun.livecore.models.launch;

import com.google.gson.annotations.SerializedName;

/**
 * What an assistant is allowed to do in the room.
 */
public class LPAdminAuthModel {
    /**
     * Each switch is true when the assistant may draw, upload documents, or start and end class.
     */
    @SerializedName("painter")
    public boolean painter;
    @SerializedName("document_upload")
    public boolean documentUpload;
    @SerializedName("class_start_end")
    public boolean classStartEnd;
}
