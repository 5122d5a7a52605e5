package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.network.LPWebServer;
import com.baijiayun.livecore.viewmodels.GlobalVM;

/**
 * What the room's view models share: the room, its token, the web server and the global state.
 */
public interface LPSDKContext {

    GlobalVM getGlobalVM();

    LPRoomInfo getRoomInfo();

    /**
     * Serves the room's web requests; each call returns an observable of the answers.
     */
    LPWebServer getWebServer();

    /**
     * Token the server gave on entering, sent with the room's web requests.
     */
    String getRoomToken();
}
