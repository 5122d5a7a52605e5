/*
 * Single-method interface that gives PPT code access to a LiveRoom.
 */
package com.baijiayun.livecore.ppt.listener;

import com.baijiayun.livecore.context.LiveRoom;

public interface LPPPTRouterListener {

    LiveRoom getLiveRoom();
}
