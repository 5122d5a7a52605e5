package com.baijiayun.groupclassui.global;

/**
 * Keys of the room's router: values, subjects and queues that the windows and layers of the group
 * class share.
 */
public enum EventKey {
    /** The open PPT windows (queue); its subject tells that one of them changed its place. */
    PPTWindows,
    /** The PPT window shown full screen, if any. */
    FullScreenPPTWindow,
    /** The PPT window maximized in the PPT area, if any. */
    MaxScreenPPTWindow,
    /** Width of the full-screen layer, in pixels. */
    FullScreenWidth,
    /** Closes the PPT window whose id a Tuple carries. */
    ClosePPTWindow,
    /** The drawing colour was changed for every tool. */
    DrawColorAllChange,
    /** A window that plays a video moved or was resized. */
    MoveVideoWindow,
    /** Closes the media courseware player. */
    closeMediaPlayerWindow,
    /** Opens the chat. */
    DisplayChat
}
