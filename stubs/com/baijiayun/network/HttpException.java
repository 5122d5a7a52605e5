package com.baijiayun.network;

/**
 * Stand-in for the maker's network library (com.baijiayun.network), which no registry serves: an
 * HTTP failure with its status code.
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
