/*
 * Sends error reports as HTTP GET requests from a single background thread. addReportTask wraps
 * each params object in a ReportTask that builds its URL at once and appends it to a shared deque.
 * The worker takes tasks one at a time and waits for each to signal before taking the next. A
 * failing task puts itself back at the head of the deque, and dispose puts a stop task at the
 * head, so the loop ends before any reports still queued are sent. init must run first, because
 * each URL is built from the domain held when the task is created.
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

import org.jaltavia.sdk.adapter.utils.HttpsUtils;
import org.jaltavia.sdk.adapter.utils.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BRTCReport {
    private static final String TAG = "BRTCSDKErrReport";

    /**
     * Upper bound on how long the worker waits for a task's callback; ReportTask signals before
     * doTask returns, so the wait only matters for a task that signals later.
     */
    private static final int TASK_EXECUTE_TIMEOUT_MS = 20000;
    private static int RETRY_INTERVAL_MS = 8000;
    /**
     * retryCount is raised on each failure, so failures 1 to 3 requeue the task and the 4th drops
     * it, giving at most 4 attempts.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private String              sdkDomain;
    private ReportThread        reportThread;

    /**
     * Reports are appended at the tail, while stop tasks and retries go to the head so they run
     * next.
     */
    private BlockingDeque<Task> reportQueue = new LinkedBlockingDeque<>();

    /**
     * Starts the worker only once; later calls just replace the domain, which affects only tasks
     * created afterwards. Blocks until the worker loop has started.
     */
    public void init(String domain) {
        sdkDomain = domain;
        if (reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            reportThread.waitForReady();
        }

        LogUtil.i(TAG, "BRTCReport init");
    }

    /**
     * The stop task is bound to the current thread, so a later worker ignores it; if no thread
     * exists its target is null and any future worker drops it. Reports still queued stay in the
     * deque for a worker started by a later init.
     */
    public void dispose() {
        reportQueue.addFirst(new StopTask(reportThread));
        if (reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }

        LogUtil.i(TAG, "BRTCReport dispose");
    }

    /**
     * Tasks added before init or after dispose wait in the deque until a worker is started.
     */
    public void addReportTask(BRTCReportParams params) {
        if (reportQueue != null) {
            reportQueue.addLast(new ReportTask(params));
        }
    }

    private class ReportThread extends Thread {

        private boolean running;

        @Override
        public void run() {
            super.run();

            // Setting this flag is what releases waitForReady in init.
            running = true;

            while (!isInterrupted() && running) {
                try {
                    Task task = reportQueue.take();
                    if (task == null) {
                        continue;
                    }
                    if (task instanceof StopTask && ((StopTask) task).target != this) {
                        continue;
                    }
                    // Matched by name, not by type, so any task whose name is "StopTask" in any
                    // letter case ends the loop; a stop task queued for another thread is dropped.
                    if (task.getTaskName().compareToIgnoreCase("StopTask") == 0) {
                        LogUtil.i(TAG, "Receive stop task, quit thread loop");
                        break;
                    }
                    // One latch per task, released by either callback.
                    final CountDownLatch latch = new CountDownLatch(1);
                    task.doTask(new TaskEvents(){

                        @Override
                        public void onFinished() {
                            latch.countDown();
                        }

                        @Override
                        public void onError() {
                            latch.countDown();
                        }
                    });
                    // Keeps the loop on this task until it signals, so reports go out strictly in
                    // order.
                    ThreadUtils.awaitUninterruptibly(latch, TASK_EXECUTE_TIMEOUT_MS);
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    // Restoring the interrupt flag makes the while condition end the loop.
                    Thread.currentThread().interrupt();
                }
            }

            LogUtil.i(TAG, "BRTCReport thread finished");
        }

        /**
         * Polls every 20 ms until run has set the flag, logging on each pass.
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
                LogUtil.i(TAG, "wait for " + BRTCReport.class.getSimpleName());
            }
        }

        /**
         * Only clears the flag, which the loop checks after take returns; a worker blocked on take
         * needs the stop task that dispose queues.
         */
        public final void quit() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }

    /**
     * A null params leaves reportURL null, so doTask fails at once without a request.
     */
    private class ReportTask implements Task {
        private int errCode;
        private String reportURL;
        private int retryCount;

        public ReportTask(BRTCReportParams params) {
            if (params != null) {
                buildReportURL(params);
            }
        }

        /**
         * Values are joined without encoding; the ext part is a JSON object, for example
         * {"err_msg":""} when errMsg is null.
         */
        private void buildReportURL(BRTCReportParams params) {
            StringBuilder report = new StringBuilder( sdkDomain + "?appid=" + params.appId
                    + "&rid=" + params.roomId
                    + "&uid=" + params.userId
                    + "&rtc_type=" + params.rtcType
                    + "&sig=" + params.sig
                    + "&sdk_ver=2.9.9"
                    + "&os=Android"
                    + "&os_ver=" + Build.VERSION.RELEASE
                    + "&err_code=" + params.errCode
                    + "&network_type=" + NetworkUtils.getNetworkType()
                    + "&carrier_name=" + NetworkUtils.getSimOperatorName()
                    + "&device=" + Build.MANUFACTURER + Build.MODEL);

            JSONObject ext = new JSONObject();
            try {
                ext.put("err_msg", params.errMsg == null ? "" : params.errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            report.append("&ext=")
                    .append(ext.toString());

            this.errCode = params.errCode;
            reportURL = report.toString();
            LogUtil.i(TAG, reportURL);
        }

        /**
         * Runs on the worker thread, so the 8 s sleep stalls every other queued task; the task
         * then goes back to the head of the queue, at most MAX_RETRY_COUNT times, and is then
         * dropped so that the other reports are sent.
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
        public boolean doTask(TaskEvents events) {
            if (reportURL == null || reportURL.isEmpty()) {
                events.onError();
                return  false;
            }

            OkHttpClient okHttpClient = HttpsUtils.getX509TrustHttpsClientBuilder().build();
            Request request = new Request.Builder().url(reportURL).get().build();
            Call call = okHttpClient.newCall(request);
            try {
                Response response = call.execute();
                // isSuccessful reads only the status code, so closing the body first does not
                // change the check.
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

        @Override
        public String getTaskName() {
            return "ReportTask";
        }
    }

    /**
     * The name is what the worker compares to detect a stop, and doTask must end by calling one of
     * the events.
     */
    private interface Task {
        public String getTaskName();
        public boolean doTask(TaskEvents events);
    }

    private interface TaskEvents {
        public void onFinished();
        public void onError();
    }

    /**
     * Never executed; the worker ends its loop when it sees the name, and target binds the stop to
     * one thread.
     */
    private class StopTask implements Task {
        private final ReportThread target;

        StopTask(ReportThread target) {
            this.target = target;
        }

        @Override
        public boolean doTask(TaskEvents events) {
            return false;
        }

        @Override
        public String getTaskName() {
            return "StopTask";
        }
    }
}
