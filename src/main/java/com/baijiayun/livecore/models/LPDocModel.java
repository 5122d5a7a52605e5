/*
 * Describes a document courseware item with its page position, size, and document or homework
 * details. The instance initializer marks every instance as DOC courseware, and equality adds the
 * document id to the parent's comparison.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.courseware.LPCoursewareModel;

import java.util.Objects;

public class LPDocModel extends LPCoursewareModel {
    /**
     * 文档id
     */
    public String docId;
    public String url;
    public boolean isCloud;
    public boolean isEnableRecord;
    // current page
    public int index;
    public int totalPage;
    public String remarkInfo;
    // true:h5, false:doc
    public boolean isH5Doc;
    public boolean isHomework;
    public String homeworkId;
    public String finderPath;
    public LPDocExtraModel docExtraModel;
    public int pageId;
    public float width;
    public float height;

    public int page;
    public String pptUrl;

    {
        coursewareType = LPCoursewareModel.LPCoursewareType.DOC;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited comparison runs first, so two objects with the same docId are still
        // unequal if that check fails.
        if (!super.equals(o)) return false;
        LPDocModel docModel = (LPDocModel) o;
        return Objects.equals(docId, docModel.docId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), docId);
    }
}
