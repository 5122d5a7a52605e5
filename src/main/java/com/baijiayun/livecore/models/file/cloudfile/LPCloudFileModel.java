package com.baijiayun.livecore.models.file.cloudfile;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A file or directory of the cloud drive.
 */
public class LPCloudFileModel extends LPDataModel {
    /**
     * Text here, unlike the numeric fid of LPUploadDocModel.
     */
    @SerializedName("fid")
    public String fileId;
    /**
     * Private but still filled by gson, and read only through getName.
     */
    private String name;
    /** A folder, which opens to its files. */
    @SerializedName("is_dir")
    public boolean isDir;

    public String getName() {
        return name;
    }
}
