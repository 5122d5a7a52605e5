package com.baijiayun.liveuibase.error;

/**
 * Notice:
 * <p>
 * error type
 */

public enum ErrorType {
    /**
     * handler reconnect
     */
    ERROR_HANDLE_RECONNECT,
    /**
     * handler reenter
     */
    ERROR_HANDLE_REENTER,
    /**
     * handler error, nothing to do
     */
    ERROR_HANDLE_NOTHING,
    /**
     * handler conflict
     */
    ERROR_HANDLE_CONFLICT,
    /**
     * handler finish
     */
    ERROR_HANDLE_FINISH
}
