/*
 * Moves log delivery off the caller's thread: onLog posts each entry to the queue of a
 * HandlerThread, and the current log listener is invoked there later. Entries that arrive before
 * start() or after stop() are dropped.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;
import android.os.HandlerThread;

public class BRTCCoreDefaultLogCallback implements BRTCCoreLogCallback {
    private Handler logListenerHandler;
    private HandlerThread logListenerHandlerThread;
    private BRTCCoreLogCallback logListener;

    public void setLogListener(BRTCCoreLogCallback logListener) {
        this.logListener = logListener;
    }

    public void start() {
        if (logListenerHandlerThread == null) {
            logListenerHandlerThread = new HandlerThread("BRTCCoreDefaultLogCallback");
            logListenerHandlerThread.start();
        }
        // A new Handler is created on every start() call, even when the thread already exists, and
        // it reuses that thread's looper.
        logListenerHandler = new Handler(logListenerHandlerThread.getLooper());
    }

    public void stop() {
        try {
            if (logListenerHandlerThread != null) {
                // quit() discards messages still waiting in the queue, so logs that have not yet
                // run are lost, and join() waits at most 2000 ms for the thread to end.
                logListenerHandlerThread.quit();
                logListenerHandlerThread.join(2000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the caught exception cleared, so callers further up
            // can still see it.
            Thread.currentThread().interrupt();
        }
        logListenerHandler = null;
        logListenerHandlerThread = null;
    }

    @Override
    public void onLog(String tag, Integer logLevel, String log) {
        if (logListenerHandler != null) {
            logListenerHandler.post(() -> {
                // The listener is read when the task runs, not when it is posted, so a listener
                // set after posting still receives the entry.
                if (logListener != null) {
                    logListener.onLog(tag, logLevel, log);
                }
            });
        }
    }
}
