/*
 * Bundles what a live session needs behind one interface: the listener and room parameters, access
 * to the web API and room server, creation of room task queues, and mix-stream transcoding and
 * playback, ended by destroy.
 */
package com.baijiayun.blive.context;

import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.SDKTaskQueue;

public interface BLiveContext {
    void setBLiveListener(BLiveListener brtcListener);

    void setLiveParams(BLiveDef.BLiveParams params);

    ApiService getWebServer();

    RoomServer getRoomServer();

    boolean isJoinWebRTCRoom();

    BLiveDef.BLiveParams getLiveParams();

    SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener listener);

    void startMixTranscode(BLiveDef.MixStreamParams mixStreamParams);

    void stopMixTranscode(String taskId);

    void playMixStream(BLiveView mlsView, String taskId, String roomId, boolean audio, boolean leaderFlag);

    /**
     * Takes both taskId and roomId, the same pair that identifies a stream in playMixStream.
     */
    void stopMixStream(String taskId, String roomId);

    void destroy();

}
