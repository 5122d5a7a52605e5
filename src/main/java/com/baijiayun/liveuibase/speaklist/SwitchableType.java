package com.baijiayun.liveuibase.speaklist;

/**
 * What a switchable view shows: the PPT, the main (teacher) video slot, or a speaker tile.
 */
public enum SwitchableType {
    /**
     * A tile can switch between SpeakItem and MainItem as its user becomes or stops being
     * presenter.
     */
    PPT, MainItem, SpeakItem
}
