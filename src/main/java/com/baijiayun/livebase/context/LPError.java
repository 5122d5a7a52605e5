/*
 * Represents a failure as an integer code plus a message, with an optional wrapped throwable, an
 * auditionEndLink string and a JSON params object. It can itself be thrown or passed around as a
 * Throwable. The static getNewError overloads are the factories. The Throwable-only overload
 * copies the code and message out of an LPException or HttpException and keeps the original as the
 * wrapped exception; any other throwable becomes CODE_ERROR_HTTP. Every field can be changed
 * through setters, and shouldRetry decides from the current code alone.
 */
package com.baijiayun.livebase.context;

import com.baijiayun.network.HttpException;
import com.google.gson.JsonObject;

/**
 * The constructors never pass a message or cause to Throwable's own constructor, so the message
 * and exception fields carry that data instead.
 */
public class LPError extends Throwable {

    /**
     * 未知错误
     */
    public static final int CODE_ERROR_HTTP = -1004;
    /**
     * 请求参数为空
     */
    public static final int CODE_ERROR_INVALID_PARAMS = -1006;
    /**
     * 媒体服务器错误
     */
    public static final int CODE_ERROR_ROOMSERVER_FAILED = -1007;
    /**
     * 开启麦克风失败
     */
    public static final int CODE_ERROR_OPEN_AUDIO_RECORD_FAILED = -1008;
    /**
     * 开启音视频失败
     */
    public static final int CODE_ERROR_OPEN_AUDIO_CAMERA_FAILED = -1009;
    /**
     * 房间达到允许最大人数
     */
    public static final int CODE_ERROR_MAX_STUDENT = -1010;

    /**
     * 已登陆其它设备
     */
    public static final int CODE_ERROR_LOGIN_CONFLICT = -1013;
    /**
     * 没有权限
     */
    public static final int CODE_ERROR_PERMISSION_DENY = -1014;
    /**
     * 状态错误
     */
    public static final int CODE_ERROR_STATUS_ERROR = -1015;
    /**
     * 音视频播放失败
     */
    public static final int CODE_ERROR_MEDIA_PLAY_FAILED = -1016;
    /**
     * 发送消息被禁言
     */
    public static final int CODE_ERROR_MESSAGE_SEND_FORBID = -1017;
    /**
     * 被踢出房间
     */
    public static final int CODE_ERROR_LOGIN_KICK_OUT = -1018;
    /**
     * 禁止举手
     */
    public static final int CODE_ERROR_FORBID_RAISE_HAND = -1019;
    /**
     * 非法的信令key
     */
    public static final int CODE_ERROR_INVALID_SIGNAL_KEY = -1020;
    /**
     * 信令的value非法
     */
    public static final int CODE_ERROR_INVALID_SIGNAL_VALUE = -1021;
    /**
     * 自定义信令频率过高
     */
    public static final int CODE_ERROR_SIGNAL_FREQUENCY_TOO_HIGH = -1022;
    /**
     * 用户类型错误
     */
    public static final int CODE_ERROR_INVALID_USER_ROLE = -1023;
    /**
     * 参数异常
     */
    public static final int CODE_ERROR_INVALID_ARGUMENT = -1024;
    /**
     * 播放器 卡顿检测
     */
    public static final int CODE_WARNING_PLAYER_LAG = -1025;
    /**
     * 播放器 媒体订阅超时
     */
    public static final int CODE_WARNING_PLAYER_MEDIA_SUBSCRIBE_TIME_OUT = -1026;
    /**
     * 视频分辨率过低
     */
    public static final int CODE_ERROR_OUTOF_VIDEO_RESOLUTION_LOW = -1029;
    /**
     * 视频分辨率过高
     */
    public static final int CODE_ERROR_OUTOF_VIDEO_RESOLUTION_HIGH = -1030;
    /**
     * 角色唯一性冲突
     */
    public static final int CODE_ERROR_LOGIN_UNIQUE_CONFLICT = -1031;
    /**
     * 本账号暂时无权限进入房间
     */
    public static final int CODE_ERROR_LOGIN_AUDITION = -1032;
    /**
     * 无效的主服务器地址
     */
    public static final int CODE_ERROR_HOST_UNKNOW = -1033;
    /**
     * 主服务器断开连接
     */
    public static final int CODE_ERROR_MASTERSERVER_LOSE_CONNECTION = -1034;
    /**
     * 请在系统的"权限管理"中打开相机权限
     */
    public static final int CODE_ERROR_NO_CAMERA_PERMISSION = -1035;
    /**
     * 超过最大流数量
     */
    public static final int CODE_ERROR_EXCEED_MAX_STREAM_NUMBER = -1036;
    /**
     * 房间已过有效期
     */
    public static final int CODE_ERROR_CLASS_EXPIRED = -1037;
    /**
     * 房间尚未开课
     */
    public static final int CODE_ERROR_CLASS_NOT_STARTED = -1038;
    /**
     * 学生在后台
     */
    public static final int CODE_ERROR_STUDENT_BACKSTAGE = -1039;
    /**
     * 学生不可用
     */
    public static final int CODE_ERROR_STUDENT_UNAVAILABLE = -1040;
    /**
     * 学生被占用
     */
    public static final int CODE_ERROR_STUDENT_OCCUPIED = -1041;
    /**
     * 無法共享屏幕
     */
    public static final int CODE_ERROR_SCREEN_SHARE = -1042;
    /**
     * Codes -1043 to -1050 carry no description here. With the documented codes they run from
     * -1001 to -1051, and -1003, -1005, -1011, -1012, -1027 and -1028 are not declared in this
     * class.
     */
    public static final int CODE_ERROR_CAMERA_SHARE = -1043;
    public static final int CODE_ERROR_LOGOUT_CLASS_ROOM_CLOSE = -1044;
    public static final int CODE_ERROR_LOGOUT_PRESENTER_LEAVE = -1045;
    public static final int CODE_ERROR_RED_PACKET_LOW_SENSITIVITY = -1046;
    public static final int CODE_ERROR_LOGIN_KICK_OUT_WITHOUT_BLOCK = -1047;
    public static final int CODE_ERROR_FILE_LOAD_NO_MORE = -1048;
    public static final int CODE_ERROR_CLASS_END_KICK_OUT_TIPS = -1049;
    public static final int CODE_ERROR_KICK_OUT_WITH_API = -1050;
    /**
     * 共享屏幕时不能切换分辨率
     */
    public static final int CODE_ERROR_RESOLUTION_CHANGE_WITH_SCREEN_SHARING = -1051;


