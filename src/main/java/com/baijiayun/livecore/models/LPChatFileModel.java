/*
 * Carries a chat file's URL and size, mapped from the JSON keys file_url and file_size.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPChatFileModel extends LPDataModel {

    @SerializedName("file_url")
    public String fileUrl;

    // 文件大小
    @SerializedName("file_size")
    public long fileSize;

}
