/*
 * Queues error reports and sends each one as an HTTPS GET on a single background thread.
 * getInstance creates the singleton and calls init, which starts ReportThread and blocks until its
 * loop is running. setReportBaseParams must then fill the shared params, because addReportTask
 * queues a report only when app, room, user and signature are all non-empty. Each ReportTask
 * builds its full URL when constructed, so later changes to the params or the base URL leave
 * already queued tasks unchanged. The thread handles one task at a time, puts failed sends back at
 * the front of the queue, and leaves its loop when stop queues a StopTask.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.HttpsUtils;
import org.jaltavia.sdk.utils.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BRTCErrorReport {
    private static final String TAG = "BRTCSDKErrReport";
    private static final String DEFAULT_REPORT_URL = "https://errlog.example/sdkreport";
    /**
     * Upper bound on how long the report thread waits for a task's finish or error callback.
     */
    private static final int TASK_EXECUTE_TIMEOUT_MS = 20000;
    /**
     * Pause on the report thread before a failed task is put back.
     */
    private static int RETRY_INTERVAL_MS = 8000;
    /**
     * Up to this many resends after the first attempt. With 3, a report is tried at most 4 times.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static BRTCErrorReport brtcErrorReportInstance;
    /**
     * Shared by callers and the report thread. New reports go to the back, while retries and stop
     * requests go to the front.
     */
    private BlockingDeque<Task> reportQueue = new LinkedBlockingDeque<>();
    private ReportThread reportThread;
    private BRTCReportParams reportParams;
    private String sdkDomain = DEFAULT_REPORT_URL;

    /**
     * Callbacks a task uses to release the report thread's latch, whether it succeeded or failed.
     */
    private interface TaskEvents {
        void onFinished();
        void onError();
    }

    private interface Task {
        String getTaskName();
        boolean doTask(TaskEvents events);
    }

    /**
     * Records the thread it was queued for, so a newer thread can ignore it. Its doTask does
     * nothing because the loop breaks before calling it.
     */
    private class StopTask implements Task {
        private final ReportThread target;

        StopTask(ReportThread target) {
            this.target = target;
        }

        @Override
        public String getTaskName() {
            return "StopTask";
        }
        @Override
        public boolean doTask(TaskEvents events) {
            return false;
        }
    }

    private class ReportTask implements Task {
        private String reportURL;
        private int errCode;
        private int retryCount;

        /**
         * The URL is built once here, so the error code and message are captured at enqueue time.
         */
        public ReportTask(BRTCReportParams taskReportInfo) {
            if (taskReportInfo != null) {
                buildReportURL(taskReportInfo);
            }
        }

        /**
         * The error message travels as the "ext" JSON object, and a null message becomes an empty
         * string.
         */
        private void buildReportURL(BRTCReportParams taskReportInfo) {
            // report detail error msg as json string
            JSONObject jsonExtAsReportMsg = new JSONObject();
            try {
                jsonExtAsReportMsg.put("err_msg", taskReportInfo.errMsg == null ? "" : taskReportInfo.errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            errCode = taskReportInfo.errCode;
            reportURL = sdkDomain + "?appid=" + taskReportInfo.appId
                    + "&rid=" + taskReportInfo.roomId
                    + "&uid=" + taskReportInfo.userId
                    + "&rtc_type=" + taskReportInfo.rtcType
                    + "&sig=" + taskReportInfo.sig
                    + "&sdk_ver=" + BRTCUtility.getSdkVersion()
                    + "&os=Android"
                    + "&os_ver=" + Build.VERSION.RELEASE
                    + "&err_code=" + taskReportInfo.errCode
                    + "&network_type=" + NetworkUtils.getNetworkType()
                    + "&carrier_name=" + NetworkUtils.getSimOperatorName()
                    + "&device=" + Build.MANUFACTURER + Build.MODEL
                    + "&ext=" + jsonExtAsReportMsg.toString();
            // the signature is masked in the log
            LogUtil.i(TAG, reportURL.replace("&sig=" + taskReportInfo.sig, "&sig=***"));
        }

        /**
         * Runs on the report thread, so the sleep blocks the whole queue. addFirst makes the
         * failed task the next one tried, at most MAX_RETRY_COUNT times; it is then dropped so
         * that the other reports are sent.
         */
        private void addToQueueAfterFailed() {
            if (++retryCount > MAX_RETRY_COUNT) {
                return;
            }
            LogUtil.w(TAG, "Failed to send error report, try after " + RETRY_INTERVAL_MS + " ms");
            try {
                Thread.sleep(RETRY_INTERVAL_MS);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "addToQueueAfterFailed catch InterruptedException: " + e.getMessage());
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            reportQueue.addFirst(this);
        }

        @Override
        public String getTaskName() {
            return "ReportTask";
        }
        @Override
        public boolean doTask(TaskEvents events) {
            if (reportURL.isEmpty()) {
                events.onError();
                return false;
            }
            OkHttpClient okHttpClient = HttpsUtils.getX509TrustHttpsClientBuilder().build();
            Request request = new Request.Builder()
                    .url(reportURL)
                    .get()
                    .build();
            Call taskCall = okHttpClient.newCall(request);
            try {
                // Only the status code is needed, so the response is closed right away.
                Response response = taskCall.execute();
                response.close();
                if (!response.isSuccessful()) {
                    addToQueueAfterFailed();
                }
            } catch (Exception e) {
                addToQueueAfterFailed();
                e.printStackTrace();
            } finally {
                events.onFinished();
            }
            return true;
        }
    }

    private class ReportThread extends Thread {
        private boolean running;

        @Override
        public void run() {
            super.run();
            running = true;
            // Stops when the thread is interrupted, when quit clears running, or when a matching
            // StopTask arrives.
            while (!isInterrupted() && running) {
                try {
                    final Task task = reportQueue.take();
                    if (task == null) {
                        continue;
                    }
                    // A stop task queued for another thread is dropped.
                    if (task instanceof StopTask && ((StopTask) task).target != this) {
                        continue;
                    }
                    // StopTask is the only task named "StopTask". Any other task runs, and the
                    // loop then waits on its latch.
                    if (task.getTaskName().compareToIgnoreCase("StopTask") != 0) {
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        task.doTask(new TaskEvents() {
                            @Override
                            public void onFinished() {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError() {
                                countDownLatch.countDown();
                            }
                        });
                        // ReportTask counts the latch down in its finally block before doTask
                        // returns, so this wait ends at once. The time limit only caps tasks that
                        // signal later.
                        ThreadUtils.awaitUninterruptibly(countDownLatch, TASK_EXECUTE_TIMEOUT_MS);
                    } else {
                        LogUtil.i(TAG, "Receive stop task, quit thread loop");
                        break;
                    }
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    // Restoring the interrupt flag makes the while condition false, so the loop
                    // ends.
                    Thread.currentThread().interrupt();
                }
            }
            LogUtil.i(TAG, "BRTCReport thread finished");
        }

        /**
         * Polls every 20 ms until run has set running. This keeps init from returning before the
         * loop can take tasks.
         */
        public final void waitForReady() {
            while (!running) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread waitForReady catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                LogUtil.i(TAG, "wait for " + BRTCErrorReport.class.getSimpleName());
            }
        }

        public final void quit() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }

    /**
     * A single instance is shared and reused for each report. The errCode and errMsg defaults are
     * overwritten by each addReportTask call.
     */
    protected class BRTCReportParams {
        public String appId;
        public String roomId;
        public String userId;
        public int rtcType = 0;
        public String sig;
        public int errCode = -1;
        public String errMsg = "Undefined";

        public boolean isValid() {
            // Returns false if any field is still null, for example before
            // setReportBaseParams has been called.
            return !(appId == null || roomId == null || userId == null || sig == null
                    || appId.isEmpty() || roomId.isEmpty() || userId.isEmpty() || sig.isEmpty());
        }
    }

    /**
     * Lazily creates the instance under the class lock. The first call starts the report thread
     * and waits for it.
     */
    public static synchronized BRTCErrorReport getInstance() {
        if (brtcErrorReportInstance == null) {
            brtcErrorReportInstance = new BRTCErrorReport();
            brtcErrorReportInstance.init();
        }
        return brtcErrorReportInstance;
    }

    /**
     * An empty string keeps the current base URL. Only tasks constructed after the change use the
     * new one.
     */
    public void resetReportUrl(String reportUrl) {
        if (!reportUrl.isEmpty()) {
            sdkDomain = reportUrl;
        }
    }

    /**
     * Needs init to have created reportParams, which getInstance guarantees. The config's sign is
     * stored as sig for the URL.
     */
    public void setReportBaseParams(BRTCRoomConfig config) {
        reportParams.appId = config.appId;
        reportParams.roomId = config.roomId;
        reportParams.userId = config.userId;
        reportParams.rtcType = config.getEngineType().getEngineIndex();
        reportParams.sig = config.sign;
    }

    public void init() {
        reportParams = new BRTCReportParams();
        if (reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            reportThread.waitForReady();
        }
        LogUtil.i(TAG, "BRTCReport init");
    }

    /**
     * addFirst lets the stop overtake pending reports, which stay queued and are not sent by this
     * thread. quit also ends the loop after any task it is already running.
     */
    public void stop() {
        reportQueue.addFirst(new StopTask(reportThread));
        if (reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }
        LogUtil.i(TAG, "BRTCReport dispose");
    }

    /**
     * Reports are silently dropped until the base params are valid. The code and message are
     * written into the shared params and then copied into the new task's URL.
     */
    public void addReportTask(int errCode, String errMsg) {
        if (reportQueue != null && reportParams != null && reportParams.isValid()) {
            reportParams.errCode = errCode;
            reportParams.errMsg = errMsg;
            reportQueue.addLast(new ReportTask(reportParams));
        }
    }
}
