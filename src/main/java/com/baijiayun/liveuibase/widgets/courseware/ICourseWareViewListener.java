/*
 * Callbacks the courseware list sends to its host. The fragment uses it for deletes, cancelling
 * uploads, paging homework by keyword, messages and the one-time homework tip; with no listener
 * those actions are skipped, and messages fall back to toasts.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

/**
 * What the courseware list asks of its host: play, delete, close, upload permission, paging and
 * messages.
 */
public interface ICourseWareViewListener {

    void onPlayImg(LPUploadDocModel uploadDocModel);

    void onDeleteMediaCourseware(String fid);

    void onDeleteDoc(String fid, boolean isReUpload);

    void onDeleteCloudFile(LPCloudFileModel cloudFileModel);

    void onClose();

    void onDeleteHomework(String homeworkId);

    void onCancelTransfer(UploadDocModel uploadDocModel);

    void onUpdateAllowUploadHomework(boolean isAllow);

    void requestLoadNextPage(String keyword);

    void onReminderMsg(String msg);

    void onRemindHomeworkSupport();
}
