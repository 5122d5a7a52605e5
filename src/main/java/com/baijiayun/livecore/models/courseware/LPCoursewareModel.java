package com.baijiayun.livecore.models.courseware;

import com.baijiayun.livebase.models.LPDataModel;

import java.util.Objects;

/**
 * Base of the courseware models; subclasses set their type, and compare their own id as well.
 */
public class LPCoursewareModel extends LPDataModel {
    public LPCoursewareType coursewareType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return coursewareType == ((LPCoursewareModel) o).coursewareType;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(coursewareType);
    }

    public enum LPCoursewareType {
        DOC
    }
}
