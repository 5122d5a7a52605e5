/*
 * Keeps two process-wide HandlerThreads, APITaskThread and VloudJavaThread, each with a Handler on
 * its looper, all in static fields. instance creates the singleton and starts both threads on
 * first use; destroyInstance quits them and clears the references. Each getter recreates its
 * thread and Handler if the thread is missing or dead, so callers get a live handler even after
 * destroyInstance. A Handler obtained earlier stays bound to the old looper.
 */
package org.jaltavia.sdk.adapter.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.baijiayun.utils.LogUtil;

public class HandlerManager {

    private static final String TAG = "HandlerManager";
    private static HandlerManager handlerManager;
    private static HandlerThread apiTaskthread;
    private static Handler apiTask;
    private static HandlerThread vloudJavaThread;
    private static Handler vloudJava;
    private static final Object vloudJavaObj = new Object();
    private static final Object apiTaskObj = new Object();

    /**
     * Synchronized on the class, so init runs only on the first call.
     */
    synchronized public static HandlerManager instance() {
        if(handlerManager == null) {
            handlerManager = new HandlerManager();
            handlerManager.init();
        }

        return handlerManager;
    }

    /**
     * quitSafely lets messages already due run before the looper stops; each join waits up to 2000
     * ms, so this can block about 4 s. The Handler fields are left set, but the getters replace
     * them because the threads are now null.
     */
    synchronized public static void destroyInstance() {
        if (apiTaskthread != null && apiTaskthread.isAlive()) {
            apiTaskthread.quitSafely();
            try {
                apiTaskthread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        if (vloudJavaThread != null && vloudJavaThread.isAlive()) {
            vloudJavaThread.quitSafely();
            try {
                vloudJavaThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        apiTaskthread = null;
        vloudJavaThread = null;
        handlerManager = null;
    }

    /**
     * The null checks keep a thread already recreated by a getter from being started twice.
     */
    private void init() {
        if (apiTaskthread == null) {
            apiTaskthread = new HandlerThread("APITaskThread");
            apiTaskthread.start();
            // getLooper blocks until the new thread has prepared its looper, so the Handler is
            // usable once assigned.
            apiTask = new Handler(apiTaskthread.getLooper());
        }
        if (vloudJavaThread == null) {
            vloudJavaThread = new HandlerThread("VloudJavaThread");
            vloudJavaThread.start();
            vloudJava = new Handler(vloudJavaThread.getLooper());
        }
    }

    /**
     * The first check avoids locking in the common case; the second, under apiTaskObj, keeps two
     * callers from both starting a thread.
     */
    public Handler getApiTask() {

        if (apiTaskthread == null || !apiTaskthread.isAlive()) {
            synchronized (apiTaskObj) {
                if (apiTaskthread == null || !apiTaskthread.isAlive()) {
                    LogUtil.w(TAG, "api task handler is invalid, reset new api task handler");
                    apiTaskthread = new HandlerThread("APITaskThread");
                    apiTaskthread.start();
                    apiTask = new Handler(apiTaskthread.getLooper());
                }
            }
        }

        return apiTask;
    }

    /**
     * Same recreate-if-dead check as getApiTask, for VloudJavaThread.
     */
    synchronized public Handler getVloudJava() {

        if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
            synchronized (vloudJavaObj) {
                if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
                    LogUtil.w(TAG, "vloud java handler is invalid, reset new vloud java handler");
                    vloudJavaThread = new HandlerThread("VloudJavaThread");
                    vloudJavaThread.start();
                    vloudJava = new Handler(vloudJavaThread.getLooper());
                }
            }
        }

        return vloudJava;
    }

    synchronized public HandlerThread getApiTaskThread() {

        if (apiTaskthread == null || !apiTaskthread.isAlive()) {
            synchronized (apiTaskObj) {
                if (apiTaskthread == null || !apiTaskthread.isAlive()) {
                    LogUtil.w(TAG, "api task thread is invalid, reset new api task handler");
                    apiTaskthread = new HandlerThread("APITaskThread");
                    apiTaskthread.start();
                    apiTask = new Handler(apiTaskthread.getLooper());
                }
            }
        }

        return apiTaskthread;
    }

    /**
     * Returns the thread itself, rebuilding both thread and Handler if the thread is dead.
     */
    public HandlerThread getVloudJavaThread() {

        if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
            synchronized (vloudJavaObj) {
                if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
                    LogUtil.w(TAG, "vloud java thread is invalid, reset new vloud java handler");
                    vloudJavaThread = new HandlerThread("VloudJavaThread");
                    vloudJavaThread.start();
                    vloudJava = new Handler(vloudJavaThread.getLooper());
                }
            }
        }

        return vloudJavaThread;
    }
}
