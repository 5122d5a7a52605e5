package com.baijiayu.liveuiee.setting;

/**
 * Moves the settings window from its navigation page to one of its pages, and back.
 */
public interface Navigation2OtherFragmentListener {

    /**
     * Returns to the navigation page; each other method opens one page.
     */
    void toNavigation();

    void toCamera();

    void toMic();

    void toRoomControl();

    void toCoursewareRelated();

    void toRoomBeauty();

    void toOther();
}
