package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SSL error (no registry serves X5): the page's certificate problem.
 */
public interface SslError {
    /**
     * The URL of the page whose certificate failed.
     */
    String getUrl();
}
