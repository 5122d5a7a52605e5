package com.baijiayun.liveuibase.widgets.courseware.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.models.LPMessageModel;

import java.util.Date;
import java.util.UUID;

/**
 * A picture message the user is sending, shown in the chat list while it uploads. {@code url} is
 * the local file; {@code status} is 0 while uploading and 1 when the upload failed.
 */
public class UploadingImageModel extends LPMessageModel {

    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_FAILED = 1;

    public int status = STATUS_UPLOADING;

    public UploadingImageModel(String filePath, LPUserModel from, String to) {
        this.id = UUID.randomUUID().toString();
        this.url = filePath;
        this.from = from;
        this.to = to;
        this.messageType = LPConstants.MessageType.Image;
        this.timestamp = new Date();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