    /**
     * 设备不支持
     */
    public static final int CODE_ERROR_DEVICE_NOT_SUPPORTED = -2000;

    /**
     * WebRTC 类型不支持
     */
    public static final int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT = -2001;
    /**
     * 进入房间用户被禁止
     */
    public static final int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -2002;
    /**
     * 新小班课
     */
    public static final int CODE_ERROR_NEW_SMALL_COURSE = -2003;
    /**
     * 添加白板失败
     */
    public static final int CODE_ERROR_ADD_WHITE_BOARD = -2004;
    /**
     * 删除白板失败
     */
    public static final int CODE_ERROR_DELETE_WHITE_BOARD = -2005;
    /**
     * 不支持多白板
     */
    public static final int CODE_ERROR_NOT_SUPPORT_MULTI_WHITE_BOARD = -2006;
    /**
     * 动图PPT加载超时的错误码
     */
    public static final int CODE_ERROR_ANIMPPT_LOAD_TIMEOUT = -2007;
    /**
     * 上传Log文件失败
     */
    public static final int CODE_UPLOAD_IJK_LOG_FAIL = -2008;
    /**
     * 下载文件失败
     */
    public static final int CODE_ERROR_DOWNLOAD_FILE = -2009;
    /**
     * 下载链接过期
     */
    public static final int CODE_ERROR_DOWNLOAD_EXPIRED = -2010;

