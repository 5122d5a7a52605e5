package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * The room's documents and homework.
 */
public interface DocListVM {

    /**
     * One entry per page of every document.
     */
    List<LPDocModel> getDocList();

    void deleteDocument(String fid);

    void requestNextPageHomework(String keyword);

    void requestUpdateAllowUploadHomework(LPAllowUploadHomeworkModel model);

    /**
     * Numbers of the students allowed to turn PPT pages.
     */
    BehaviorSubject<List<String>> getPublishSubjectOfStudentPPTAuth();
}
