package com.baijiayun.liveuibase.speaklist;

/**
 * Where a switchable view currently sits: nowhere, the main video slot, the speak list, or the
 * max-screen (large) area.
 */
public enum SwitchableStatus {
    /**
     * The tiles shown start in SpeakList, set in their init.
     */
    None, MainVideo, SpeakList, MaxScreen
}
