package com.baijiayun.liveuibase.widgets.courseware.models;

/**
 * Tab of the courseware window: documents of the room, cloud files, homework.
 */
public enum TabState {
    DocFile, CloudFile, HomeworkFile
}
