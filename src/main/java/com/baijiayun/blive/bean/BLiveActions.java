/*
 * Defines shared constants: a success/fail result flag plus an error code, five log levels ordered
 * from verbose (0) to error (4), network type names, and the string action names used for API,
 * player, SDK, room, mix-stream and stream events. Several names share one value. ENTERROOM_REQ,
 * ENTER_ROOM and ENTER_BLIVE_ROOM are all "enterRoom", and SDK_START_PLAY equals START_PLAY.
 * Comparing the strings therefore cannot tell them apart.
 */
package com.baijiayun.blive.bean;

/**
 * Every member is static. The class is final and its constructor is package-private, so it cannot
 * be subclassed and only classes in this package can create an instance.
 */
public final class BLiveActions {

    // 通知原因
    //方法调用成功
    public static final int SUCCESS = 1;
    //方法调用失败
    public static final int FAIL = 0;
    // 错误码
    public static final int ERROR_CODE = 200;

    // blivelog level
    // verbose
    public static final int BLIVE_LOG_LEVEL_VERBOSE = 0;
    //debug
    public static final int BLIVE_LOG_LEVEL_DEBUG = 1;
    //info
    public static final int BLIVE_LOG_LEVEL_INFO = 2;
    //warn
    public static final int BLIVE_LOG_LEVEL_WARN = 3;
    //error
    public static final int BLIVE_LOG_LEVEL_ERROR = 4;

    // 网络类型
    //wifi
    public static final String NET_WIFI = "wifi";
    //2G
    public static final String NET_2G = "2G";
    //3G
    public static final String NET_3G = "3G";
    //4G
    public static final String NET_4G = "4G";
    //5G
    public static final String NET_5G = "5G";
    //unknown
    public static final String NET_UNKNOWN = "unknown";

    // API action
    public static final String API_ACTION = "apiAction";
    //网络类型回调
    public static final String NETWORK_CHANGE = "networkChange";
    //用户状态变更
    public static final String USER_UPDATE = "userUpdate";

    //初始化播放器
    public static final String INIT_PLAYER = "initPlayer";
    //创建播放器
    public static final String CREATE_PLAYER = "createPlayer";
    //开始播放
    public static final String START_PLAY = "startPlay";
    //继续播放
    public static final String RESUME_PLAY = "resumePlay";
    //停止播放
    public static final String STOP_PLAY = "stopPlay";
    //混流绘制
    public static final String MIXEDNOTIFICATION = "mixedNotification";

    // SDK action
    public static final String SDK_ACTION = "sdkAction";
    //开始播放
    public static final String SDK_START_PLAY = "startPlay";
    //停止播放
    public static final String SDK_STOP_PLAY = "stopPlay";

    //创建房间--请求
    public static final String ENTERROOM_REQ = "enterRoom";

    //进入房间--请求
    public static final String ENTER_ROOM = "enterRoom";
    //进入房间
    public static final String ENTER_BLIVE_ROOM = "enterRoom";
    //离开房间--请求
    public static final String LEAVEROOM_REQ = "leaveRoom";
    //离开房间--请求
    public static final String EXIT_ROOM = "exitRoom";
    //离开房间
    public static final String EXIT_BLIVE_ROOM = "exitRoom";
    //开始混流--请求
    public static final String STARTMIXSTREAM_REQ = "startMixTranscode";
    //停止混流--请求
    public static final String STOPMIXSTREAM_REQ = "stopMixTranscode";
    //切换角色--请求
    public static final String SWITCH_RELE_REQ = "switchRole";
    //切换角色
    public static final String SWITCH_ROLE = "switchRole";

    //开始混流
    public static final String START_MIXSTREAM = "startMixTranscode";

    //停止混流
    public static final String STOP_MIXSTREAM = "stopMixTranscode";

    // 流新增
    public static final String RECV_STREAMADD = "streamAdded";
    // 流移除
    public static final String RECV_STREAMREMOVE = "streamRemove";
    //流更新
    public static final String RECV_STREAMUPDATE = "streamUpdate";

    //视频控制
    public static final String SET_RTC_TYPE = "setRtcType";

    /**
     * Its value "enterRoom" with the Rtc infix differs from ENTER_ROOM's "enterRoom", so the two
     * stay distinct when compared as strings.
     */
    public static final String ENTER_RTC_ROOM = "enterRtcRoom";

    /**
     * Likewise distinct from EXIT_ROOM's "exitRoom".
     */
    public static final String EXIT_RTC_ROOM = "exitRtcRoom";

    /**
     * An instance would hold no state, since all fields are static.
     */
    BLiveActions() {}
}
