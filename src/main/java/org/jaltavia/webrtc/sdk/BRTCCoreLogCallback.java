package org.jaltavia.webrtc.sdk;

/**
 * Receives SDK log lines. The level uses the values 2 to 7, from verbose up to fatal.
 */
public interface BRTCCoreLogCallback {
    /**
     * onLog
     * 日志回调
     *
     * @param tag      [logger tag]
     * @param loglevel [日志级别 2:verbose 3:debug 4:info 5:warning 6:error 7:fatal]
     * @param log      [日志内容]
     */
    void onLog(String tag, Integer loglevel, String log);
}
