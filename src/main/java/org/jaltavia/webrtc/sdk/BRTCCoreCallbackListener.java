package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

/**
 * 事件回调 接口
 */
public interface BRTCCoreCallbackListener {

    /**
     * 错误回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onError(int code, String msg);

    /**
     * 警告回调
     *
     * @param code 警告码
     * @param msg  警告信息
     */
    void onWarning(int code, String msg);

    /**
     * 进入房间
     */
    void onEnterRoom(int result);


    /**

    * 进入房间回调, 同步信息完成
    */
    void onSyncRoom();
    /**
     * 离开房间
     *
     * @param code 主动退出房间的原因，0表示主动调用 exitRoom 退出房间，1表示被服务器踢出当前房间
     */
    void onExitRoom(int code);

    /**
     * 用户角色切换
     *
     * @param code 旧角色
     * @param msg  新角色
     */
    void onSwitchRole(int code, String msg);

    /**
     * The two arrays are passed through as given; their pairing by index is not checked here.
     */
    void onQueryUser(String[] userids, String[] nicknames);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, String message);
    /**
     * missed is the number of custom command messages that were lost for this sender and command
     * id.
     */
    void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed);
    void onRecvSEIMsg(String userId, String message);
    /**
     * 远端用户进房通知
     */
    void onRemoteUserEnterRoom(String userId);

    /**
     * 远端用户离开房间通知
     *
     * @param code 离房原因
     */
    void onRemoteUserLeaveRoom(String userId, int code);

    /**
     * 远端用户开启/关闭摄像头通知
     *
     * @param userId    用户id
     * @param available [true: 开启, false: 关闭]
     */
    void onUserVideoAvailable(String userId, boolean available);

    /** 远端用户开启/关闭视频辅流通知
     *
     * @param userId 用户ID
     * @param available 是否开启
     * */
    void onUserSubStreamAvailable(String userId, boolean available);

    /**
     * 远端用户开启/关闭麦克风通知
     *
     * @param userId    用户id
     * @param available [true: 开启, false: 关闭]
     */
    void onUserAudioAvailable(String userId, boolean available);

    /**
     * 弱网兜底已触发
     *
     * @param fallback 本地用户是否触发了视频的弱网兜底策略
     *                 <p>
     *                 true：弱网兜底策略已开启，将不再向服务器发送视频数据。
     *                 <p>
     *                 false：弱网兜底策略已关闭，将正常发送视频数据。
     */
    void onLocalVideoFallback(boolean fallback);

    /**
     * 接收视频弱网兜底
     *
     * @param streamId 视频流 id
     * @param fallback 视频是否触发弱网兜底
     */
    void onRemoteVideoFallback(String streamId, boolean fallback);

    /**
     * 拉流失败
     *
     * @param streamId   视频流 id
     * @param streamType 视频流的类型
     * @param retryCount 重试次数
     * @param isAudio    是否是音频流
     */
    void onControlStreamFailed(String streamId, BRTCCoreVideoStreamType streamType, int retryCount, boolean isAudio);

    /**
     * 接收到首帧音频通知
     */
    void onFirstAudioFrame(String userId);

    /**
     * 发送首帧视频回调
     *
     * @param streamType 视频流类型
     */
    void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType);

    /**
     * 发送首帧音频回调
     */
    void onSendFirstLocalAudioFrame();


    /**
     * 远端用户视频尺寸更新时回调
     *
     * @param streamType 视频流类型， 支持大流Big, 小流Small, 子流Sub
     */
    void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int videoWidth, int videoHeight);


    /**
     * 统计
     * */
    void onStatistics(BRTCCoreStatistics statistics);

    /**
     * 网络状态提示回调
     *
     * */
    void onConnectionLost();

    /**
     * Part of the connection sequence: onConnectionLost, then onTryToReconnect, then
     * onConnectionRecovery once the link is back.
     */
    void onTryToReconnect();

    void onConnectionRecovery();


    /*
     * 当前房间内说话人音量大小回调
     *
     * @param userVolumes  音量数组
     * @param userVolumesCount 音量数组的大小
     * @param totalVolume  所有音量大小
     */
    void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int userVolumesCount, int totalVolume);

    /**
     * 屏幕共享启动
     * */
    void onScreenCaptureStarted();

    /**
     * 屏幕共享暂停
     * */
    void onScreenCapturePaused(int reason);

    /**
     * 屏幕共享恢复
     * */
    void onScreenCaptureResumed(int reason);

    /**
     * 屏幕共享停止
     * */
    void onScreenCaptureStoped(int reason);
}
