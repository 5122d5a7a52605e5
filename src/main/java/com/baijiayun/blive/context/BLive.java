package com.baijiayun.blive.context;

import android.content.Context;
import android.graphics.Bitmap;

import com.baijiayun.blive.BuildConfig;
import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.player.BLiveRtmpEventObserver;
import com.baijiayun.blive.player.BLiveView;

import org.jaltavia.sdk.BRTCAudioEffectManager;
import org.jaltavia.sdk.BRTCBeautyManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCDeviceManager;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCLogListener;
import org.jaltavia.sdk.BRTCVideoView;

/**
 * 包含了需要使用的所有接口
 */
public abstract class BLive {
    /**
     * 获取SDK单例
     */
    public static BLive sharedInstance(Context context) {
        // Delegates to the implementation's companion, so every caller gets the instance that
        // BLiveImpl holds rather than a new object per call.
        return BLiveImpl.Companion.sharedInstance(context);
    }

    /**
     * Drops the shared instance held by BLiveImpl; a later sharedInstance call has to go back
     * through BLiveImpl to get an instance again.
     */
    public static void destroySharedInstance() {
        BLiveImpl.Companion.destroySharedInstance();
    }

    /**
     * Receives the room and stream callbacks; set it before enterRoom so that no early callback is
     * missed.
     */
    public abstract void setListener(BLiveListener listener);
    /**
     * 1. 进入房间
     * @param blLiveParams    BLivev组件内部包含了多实例，每个实例需要传递不同的appId、roomId、userId和userSig
     */
    public abstract void enterRoom(BLiveDef.BLiveParams blLiveParams);

    /**
     * 2. 离开房间
     */
    public abstract void exitRoom();

    // --- 编码质量（视频相关） ---

