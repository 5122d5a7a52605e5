package com.baijiayun.liveuibase.speaklist;

/**
 * A tile of the speak list.
 */
public interface SpeakItem extends Switchable {

    /**
     * Read again on every placement, since it can change while the item lives.
     */
    SpeakItemType getItemType();
}
