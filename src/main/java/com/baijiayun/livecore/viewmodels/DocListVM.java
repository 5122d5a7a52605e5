package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * The room's documents, the page shown, what is drawn on the pages, and homework.
 */
public interface DocListVM {

    /**
     * One entry per page of every document, the whiteboard first; an entry's page is its index here.
     */
    List<LPDocModel> getDocList();

    Observable<List<LPDocModel>> getObservableOfDocList();

    /** Adds an uploaded file to the room's documents. */
    void requestAddDocument(LPUploadDocModel file);

    void deleteDocument(String fid);

    /** The page the teacher shows (an index of the doc list). */
    int getCurrentPage();

    /**
     * page is an index of getDocList(); 0 is the whiteboard.
     */
    void requestPageChange(int page);

    /**
     * Gives the new page on the same scale as getCurrentPage().
     */
    Observable<Integer> getObservableOfPageChange();

    /** The shapes drawn on every page, in drawing order. */
    List<Shape> getShapeList();

    Observable<List<Shape>> getObservableOfShapeList();

    /** Adds a shape, or replaces the one with its id. */
    void requestShapeAdd(Shape shape);

    /**
     * id is the same id that requestShapeAdd matches to replace a shape.
     */
    void requestShapeDelete(String id);

    /** Erases a page of a document. */
    void requestShapeClear(String docId, int index);

    /** Where the laser pointer stands (a Point shape). */
    void requestLaser(Shape point);

    Observable<Shape> getObservableOfLaser();

    List<LPDocModel> getHomeworkList();

    Observable<List<LPDocModel>> getObservableOfHomeworkList();

    void requestAddHomework(LPUploadDocModel file);

    void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user);

    /** Asks for the homework whose name holds keyword; the answer is the homework list. */
    void requestNextPageHomework(String keyword);

    void requestUpdateAllowUploadHomework(LPAllowUploadHomeworkModel model);

    /**
     * This is a BehaviorSubject, so a new subscriber gets the last value at once. Any holder can
     * also emit into it.
     */
    BehaviorSubject<LPAllowUploadHomeworkModel> getPublishSubjectOfAllowUploadHomework();

    /**
     * Numbers of the students allowed to turn PPT pages.
     */
    BehaviorSubject<List<String>> getPublishSubjectOfStudentPPTAuth();
}
