package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

import java.util.List;
import java.util.Map;

/**
 * The courseware list (room documents, cloud files, homework) and its presenter.
 */
public interface BaseCourseWareContract {

    /**
     * Called by the presenter; notifyDataChange pulls the items again through getItems.
     */
    interface BaseCourseWareView {
        void updateAllowUpdateHomework(boolean allowUpdate);

        void updateCloudDirRecord(List<LPCloudFileModel> dirRecordList);

        /** The items of the shown tab changed. */
        void notifyDataChange();

        void showToast(String msg);
    }

    interface BaseCourseWarePresenter {
        /**
         * getItems returns an empty list until subscribe has given the room.
         */
        void subscribe(LiveRoom liveRoom);

        void unSubscribe();

        /** The items of {@code tab}: documents, cloud files, homework, and the files uploading. */
        List<Object> getItems(TabState tab, String keyword);

        /** Opens an item (plays a document, enters a cloud folder). */
        void onItemClick(Object item);

        void upload(Map<com.baijiayun.liveuibase.base.BaseUIConstant.UploadType, String> uploadPath);

        void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user);

        void deleteTranslating(UploadDocModel uploadDocModel);

        void refresh();
    }
}
