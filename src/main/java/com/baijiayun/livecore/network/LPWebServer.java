package com.baijiayun.livecore.network;

import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;

import io.reactivex.Observable;

/**
 * Web requests of a room.
 */
public interface LPWebServer {

    /**
     * The graphic-live messages of roomId, starting at from.
     */
    Observable<LPGraphicLiveDataModel> a(String roomId, String token, int from);
}
