package com.baijiayun.groupclassui.window;

/**
 * Told when the group class room becomes active (entered) or inactive (left or re-entering).
 */
public interface IRoomStatusListener {

    /**
     * @return whether the listener could act on it now, false when it keeps it for later
     */
    boolean onRoomStatusChange(boolean isActive);
}
