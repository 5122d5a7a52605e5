package com.baijiayun.livecore.models.file.cloudfile;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A file or directory of the cloud drive.
 */
public class LPCloudFileModel extends LPDataModel {
    @SerializedName("fid")
    public String fileId;
    private String name;

    public String getName() {
        return name;
    }
}
