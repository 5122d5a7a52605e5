/*
 * Keeps one process-wide manager for the SDK's threads: a main-thread handler, and a single
 * background "API" HandlerThread with its Handler in static fields. instance() creates the manager
 * and starts that thread; setContext must run before main-thread posting or checks do anything.
 * Tasks are posted, delayed or run blocking on the API thread, and the check methods guard thread
 * affinity. destroyInstance stops the thread and clears the singleton, so the next instance()
 * starts a fresh one.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.util.Random;
import java.util.concurrent.Callable;

public class HandlerManager {
    private static final String TAG = "HandlerManager";
    /**
     * The thread and handler are static, so every manager shares them and they outlive a single
     * instance until destroyInstance clears them.
     */
    private static HandlerManager handlerManager;
    private Context context;
    private Handler mainHandler;
    private static final Object apiTaskObj = new Object();
    private static Handler apiTask;
    private static HandlerThread apiTaskThread;


    public synchronized static HandlerManager instance() {
        if (handlerManager == null) {
            handlerManager = new HandlerManager();
            handlerManager.init();
        }

        return handlerManager;
    }

    /**
     * 释放资源描述：destroy all initialized HandlerThread and clean other resources in the memory.
     */
    public synchronized static void destroyInstance() {
        //如果已经有线程初始化，则退出线程
        if (apiTaskThread != null && apiTaskThread.isAlive()) {
            // quitSafely lets messages that are already due finish; the join then waits at most
            // two seconds, and an interrupt during that wait is restored on the caller thread.
            apiTaskThread.quitSafely();
            try {
                //join，等待线程退出，最多等待2秒
                apiTaskThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        //解除引用关系
        apiTaskThread = null;
        apiTask = null;
        handlerManager = null;
    }

    private void init() {
        if (apiTaskThread == null) {
            Random r = new Random();
            // Only starts a thread if none exists; the random suffix is 0 to 999, so names can
            // repeat across restarts.
            apiTaskThread = new HandlerThread("APIThread_" + r.nextInt(1000));
            apiTaskThread.start();
            apiTask = new Handler(apiTaskThread.getLooper());
        }
    }

    public void setContext(Context context) {
        this.context = context;
        // Until this runs mainHandler is null, so runTaskOnMainThread drops tasks and
        // checkIsOnMainThread never throws.
        mainHandler = new Handler(context.getMainLooper());
    }

    public Handler getMainHandler() {
        return mainHandler;
    }


    public boolean isAlive() {
        return apiTask != null && apiTaskThread != null && apiTaskThread.isAlive();
    }

    /**
     * Unlike the run methods, this recreates a dead or missing API thread under apiTaskObj,
     * checking again inside the lock so two callers start only one replacement.
     */
    public Handler getApiTask() {

        //请求的时候先检查下taskThread是否存在。
        if (apiTaskThread != null && apiTaskThread.isAlive()) {
            return apiTask;
        }

        synchronized (apiTaskObj) {
            if ((apiTaskThread == null) || (apiTaskThread != null && !apiTaskThread.isAlive())) {
                LogUtil.w(TAG, "api task handler is invalid, reset new api task handler");
                apiTaskThread = new HandlerThread("APITaskThread");
                apiTaskThread.start();
                apiTask = new Handler(apiTaskThread.getLooper());
            }
        }

        return apiTask;
    }

    public synchronized HandlerThread getApiTaskThread() {
        //请求的时候先检查下taskThread是否存在。
        if (apiTaskThread != null && apiTaskThread.isAlive()) {
            return apiTaskThread;
        }

        synchronized (apiTaskObj) {
            if ((apiTaskThread == null) || (apiTaskThread != null && !apiTaskThread.isAlive())) {
                LogUtil.w(TAG, "api task thread is invalid, reset new api task handler");
                apiTaskThread = new HandlerThread("APITaskThread");
                apiTaskThread.start();
                apiTask = new Handler(apiTaskThread.getLooper());
            }
        }

        return apiTaskThread;
    }

    /**
     * Throws when called off the main looper's thread; it does nothing if setContext has not run.
     */
    public void checkIsOnMainThread() {
        if (mainHandler != null && Thread.currentThread() != mainHandler.getLooper().getThread()) {
            throw new IllegalStateException("Current task run on thread (" + Thread.currentThread().getName() + "), expected manin thread");
        }
    }

    /**
     * A thread mismatch is always logged; it throws only when isThrowException is true, and it
     * never fails while no API thread exists.
     */
    public void checkIsOnApiTaskThread(boolean isThrowException) {
        if (apiTaskThread != null && Thread.currentThread() != apiTaskThread) {
            String message = "Current task run on thread '" + Thread.currentThread().getName() + "', expected: '" + apiTaskThread.getName() + "'";
            LogUtil.w(TAG, message);
            if (isThrowException) {
                throw new IllegalStateException(message);
            }
        }
    }

    public void checkIsOnThread(Thread thread) {
        if (thread != null && Thread.currentThread() != thread) {
            throw new IllegalStateException("Current function executed on thread(" + Thread.currentThread().getName() + "), expected on thread(" + thread.getName() + ")");
        }
    }

    public void runTaskOnMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * If the API thread is missing or dead, the runnable is silently dropped rather than run or
     * queued.
     */
    public void runTaskOnApiTaskThread(Runnable runnable) {
        if (isAlive()) {
            apiTask.post(runnable);
        }
    }

    public void runDelayedTaskOnApiTaskThread(Runnable runnable, long delayTimeMs) {
        if (isAlive()) {
            apiTask.postDelayed(runnable, delayTimeMs);
        }
    }

    /**
     * Blocks the caller while ThreadUtils runs the task on the API handler; when the thread is
     * unusable the task runs directly on the caller thread instead.
     */
    public void runTaskUntilFinished(Runnable runnable) {
        if (isAlive()) {
            ThreadUtils.invokeAtFrontUninterruptibly(apiTask, runnable);
        } else {
            Log.w(TAG, "api task thread is invalid, run task directly");
            runnable.run();
        }
    }

    public <V> V runTaskUntilFinished(Callable<V> callable) {
        if (isAlive()) {
            return ThreadUtils.invokeAtFrontUninterruptibly(apiTask, callable);
        } else {
            try {
                // Checked exceptions from the direct call are wrapped in RuntimeException.
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
