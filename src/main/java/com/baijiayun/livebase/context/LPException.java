package com.baijiayun.livebase.context;

/**
 * Failure with an LPError code; LPError.getNewError keeps that code.
 */
public class LPException extends RuntimeException {
    private final int errorCode;

    public LPException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
