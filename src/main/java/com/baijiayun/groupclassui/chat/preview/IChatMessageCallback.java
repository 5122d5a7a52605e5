package com.baijiayun.groupclassui.chat.preview;

/**
 * The chat that a group class dialog was opened from (see BaseGroupDialogFragment#setChatMsgCallback).
 */
public interface IChatMessageCallback {
}
