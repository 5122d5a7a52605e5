/*
 * Keeps the courseware list's data on top of the room. subscribe must run first: it stores the
 * room, listens to the room's document, homework, permission, cloud file and folder streams, and
 * calls the view back on each change. getItems builds each tab's list on demand from the room's
 * lists plus local upload entries, and drops uploads the room now lists. upload starts one upload
 * per picked file, and when a file is stored it asks the room to add it as a document or as
 * homework. unSubscribe ends the room subscriptions and cancels running uploads.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the courseware list over the room: its documents (one entry a document), its
 * homework, the listed cloud folder, and the files uploading. What happens when a document is
 * opened is the template's choice ({@link #playDoc} and the other play/preview calls). An upload
 * goes to the room's file server, then joins the room's documents or homework; it is listed with
 * its progress until the room lists it, or as failed.
 */
public abstract class CourseManagePresenter implements BaseCourseWareContract.BaseCourseWarePresenter {

    protected final BaseCourseWareContract.BaseCourseWareView view;
    protected LiveRoom liveRoom;
    /**
     * Upload entries in the order they were started; an entry leaves when the room lists its
     * fileId or when it is cancelled, and a failed entry stays until deleteTranslating.
     */
    private final List<UploadDocModel> uploading = new ArrayList<>();
    /**
     * The running upload of each entry; UploadDocModel does not override equals, so entries are
     * matched by identity.
     */
    private final Map<UploadDocModel, Disposable> uploads = new HashMap<>();
    /**
     * The latest cloud folder contents, replaced on each emission.
     */
    private List<LPCloudFileModel> cloudFiles = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CourseManagePresenter(BaseCourseWareContract.BaseCourseWareView view) {
        this.view = view;
    }

    /**
     * Returning false makes onItemClick fall back to previewDoc.
     */
    public abstract boolean playDoc(LPDocModel docModel);

    public abstract void playMediaCourseware(LPMediaCoursewareModel toPlayMedia);

    public abstract void playBds(LPDocModel bdsModel);

    public abstract void previewDoc(LPDocModel docModel);

    @Override
    public void subscribe(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        DocListVM docListVM = liveRoom.getDocListVM();
        // Errors are swallowed; under RxJava a stream that fails sends no further updates.
        disposables.add(docListVM.getObservableOfDocList().subscribe(list -> view.notifyDataChange(), error -> { }));
        disposables.add(docListVM.getObservableOfHomeworkList().subscribe(list -> view.notifyDataChange(), error -> { }));
        disposables.add(docListVM.getPublishSubjectOfAllowUploadHomework()
                .subscribe(allow -> view.updateAllowUpdateHomework(allow.isAllow), error -> { }));
        disposables.add(liveRoom.getCloudFileVM().getObservableOfCloudFileList().subscribe(files -> {
            cloudFiles = files;
            view.notifyDataChange();
        }, error -> { }));
        disposables.add(liveRoom.getCloudFileVM().getObservableOfDirRecord().subscribe(view::updateCloudDirRecord, error -> { }));
        // Only teachers and assistants request the cloud files here.
        if (liveRoom.isTeacherOrAssistant()) liveRoom.getCloudFileVM().requestCloudFileAll();
        // Fills the list once straight away with what the room already holds.
        view.notifyDataChange();
    }

    @Override
    public void unSubscribe() {
        // clear (not dispose) keeps the composite usable, so subscribe can run again.
        disposables.clear();
        // Uploads in progress stop, but their entries stay listed.
        for (Disposable upload : uploads.values()) upload.dispose();
        uploads.clear();
    }

    @Override
    public List<Object> getItems(TabState tab, String keyword) {
        List<Object> items = new ArrayList<>();
        if (liveRoom == null) return items;
        // Trimmed and lower-cased; null becomes "", which matches every name.
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        if (tab == TabState.CloudFile) {
            for (LPCloudFileModel file : cloudFiles) {
                // Cloud files without a name are never listed.
                if (file.getName() != null && file.getName().toLowerCase().contains(key)) items.add(file);
            }
            return items;
        }
        boolean homework = tab == TabState.HomeworkFile;
        List<LPDocModel> docs = homework ? liveRoom.getDocListVM().getHomeworkList() : liveRoom.getDocListVM().getDocList();
        Set<String> listed = new HashSet<>();
        for (LPDocModel doc : docs) {
            listed.add(doc.docId);
            // On the documents tab only entries with index 0 are kept, and never document id "0";
            // on the homework tab every entry counts.
            boolean firstPage = homework || (doc.index == 0 && !"0".equals(doc.docId)); // not the whiteboard
            // Documents with a null finderPath are hidden even when there is no keyword.
            if (firstPage && doc.finderPath != null && doc.finderPath.toLowerCase().contains(key)) items.add(doc);
        }
        // an upload the room lists now is done
        uploading.removeIf(up -> up.fileId != null && listed.contains(up.fileId));
        for (UploadDocModel up : uploading) {
            // Homework uploads appear on the homework tab and other uploads on the documents tab;
            // they are not filtered by keyword.
            if ((up.uploadType == BaseUIConstant.UploadType.HomeWork) == homework) items.add(up);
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
        } else if (item instanceof LPCloudFileModel && ((LPCloudFileModel) item).isDir && liveRoom != null) {
            liveRoom.getCloudFileVM().requestCloudDir((LPCloudFileModel) item);
        }
    }

    @Override
    public void upload(Map<BaseUIConstant.UploadType, String> uploadPath) {
        // One upload per entry, and at most one per upload kind, since map keys are unique.
        for (Map.Entry<BaseUIConstant.UploadType, String> e : uploadPath.entrySet()) {
            UploadDocModel model = new UploadDocModel(e.getValue(), e.getKey());
            uploading.add(model);
            // Results arrive on the main thread, so the entry and the view are only touched there.
            uploads.put(model, liveRoom.uploadFile(model.path).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                if (result.isProgress()) {
                    model.progress = result.progress;
                } else {
                    // Once the file is stored, the entry waits for the room to list it; fileId
                    // lets getItems match it by document id.
                    model.status = UploadDocModel.STATUS_TRANSCODING;
                    model.fileId = String.valueOf(result.response.fileId);
                    if (model.uploadType == BaseUIConstant.UploadType.HomeWork) {
                        liveRoom.getDocListVM().requestAddHomework(result.response);
                    } else {
                        liveRoom.getDocListVM().requestAddDocument(result.response);
                    }
                }
                view.notifyDataChange();
            }, error -> {
                // The entry stays listed as failed until it is deleted.
                model.status = UploadDocModel.STATUS_FAILED;
                view.showToast(error.getMessage());
                view.notifyDataChange();
            }));
        }
        // Shows the new entries at 0% at once.
        view.notifyDataChange();
    }

    @Override
    public void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user) {
        liveRoom.getDocListVM().deleteHomework(homeworkId, user);
    }

    /** Cancels an upload, or drops a failed one. */
    @Override
    public void deleteTranslating(UploadDocModel uploadDocModel) {
        // Cancels a running upload; a failed or finished one is simply removed from both
        // collections.
        Disposable upload = uploads.remove(uploadDocModel);
        if (upload != null) upload.dispose();
        uploading.remove(uploadDocModel);
        view.notifyDataChange();
    }

    /** Asks the room again for its homework. */
    @Override
    public void refresh() {
        // Requests homework with an empty keyword.
        liveRoom.getDocListVM().requestNextPageHomework("");
        view.notifyDataChange();
    }
}
