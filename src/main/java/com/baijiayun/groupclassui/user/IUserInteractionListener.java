package com.baijiayun.groupclassui.user;

/**
 * Told by ReplacePresenter when the users change.
 */
public interface IUserInteractionListener {

    /** The active (interactive-area) users or the online list changed. */
    void notifyActiveUserDataChange();

    /** A user's media state changed. */
    void notifyUserDataChange();
}
