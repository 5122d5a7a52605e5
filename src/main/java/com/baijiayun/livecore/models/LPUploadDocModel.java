package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A file uploaded as courseware.
 */
public class LPUploadDocModel extends LPDataModel {
    @SerializedName("fid")
    public long fileId;
}