    /**
     * 1、设置画面质量
     * 指定当前推流的分辨率、码率和帧率，SDK 根据当前的网络情况实时调整码率
     *
     * @param brtcVideoEncParam {@link BRTCDef.BRTCVideoEncParam} 画面质量参数
     */
    public abstract void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam brtcVideoEncParam);
    /**
     * 2、 设置画面方向
     *
     * @param rotation 画面旋转方向
     */
    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);
    /**
     * 3、 设置画面镜像
     *
     * @param enable         true：画面镜像 false：画面不镜像
     */
    public abstract void setVideoEncoderMirror(boolean enable) ;

    /**
     * 4、 设置重力感应模式
     *
     * @param mode 重力感应模式 {@link BRTCDef.BRTCGSensorMode}
     */
    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode mode);

    /**
     * 5、小流设置
     *
     * @param enable    true：打开小流；false：关闭小流
     * @param smallParam 小流参数
     * @return 0:设置成功；-1：设置失败
     */
    public abstract int enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam smallParam);
    /**
     * 6、网络流控相关参数
     *
     * @param param 参数定义参见 {@link BRTCDef.BRTCNetworkQosParam}
     */
    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param) ;

    /**
     * 7、暂停屏幕分享
     */
    public abstract void pauseScreenCapture();

    /**
     *
     * 8、恢复屏幕分享
     */
    public abstract void resumeScreenCapture();


    // --- 视频相关接口 ---

    /**
     * 1、静音本地视频
     * 该接口可静音自己，这样房间内的其他用户将接收不到您的视频流。
     *
     * @param mute true：屏蔽；false：开启
     * @return 静音错误码 {@link BLiveError}
     */
    public abstract BLiveError muteLocalVideo(boolean mute);

    /**
     * 2、设置本地处理流
     *
     * @param tf {@link BRTCDef.BRTCVideoFrame} 定义的采集视频数据格式
     * @param bufferType    预留参数 {@link BRTCDef.BRTCVideoBufferType}
     * @param brtcVideoFrameListener 视频帧处理回调 {@link BRTCListener.BRTCVideoFrameListener}
     * @return 设置是否成功 0:成功；-1：失败
     */
    public abstract int setLocalVideoProcessListener(int tf, int bufferType, BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener);

    /**
     * 3、设置默认接收远端音视频流的模式
     *
     * @param autoRecvAudio 是否自动接收远端音频流
     * @param autoRecvVideo 是否自动接收远端视频流
     */
    public abstract void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo);

    /**
     * 4、开始视频本地露出
     *
     * @param frontCamera true：前置摄像头；false：后置摄像头
     * @param videoView   承载视频画面的控件 {@link BRTCVideoView}
     */
    public abstract void startLocalPreview(boolean frontCamera, BRTCVideoView videoView);

    /**
     * 5、更新视频露出
     * 更新视频承载控件
     *
     * @param userId    用户 ID
     * @param view      承载视频画面的控件 {@link BRTCVideoView}
     * @param streamType 视频流类型（即主路画面或辅路画面）{@link BRTCDef.BRTCVideoStreamType}
     *                   目前仅支持配置 BRTCVideoStreamTypeBig 主路画面
     *                   和 BRTCVideoStreamTypeSub 辅路画面，不支持通过这个接口开启或更新其他画面。
     */
    public abstract void updateRemoteView(String userId, BRTCVideoView view, BRTCDef.BRTCVideoStreamType streamType);
    /**
     * 6、开始屏幕分享
     *
     * @param format 视频数据格式
     * @param videoView 承载视频画面的控件 {@link BRTCVideoView}
     * @param param 编码参数 {@link BRTCDef.BRTCVideoEncParam}
     * @param screenShareParams 屏幕分享参数 {@link BRTCDef.BRTCScreenShareParams}
     */
    public abstract void startScreenCapture(int format, BRTCVideoView videoView, BRTCDef.BRTCVideoEncParam param, BRTCDef.BRTCScreenShareParams screenShareParams);

    /**
     * 7、停止屏幕分享 保留画面
     */
    public abstract void stopScreenCapture(boolean b);

    /**
     * 8、停止屏幕分享
     */
    public abstract void stopScreenCapture();

    /**
     * 9、停止本地视频采集及预览
     * 通过该函数来关闭本地摄像头采集，并停止本地的图像预览。同时处于性能方面的考虑，当没有开启音频时（即未发音频数据），会关闭音频设备。
     */
    public abstract void stopLocalPreview();

    /**
     * 10、静音/取消静音所有用户的视频
     *
     * @param mute true：屏蔽；false：开启
     */
    public abstract void muteAllRemoteVideoStreams(boolean mute);

    /**
     * 11、开始显示远端视频画面
     * 在 BLiveListener 中，SDK 提醒开发者有新的用户加入当前通话。
     * 此时，远程用户的身份信息 userID 会通过 userId 参数回调给上层，开发者可在该回调中调用 startRemoteView API。
     * SDK 将为您播放相应 userID 对应的远程视频画面。您需要通过 BRTCVideoView 来承载这个画面。
     * 如果您想在当前远端视频的旁边设置一个关闭按钮，让用户可以关掉某一路远端视频画面，可以在 startRemoteView 之后再排版好这个按钮，
     * 其点击行为由您自己处理：在被点击后调用 stopRemoteView 并销毁对应的 BRTCVideoView 即可。
     *
     * @param userId    对方的用户标识
     * @param streamType 对方的流类型，摄像头 or 屏幕分享
     * @param view      承载视频画面的控件
     * @return 开始后返回码 {@link BLiveError} 为屏蔽码
     */
    public abstract BLiveError startRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCVideoView view);
    /**
     * 12、设置指定远端用户的本地渲染参数
     *
     * @param userId 对方的用户标识
     * @param streamType 对方的流类型，摄像头 or 屏幕分享
     * @param params 本地渲染参数 {@link BRTCDef.BRTCRenderParams}
     */
    public abstract void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams params);
    /**
     * 13、设置指定远端用户的视频流的大小流
     *
     * @param userId 对方的用户标识
     * @param streamType 对方的流类型 {@link BRTCDef.BRTCVideoStreamType}
     * @return 0:设置成功；-1：设置失败
     */
    public abstract int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 14、停止显示远端视频画面，同时不再拉取该远端用户的视频数据流
     */
    public abstract void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 15、静音/取消静音所有用户的音频
     *
     * @param mute true：停止接收所有远端音频流；false：继续接收所有远端音频流
     */
    public abstract void muteAllRemoteAudio(boolean mute);
    /**
     * 16、静音/取消静音指定的远程用户
     *
     * @param userId 用户ID
     * @param mute   true：停止接受该用户的音频流；false：继续接收该用户的音频流
     */
    public abstract void muteRemoteAudio(String userId, boolean mute);
    /**
     * 17、 设置音频播放音量 0～200
     * 音频设备音量。0 是静音；100 是原始音量；200 是原始音量的 4 倍（注意：太大的量可能会出现爆音）
     * @param userId 用户ID
     * @param volume 音量 0～200
     */
    public abstract void setRemoteAudioVolume(String userId, int volume);

    /**
     * 18、对视频进行截图
     *
     * @param userId             要截图的画面对应的 userId，nil 代表主画面
     * @param streamType         流类型
     * @param snapShotListener 截图回调 {@link BRTCListener.BRTCSnapShotListener}
     */
    public abstract void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener snapShotListener);
    /**
     * 19、 获取音频采集音量
     *
     * @return 音量 0～200
     */
    public abstract int getAudioCaptureVolume();

    /**
     * 20、 获取音频播放音量
     *
     * @return 音量 0～200
     */
    public abstract int getAudioPlayoutVolume();

    /**
     * 21、 设置音频采集音量 0～200
     * 音频设备音量。0 是静音；100 是原始音量；200 是原始音量的 4 倍（注意：太大的量可能会出现爆音）
     *
     * @param volume 音量 0～200
     */
    public abstract void setAudioCaptureVolume(int volume);

    /**
     * 22、设置音频播放音量 0～200
     * 音频设备音量。0 是静音；100 是原始音量；200 是原始音量的 4 倍（注意：太大的量可能会出现爆音）
     *
     * @param volume 音量 0～200
     */
    public abstract void setAudioPlayoutVolume(int volume);

    /**
     * 23、开启本地音频的音量大小评估功能
     *
     * @param interval 提示类回调的间隔，单位为ms,建议1000ms 时间间隔。如果小于等于0，则会关闭回调。
     */
    public abstract void enableAudioVolumeEvaluation(int interval);
    /**
     * 24、设置系统音量类型
     *
     * @param type 音量类型，参考 {@link BRTCDef.BRTCSystemVolumeType}
     */
    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);

    /**
     * 25、设置本地图像的渲染模式
     *
     * @param params 本地渲染参数 {@link BRTCDef.BRTCRenderParams}
     */
    public abstract void setLocalRenderParams(BRTCDef.BRTCRenderParams params);

    // --- 音频相关接口 ---

    /**
     * 1、设置音频路由
     *
     * @param route 音频路由（即是否使用扬声器播放）{@link BRTCDef.BRTCAudioRoute}
     */
    public abstract void setAudioRoute(BRTCDef.BRTCAudioRoute route);
    /**
     * 2、开启本地麦克风采集，并选择对应音质。SDK 在收到来自房间里其他用户的音频数据之后会自动进行播放。
     *
     * @param quality 音频质量
     */
    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);
    /**
     * 3、静音本地音频
     *
     * @param mute true：屏蔽；false：开启
     * @return 静音错误码 {@link BLiveError}
     */
    public abstract BLiveError muteLocalAudio(boolean mute);
    /**
     * 4、关闭本地麦克风采集。SDK 会在停止采集本地音频的同时，自动切断扬声器。
     */
    public abstract void stopLocalAudio();
    /**
     * 9、混流转码参数设置
     *
     * @param mixStreamParams    混流转码参数配置 {@link BLiveDef.MixStreamParams}
     */
    public abstract void startMixTranscode(BLiveDef.MixStreamParams mixStreamParams);

    /**
     * 10、停止混流参数配置
     *
     * @param taskId    混流唯一参数 taskId
     */
    public abstract void stopMixTranscode(String taskId);

    // --- 美颜滤镜相关操作入口------------------------------------------

    /**
     * 1、获取美颜管理对象
     *
     * @return 美颜管理对象
     */
    public abstract BRTCBeautyManager getBeautyManager();

    // --- 音效相关接口 ----------------------------------------------

    /**
     * 1、音效管理入口
     *
     * @return 音效管理对象
     */
    public abstract BRTCAudioEffectManager getAudioEffectManager();

    // --- 混流播放 ------------------------------------------------
    /**
     * 1、播放混流
     *
     * @param mlsView    承载混流画面的控件
     * @param taskId     混流任务 ID
     * @param roomId     房间 ID
     * @param audio      是否播放音频
     * @param leaderFlag 主播放标记
     */
    public abstract void playMixStream(BLiveView mlsView, String taskId, String roomId, boolean audio, boolean leaderFlag);

    /**
     * 2、播放混流
     *
     * @param mlsView    承载混流画面的控件
     * @param taskId     混流任务 ID
     * @param audio      是否播放音频
     * @param leaderFlag 主播放标记
     */
    public abstract void playMixStream(BLiveView mlsView, String taskId, boolean audio, boolean leaderFlag);

    /**
     * 3、停止播放混流
     *
     * @param taskId 混流任务 ID
     */
    public abstract void stopMixStream(String taskId);

    /**
     * 4、停止播放混流
     *
     * @param taskId 混流任务 ID
     * @param roomId 房间 ID
     */
    public abstract void stopMixStream(String taskId, String roomId);

    /**
     * 5、混流RTMP事件回调
     *
     * @param eventObserver RTMP 事件观察者
     */
    public abstract void setRtmpEngineObserver(BLiveRtmpEventObserver eventObserver);

    /**
     * 6、设置本地视频静音时的替代图片
     *
     * @param backgroundImage 图像类型
     * @param fps 帧率
     */
    public abstract void setVideoMuteImage(Bitmap backgroundImage, int fps);


    /**
     * 7、新增水印
     *
     * @param streamType 目标流, TINY_STREAM_TYPE=小流的视频图像
     * @param watermarkImage 图像类型
     * @param xOffset 相对于视频图像的 x 轴偏移
     * @param yOffset 相对于视频图像的 y 轴偏移
     * @param width 设置的水印宽度
     * @param height 设置的水印高度
     */
    public abstract void setWatermark(Bitmap watermarkImage, int streamType, float xOffset, float yOffset, float width, float height);

    //---------------------- 高级API分割线 ----------------------------------

    /**
     * 不接收指定远端用户的视频流
     *
     * @param userId     用户ID
     * @param streamType 流类型 {@link BRTCDef.BRTCVideoStreamType}
     * @param mute       true：停止接收；false：继续接收
     */
    public abstract void muteRemoteVideoStream(String userId, BRTCDef.BRTCVideoStreamType streamType, boolean mute);

    //---------------------- 配置接口 ----------------------------------

    public abstract void setLogListener(BRTCLogListener brtcLogListener);

    /**
     * Logging configuration, forwarded to the underlying BRTC layer; set it before enterRoom so
     * the whole session is covered.
     */
    public abstract void setLogDirPath(String logDirPath);
    public abstract void setLogLevel(BRTCDef.BRTCLogLevel level);
    public abstract void setConsoleEnabled(boolean enabled);

    //---------------------- 实验用API分割线 ----------------------------------

    public static String getSDKVersion() {
        // Comes from the generated BuildConfig, so it reports the library build ("3.2.15") and
        // needs no instance or Context.
        return BuildConfig.BLIVE_VERSION;
    }

    /**
     * Takes a raw JSON string with no typed checking, so the caller must build the JSON in the
     * form the receiving side expects.
     */
    public abstract void callExperimentalAPI(String jsonStr);

    /**
     * The boolean result tells whether the message was accepted for sending; reliable and ordered
     * pick the delivery mode for this one message.
     */
    public abstract boolean sendCustomCmdMsg(int cmdId, byte[] msg, boolean reliable, boolean ordered);

    /**
     * repeatCount is how many times the same SEI payload is sent along with the video stream.
     */
    public abstract boolean sendSEIMsg(byte[] message, int repeatCount);

    /**
     * Registers a listener for raw audio frames, which arrive through
     * BRTCListener.BRTCAudioFrameListener.
     */
    public abstract void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener audioFrameListener);

    /**
     * Exposes the BRTC device manager directly, so device changes made through it go around this
     * class.
     */
    public abstract BRTCDeviceManager getDeviceManager();

    /**
     * Takes the BLive role type, not a BRTC type; the parameter name brtcRole reflects only the
     * layer it is passed on to.
     */
    public abstract void switchRole(BLiveDef.BLiveRoleType brtcRole);

    // 是否仅使用 WebRTC
    public abstract boolean isPureWebrtc();

    /**
     * Counterpart of isPureWebrtc.
     */
    public abstract void setPureWebrtc(boolean pureWebrtc);
}
