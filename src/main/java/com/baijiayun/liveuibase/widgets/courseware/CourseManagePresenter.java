package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the courseware list over the room's document list. What happens when a document is
 * opened is the template's choice ({@link #playDoc} and the other play/preview calls). Uploads are
 * listed while they last; the room's document API has no upload call, so they end as failed.
 */
public abstract class CourseManagePresenter implements BaseCourseWareContract.BaseCourseWarePresenter {

    protected final BaseCourseWareContract.BaseCourseWareView view;
    protected LiveRoom liveRoom;
    private final List<UploadDocModel> uploading = new ArrayList<>();
    private final List<String> deletedHomework = new ArrayList<>();

    public CourseManagePresenter(BaseCourseWareContract.BaseCourseWareView view) {
        this.view = view;
    }

    public abstract boolean playDoc(LPDocModel docModel);

    public abstract void playMediaCourseware(LPMediaCoursewareModel toPlayMedia);

    public abstract void playBds(LPDocModel bdsModel);

    public abstract void previewDoc(LPDocModel docModel);

    @Override
    public void subscribe(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        view.notifyDataChange();
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public List<Object> getItems(TabState tab, String keyword) {
        List<Object> items = new ArrayList<>(uploading);
        if (liveRoom == null || liveRoom.getDocListVM() == null) return items;
        List<LPDocModel> docs = liveRoom.getDocListVM().getDocList();
        if (docs == null) return items;
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        for (LPDocModel doc : docs) {
            boolean matchesTab;
            switch (tab) {
                case HomeworkFile:
                    matchesTab = doc.isHomework && !deletedHomework.contains(doc.homeworkId);
                    break;
                case CloudFile:
                    matchesTab = doc.isCloud;
                    break;
                default:
                    matchesTab = !doc.isHomework && !doc.isCloud;
                    break;
            }
            if (!matchesTab) continue;
            String name = doc.finderPath != null ? doc.finderPath : doc.docId;
            if (!key.isEmpty() && (name == null || !name.toLowerCase().contains(key))) continue;
            items.add(doc);
        }
        return items;
    }

    @Override
    public void onItemClick(Object item) {
        if (item instanceof LPDocModel) {
            LPDocModel doc = (LPDocModel) item;
            if (!playDoc(doc)) previewDoc(doc);
        } else if (item instanceof LPMediaCoursewareModel) {
            playMediaCourseware((LPMediaCoursewareModel) item);
        } else if (item instanceof LPCloudFileModel && liveRoom != null) {
            liveRoom.getCloudFileVM().requestCloudFileAll();
        }
    }

    @Override
    public void upload(Map<BaseUIConstant.UploadType, String> uploadPath) {
        for (Map.Entry<BaseUIConstant.UploadType, String> e : uploadPath.entrySet()) {
            UploadDocModel model = new UploadDocModel(e.getValue(), e.getKey());
            model.status = UploadDocModel.STATUS_FAILED;
            uploading.add(model);
            view.showToast("Uploading is not available in this room: " + model.getName());
        }
        view.notifyDataChange();
    }

    @Override
    public void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user) {
        deletedHomework.add(homeworkId);
        view.notifyDataChange();
    }

    @Override
    public void deleteTranslating(UploadDocModel uploadDocModel) {
        uploading.remove(uploadDocModel);
        view.notifyDataChange();
    }

    @Override
    public void refresh() {
        view.notifyDataChange();
    }
}