    /**
     * IJK 播放器 未知错误
     */
    public static final int IJK_UNKNOWN_ERROR = -10000;
    /**
     * IJK 循环播放 重启播放器错误
     */
    public static final int IJK_LOOP_PLAY_RESTART_ERROR = -10001;
    /**
     * IJK 播放器 HTTP 加载失败
     */
    public static final int IJK_HTTP_LOAD_ERROR = -10002;
    /**
     * IJK 播放器 其它异常
     */
    public static final int IJK_LOCAL_UNKNOWN_ERROR = -10003;
    /**
     * IJK 播放器 准备失败
     */
    public static final int IJK_PREPARE_ERROR = 10080;
    /**
     * IJK 播放器 打开视频失败
     */
    public static final int IJK_OPEN_VIDEO_ERROR = 10081;


    /**
     * 网络错误
     */
    public static final int CODE_ERROR_NETWORK_FAILURE = -1001;
    /**
     * 正在使用移动网络播放
     */
    public static final int CODE_ERROR_NETWORK_MOBILE = -1002;

    /**
     * This is the only input to shouldRetry. The Throwable factory copies it straight from
     * LPException or HttpException, so it can hold values outside the constants above.
     */
    private int code;
    /**
     * It is public and getMessage returns it, so writing it directly or through setMessage changes
     * what callers see. It may be null when built from a null message, or from a throwable whose
     * getMessage returns null.
     */
    public String message;
    /**
     * Only the three-argument constructor or its setter fills this field; every other constructor
     * leaves it null.
     */
    private String auditionEndLink;
    /**
     * Set by the (code, Throwable) constructor, by setException, and by the Throwable factory;
     * getCause() is not tied to it.
     */
    private Throwable exception;
    /**
     * No constructor sets this field, so it stays null until setParams is called.
     */
    private JsonObject params;

    /**
     * Uses an empty string rather than null, so getMessage on an error built this way does not
     * return null unless the message is later replaced.
     */
    public LPError(int code) {
        this.code = code;
        this.message = "";
    }

    public LPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Reads e.getMessage() at once, so a null e throws NullPointerException here.
     */
    public LPError(int code, Throwable e) {
        this.code = code;
        this.exception = e;
        this.message = e.getMessage();
    }

    public LPError(int code, String message, String auditionEndLink) {
        this.code = code;
        this.message = message;
        this.auditionEndLink = auditionEndLink;
    }

    public static LPError getNewError(int errorType) {
        return new LPError(errorType);
    }

    public static LPError getNewError(int errorType, String message) {
        return new LPError(errorType, message);
    }

    /**
     * Chooses the code by the runtime type of e. An LPException keeps its own error code and
     * message, for example -1014 with its text. An HttpException keeps getCode() and its message.
     * Any other throwable, such as an IOException, becomes CODE_ERROR_HTTP (-1004). A null e fails
     * both instanceof checks and then throws in the (code, Throwable) constructor.
     */
    public static LPError getNewError(Throwable e) {
        if (e instanceof LPException) {
            LPException lpException = (LPException) e;
            LPError error = new LPError(lpException.getErrorCode(), lpException.getMessage());
            // The (code, message) constructor records no cause, so the original is attached
            // afterwards and stays reachable through getException.
            error.setException(e);
            return error;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            LPError error = new LPError(httpException.getCode(), httpException.getMessage());
            error.setException(e);
            return error;
        }
        // In this branch the constructor itself stores e and copies its message, so no
        // setException call is needed.
        return new LPError(CODE_ERROR_HTTP, e);
    }

    public static LPError getNewError(int code, Throwable e) {
        return new LPError(code, e);
    }

    public static LPError getNewError(int errorType, String message, String auditionEndLink) {
        return new LPError(errorType, message, auditionEndLink);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the message field rather than Throwable's detail message, which these constructors
     * never set.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }

    public void setAuditionEndLink(String auditionEndLink) {
        this.auditionEndLink = auditionEndLink;
    }

    public String getAuditionEndLink() {
        return auditionEndLink;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    /**
     * Returns true for any code above -256. Every negative constant here is -1001 or lower, so
     * each of them gives false. IJK_PREPARE_ERROR (10080), IJK_OPEN_VIDEO_ERROR (10081), zero, and
     * any positive code copied from an HttpException give true.
     */
    public boolean shouldRetry() {
        return code > -256;
    }

    /**
     * Prints the code, message, wrapped exception and params; auditionEndLink is left out.
     */
    @Override
    public String toString() {
        return "LPError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", exception=" + exception +
                ", params=" + params +
                '}';
    }
}
