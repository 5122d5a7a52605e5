package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SSL error handler (no registry serves X5): goes on with the page or
 * stops it.
 */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
