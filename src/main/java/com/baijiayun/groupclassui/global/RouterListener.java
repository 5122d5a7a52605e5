package com.baijiayun.groupclassui.global;

import com.baijiayun.groupclassui.window.IRoomStatusListener;

/**
 * What the group class room offers the layers and windows inside it (they reach it through their
 * context): its router, and the news that the room became active or inactive.
 */
public interface RouterListener {

    /**
     * The room's single router: every window and layer reads and writes the same keys through it.
     */
    IRouter getRouter();

    void addRoomStatusListener(IRoomStatusListener listener);

    void removeRoomStatusListener(IRoomStatusListener listener);
}
