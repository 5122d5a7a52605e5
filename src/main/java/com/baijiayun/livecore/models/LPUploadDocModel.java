package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A file uploaded to the room's file server (courseware, homework, chat pictures): its id, name
 * and address there.
 */
public class LPUploadDocModel extends LPDataModel {
    /**
     * The server's id, sent as fid. It is a long here, unlike the cloud drive's text fid.
     */
    @SerializedName("fid")
    public long fileId;
    public String name;
    public String url;
}
