package com.baijiayun.liveuibase.widgets.courseware.models;

import com.baijiayun.liveuibase.base.BaseUIConstant;

import java.io.File;

/**
 * A file the user is uploading to the courseware list: its path, kind and progress.
 */
public class UploadDocModel {

    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_TRANSCODING = 1;
    public static final int STATUS_FAILED = 2;

    public final String path;
    public final BaseUIConstant.UploadType uploadType;
    public int status = STATUS_UPLOADING;
    public int progress;
    /** The file's id on the room's file server, once it is there. */
    public String fileId;

    public UploadDocModel(String path, BaseUIConstant.UploadType uploadType) {
        this.path = path;
        this.uploadType = uploadType;
    }

    public String getName() {
        return new File(path).getName();
    }
}
