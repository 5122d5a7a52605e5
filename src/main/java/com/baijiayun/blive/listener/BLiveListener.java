package com.baijiayun.blive.listener;

import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.context.BLiveDef;

import org.jaltavia.sdk.BRTCListener;

/**
 * Adds room, mix-stream, role and transcode events on top of the BRTC callbacks. Implementers must
 * handle all of them.
 */
public interface BLiveListener extends BRTCListener {

    /** called when enter BLiveRoom success
     * @param roomId brtc room id
     */
    void onEnterBLiveRoom(long roomId);

    /** called when exit BLiveRoom
     * @param reason exit reason
     */
    void onExitBLiveRoom(int reason);

    /**
     * 其他用户推进混流流地址回调
     *
     * @param streamId       混流ID
     * @param addressBean 流地址详情
     */
    void onMixStreamAdded(String streamId, MixSteamAddressBean addressBean);

    /**
     * 其他用户移除混流流地址回调
     *
     * @param streamId 混流ID
     */
    void onMixStreamRemoved(String streamId);

    /**
     * 其他用户推进混流流地址发生变化回调
     *
     * @param streamId       混流ID
     * @param addressBean 流地址详情
     */
    void onMixStreamUpdate(String streamId, MixSteamAddressBean addressBean);

    /** 当切换身份动作完成回调，主要是为了处理角色切换中间的状态动作，因为有些角色的切换
     *          需要等待操作完成才算真正切换到某个角色
     * @param roleType  切换的角色：主播或者观众
     */
    void onSwitchRole(BLiveDef.BLiveRoleType roleType);

    /** 启动混流，抽流合流之后的转码任务回调
     * @param taskId 本次混流任务的ID
     */
    void onStartTranscode(String taskId);

    /** 停止混流，会停止混流的流地址回调，转码任务停止回调
     * @param taskId 本次混流任务的ID
     */
    void onStopTranscode(String taskId);
}
