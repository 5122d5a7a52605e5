package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the uni-app host's JS callback: invoke answers once, invokeAndKeepAlive keeps the
 * callback usable for later answers.
 */
public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
