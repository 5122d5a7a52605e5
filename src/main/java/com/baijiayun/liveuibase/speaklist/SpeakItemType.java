package com.baijiayun.liveuibase.speaklist;

/**
 * Kind of speaker tile: the presenter, a speaking user (audio/video), or an application
 * (e.g. a hand raised waiting for approval).
 */
public enum SpeakItemType {
    /**
     * Sort order comes from ItemPositionHelper.rank, not from this declaration order.
     */
    Presenter, Record, Video, Audio, Apply
}
