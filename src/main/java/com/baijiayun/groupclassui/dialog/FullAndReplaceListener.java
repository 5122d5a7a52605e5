package com.baijiayun.groupclassui.dialog;

import com.baijiayun.groupclassui.user.IUserInteractionListener;

/**
 * The dialog that offers to replace an active user when the interactive area is full.
 */
public interface FullAndReplaceListener extends IUserInteractionListener {
}
