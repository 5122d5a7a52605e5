package com.baijiayun.liveuibase.speaklist;

import android.view.View;

/**
 * A view that can be moved between the main video slot, the speak list, max screen and full
 * screen. Kotlin callers read its getters as properties.
 */
public interface Switchable {

    /** Id of what is shown (a user id, or "" for placeholders). */
    String getIdentity();

    /**
     * The presenter's tile gives MainItem; other tiles give SpeakItem.
     */
    SwitchableType getSwitchableType();

    View getView();

    SwitchableStatus getSwitchableStatus();

    void setSwitchableStatus(SwitchableStatus status);

    /**
     * Placeholders have an empty identity, so they cannot be found by user id.
     */
    boolean isPlaceholderItem();

    /**
     * Full screen is tracked apart from getSwitchableStatus, which has no full-screen value.
     */
    boolean isInFullScreen();

    /** Enters (true) or leaves (false) full screen. */
    void switchToFullScreen(boolean isFullScreen);

    /** Moves this view to max screen (the PPT/main area), swapping with what is there. */
    void switchPPTVideoSync();

    /** Moves this view to the max-screen (large) area. */
    void switchToMaxScreen();

    /** Moves this view to the main video slot. */
    void switchToMainScreen();

    /** Moves this view back to the speak list. */
    void switchToSpeakList();

    /** Takes the place and status of {@code switchable}. */
    void replaceVideoSync(Switchable switchable);

    /**
     * Opens the tile's own options dialog.
     */
    void showOptionDialog();
}
