/*
 * Represents an SDK error as a mutable value made of an integer code, a message, an optional cause
 * and an optional JSON payload. All code constants are negative and are grouped as network,
 * mix-stream and RTC failures. The static getNewError factories only forward to the constructors.
 * The setters let a caller fill in or replace fields after creation.
 */
package com.baijiayun.blive.context;

import com.google.gson.JsonObject;

public class BLiveError {
    /**
     * 网络请求错误
     */
    public static final int CODE_ERROR_NETWORK_FAILURE = -1;
    public static final int CODE_ERROR_HTTP = -4;
    public static final int CODE_ERROR_JSON_PARSE_FAIL = -5;
    public static final int CODE_ERROR_INVALID_PARAMS = -6;
    public static final int CODE_ERROR_ROOM_SERVER_FAILED = -7;
    public static final int CODE_ERROR_LOGIN_CONFLICT = -12;
    public static final int CODE_ERROR_STATUS_ERROR = -15;
    public static final int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -24;
    /**
     * Numbering is not sequential within the group: this -11 sits between -24 and -48, so match
     * codes by value rather than by position.
     */
    public static final int CODE_ERROR_ROOM_SERVER_LOSE_CONNECTION = -11;
    public static final int CODE_ERROR_HOST_UNKNOW = -48;
    public static final int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT = -65;
    public static final int CODE_ERROR_DEVICE_NOT_SUPPORTED = -41;

    /**
     * 混流错误
     */
    public static final int CODE_ERROR_PLAY_ERROR = -73;
    public static final int CODE_ERROR_ROLE_TYPE_ERROR = -72;
    public static final int CODE_ERROR_MIX_STREAM_ERROR = -71;

    /**
     * rtc错误
      */
    public static final int CODE_ERROR_RTC_ROOM_LOSS_CONNECTION = -70;
    public static final int CODE_ERROR_RTC_ROOM_FAIL = -69;
    public static final int CODE_ERROR_NEW_SMALL_COURSE = -23;



    private int code;
    private String message;
    private Throwable exception;

    /**
     * Stays null unless setParams is called, because no constructor sets it.
     */
    private JsonObject params;

    /**
     * Sets message to an empty string, so getMessage returns non-null for code-only errors.
     */
    public BLiveError(int code) {
        this.code = code;
        message="";
    }

    public BLiveError(int code, String des) {
        this.code = code;
        this.message = des;
    }

    /**
     * Copies e.getMessage(), which may be null, into message. A null e throws NullPointerException
     * here.
     */
    public BLiveError(int code, Throwable e) {
        this.code = code;
        exception = e;
        this.message = e.getMessage();
    }

    public static BLiveError getNewError(int code) {
        return new BLiveError(code);
    }

    public static BLiveError getNewError(int code, String des) {
        return new BLiveError(code, des);
    }

    /**
     * Labels any bare throwable as an HTTP error with code -4. Use the two-argument form to pick
     * another code.
     */
    public static BLiveError getNewError(Throwable e) {
        return new BLiveError(CODE_ERROR_HTTP, e);
    }

    public static BLiveError getNewError(int code, Throwable e) {
        return new BLiveError(code, e);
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

    public String getMessage() {
        return message;
    }

    public void setException(Throwable e) {
        this.exception = e;
    }

    public Throwable getException() {
        return exception;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
