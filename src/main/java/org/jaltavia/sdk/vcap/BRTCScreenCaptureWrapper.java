/*
 * Runs the Android screen-sharing flow: get the user's consent for a MediaProjection, then feed
 * captured frames into the capturer base class, with start, stop and pause controls. startCapture
 * queues MSG_SCREEN_START on a private setup thread. That step registers a receiver and launches
 * ScreenCaptureAssistantActivity, which broadcasts once it exists so the wrapper can ask for
 * consent through it. The consent result returns as MSG_SCREEN_INIT_PROJECTION, which builds
 * ScreenCapturerAndroid and starts BRTCScreenMediaService, or as MSG_SCREEN_QUIT. The caller's
 * thread, the main thread, the setup thread and the projection callback all share mState,
 * isEnabled and screenCapturerAndroid, and init must run before startCapture.
 */
package org.jaltavia.sdk.vcap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.VirtualDisplayHelper;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.webrtc.sdk.util.Utils;

public class BRTCScreenCaptureWrapper extends BRTCVideoCapturerWrapper {
    private static final String TAG = "ScreenCaptureWrapper";
    /**
     * Passed to startActivityForResult; a result carrying any other code is reported as
     * INVALID_MEDIA_PROJECTION_REQUEST_CODE and creates no capturer.
     */
    public static final int MEDIA_PROJECTION_REQUEST_CODE = 1001;

    /**
     * What codes for ScreenHandler; each sender removes pending messages of the same code before
     * sending, so at most one of each kind waits in the queue.
     */
    public static final int MSG_SCREEN_INIT_PROJECTION = 2;
    public static final int MSG_SCREEN_START = 3;
    public static final int MSG_SCREEN_STOP = 4;
    public static final int MSG_SCREEN_QUIT = 5;

    /**
     * Any state other than idle makes startCapture fail with INVALID_STATE; stop, quit and the
     * projection's onStop all return it to idle.
     */
    public static final int SCREEN_STATE_IDLE = 0;
    public static final int SCREEN_STATE_INITIALIZING = 1;

    /**
     * Sent with setPackage, so only receivers in this app get it; on API 33+ the receiver is also
     * registered as not exported.
     */
    public static final String ASSISTANT_ACTIVITY_CREATED_INTENT = "BRTCScreenCapture.OnAssistantActivityCreated";
    /**
     * Static because the system, not the wrapper, creates the activity; onCreate sets it and
     * onActivityResult clears it, so non-null means a consent request is still open.
     */
    private static ScreenCaptureAssistantActivity screenCaptureActivity;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Registered lazily by the start step; the isRegistered flag keeps it from being registered
     * twice or unregistered when it is not registered.
     */
    private final BRTCScreenBroadcastReceiver screenBroadcastReceiver = new BRTCScreenBroadcastReceiver(this);
    private ScreenCapturerAndroid screenCapturerAndroid;
    private ScreenCapturerEventListener screenCapturerEventListener = null;
    /**
     * Stored by startCapture and read later on the setup thread, when the capturer is built after
     * consent.
     */
    private int mWidth;
    private int mHeight;
    private int mFps;
    /**
     * Set once a projection result reaches the setup thread; cleared by stopCapture, stop, quit
     * and the projection's onStop.
     */
    private boolean isEnabled;

    private HandlerThread screenShareThread;
    private ScreenHandler screenShareHandler;
    private View floatingWindow;

    /**
     * Codes passed to onScreenCaptureError through notifyError.
     */
    public enum ScreenShareErrorCode {
        NO_ERROR,
        INVALID_STATE,
        ALREADY_START,
        NOT_READY,
        INVALID_MEDIA_PROJECTION_REQUEST_CODE,
        MEDIA_PROJECTION_PERMISSION_DENIED;
    }

    /**
     * value exposes a numeric form: 1000 for user stop, 1001 for system stop, 1002 for a consent
     * flow that ended without a projection.
     */
    public enum ScreenStopReason {
        STOP_BY_USER(1000),
        STOP_BY_SYSTEM(1001),
        STOP_NOT_EXPECTED(1002);

        public final int value;

        ScreenStopReason(int value) {
            this.value = value;
        }
    }

    public interface ScreenCapturerEventListener {
        public void onScreenCaptureError(ScreenShareErrorCode code, String message);
        public void onScreenCaptureStoped(ScreenStopReason stopCode);
        public void onScreenCaptureStarted();
    }

    /**
     * Fired when the system ends the projection. It resets the state to idle so that startCapture
     * is accepted again, and reports STOP_BY_SYSTEM. It releases screenCapturerAndroid on the setup
     * thread but does not stop the service; only MSG_SCREEN_STOP does that.
     */
    private MediaProjection.Callback mediaProjectCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            LogUtil.i(TAG,"MediaProjection.Callback.onStop");
            if (mState != null) {
                mState.set(SCREEN_STATE_IDLE);
            }

            isEnabled = false;

            ScreenHandler handler = screenShareHandler;
            if (handler != null) {
                handler.post(() -> {
                    if (screenCapturerAndroid != null) {
                        screenCapturerAndroid.stopCapture();
                    }
                    screenCapturerAndroid = null;
                });
            }

            if (screenCapturerEventListener != null) {
                screenCapturerEventListener.onScreenCaptureStoped(ScreenStopReason.STOP_BY_SYSTEM);
            }
        }
    };

    /**
     * Atomic because the caller's thread, the main thread, the setup thread and the projection
     * callback all read or write it.
     */
    private final AtomicInteger mState = new AtomicInteger(SCREEN_STATE_IDLE);

    /**
     * Empty helper activity that exists only to host startActivityForResult for the consent
     * dialog; the wrapper reaches it through the static field and the broadcast below.
     */
    public static class ScreenCaptureAssistantActivity extends Activity {

        private BRTCScreenCaptureWrapper screenCaptureWrapper;

        public ScreenCaptureAssistantActivity() {
            super();
        }

        public void setScreenCaptureWrapper(BRTCScreenCaptureWrapper screen) {
            this.screenCaptureWrapper = screen;
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Publish this instance before broadcasting, because startScreenCaptureActicity reads
            // the static field when the broadcast arrives.
            setScreenCaptureActivity(this);
            sendBroadcast(new Intent(ASSISTANT_ACTIVITY_CREATED_INTENT).setPackage(getPackageName()));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (screenCaptureWrapper == null) {
                LogUtil.e(TAG, "ScreenCaptureWrapper is null for BRTCScreenCaptureActivity.onActivityResult");
            } else {
                screenCaptureWrapper.screenCaptureActivityResult(requestCode, resultCode, data);
            }

            finish();
            this.screenCaptureWrapper = null;
            setScreenCaptureActivity(null);
        }
    }

    public static void setScreenCaptureActivity(ScreenCaptureAssistantActivity activity) {
        screenCaptureActivity = activity;
    }

    private class BRTCScreenBroadcastReceiver extends BroadcastReceiver{

        private boolean isRegistered;
        private BRTCScreenCaptureWrapper captureWrapper;

        public BRTCScreenBroadcastReceiver(BRTCScreenCaptureWrapper wrapper){
            captureWrapper = wrapper;
        }

        public boolean isRegistered() {
            return isRegistered;
        }

        public void setRegistered(boolean registered) {
            isRegistered = registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {  // assistant activity created
            if (captureWrapper == null) {
                return;
            }

            if (intent.getAction().equalsIgnoreCase(ASSISTANT_ACTIVITY_CREATED_INTENT)) {
                captureWrapper.startScreenCaptureActicity();
            }
        }
    }

    public void setScreenCapturerEventListener(ScreenCapturerEventListener listener) {
        screenCapturerEventListener = listener;
    }

    /**
     * Connects the shared VirtualDisplayHelper to this wrapper: projection stops reach
     * mediaProjectCallback, and helper callbacks run on the surface texture helper's handler.
     */
    BRTCScreenCaptureWrapper(Context context) {
        super(context, true);
        VirtualDisplayHelper.getInstance().setContext(context);
        VirtualDisplayHelper.getInstance().setCallbackHander(surfaceTextureHelper.getHandler());
        VirtualDisplayHelper.getInstance().setMediaProjectionCallback(mediaProjectCallback);
    }

    @Override
    public void destroy() {
        LogUtil.i(TAG, "destroy BRTCScreenCaptureWrapper");

        stopCapture();
        if (screenShareThread != null) {
            screenShareThread.quitSafely();

            try {
                screenShareThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                screenShareThread.interrupt();
            }

            screenShareThread = null;
        }
        screenShareHandler = null;
        super.destroy();
    }

    @Override
    public void createUniqueId() {
        // For example, a hashCode of 12345 gives "Screen12345".
        capturerUniqueId = "Screen" + hashCode();
    }

    @Override
    protected void init() {
        super.init();

        screenShareThread = new HandlerThread("screen_setup_thread", 5);
        screenShareThread.start();

        screenShareHandler = new ScreenHandler(screenShareThread.getLooper());
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        if (mState.get() != SCREEN_STATE_IDLE) {
            notifyError(ScreenShareErrorCode.INVALID_STATE, "Current state is " + mState.get() + ", cannot start screen share again");
            return;
        }

        if (screenCaptureActivity != null) {
            notifyError(ScreenShareErrorCode.ALREADY_START, "Screen capture is already started");
        }

        mState.set(SCREEN_STATE_INITIALIZING);

        if (screenShareHandler == null) {
            notifyError(ScreenShareErrorCode.NOT_READY, "Screen capture handler is null");
            return;
        }

        mWidth = width;
        mHeight = height;
        mFps = fps;

        // Clearing any queued start first means repeated calls leave a single MSG_SCREEN_START
        // pending.
        screenShareHandler.removeMessages(BRTCScreenCaptureWrapper.MSG_SCREEN_START);
        screenShareHandler.sendEmptyMessage(BRTCScreenCaptureWrapper.MSG_SCREEN_START);
    }

    @Override
    public void stopCapture() {
        hideFloatingWindow();

        if (mState.get() == SCREEN_STATE_IDLE) {
            return;
        }

        if (screenShareHandler != null) {
            screenShareHandler.removeMessages(BRTCScreenCaptureWrapper.MSG_SCREEN_STOP);
            screenShareHandler.sendEmptyMessage(BRTCScreenCaptureWrapper.MSG_SCREEN_STOP);
        } else {
            mState.set(SCREEN_STATE_IDLE);
        }

        isEnabled = false;
    }

    /**
     * Only switches the frame stream off, keeping the projection; returns false before consent has
     * built a capturer, and resumeCapture behaves the same way.
     */
    public boolean pauseCapture() {
        if (screenCapturerAndroid == null) {
            return false;
        }

        screenCapturerAndroid.enableScreenStream(false);
        return true;
    }

    public boolean resumeCapture() {
        if (screenCapturerAndroid == null) {
            return false;
        }

        screenCapturerAndroid.enableScreenStream(true);
        return true;
    }

    /**
     * Needs overlay permission on API 23+, and shows a toast instead when it is missing. The view
     * is kept so that stopCapture and hideFloatingWindow can remove it later.
     */
    public void showFloatingWindow(View floatingWindow) {
        if (floatingWindow == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(floatingWindow.getContext())) {
            Toast.makeText(context.getApplicationContext(), "Can't show floating window for no drawing overlay permission", Toast.LENGTH_SHORT).show();
            return;
        }

        this.floatingWindow = floatingWindow;

        final WindowManager windowManager = (WindowManager) this.floatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE);

        int layoutFlag;
        // From API 26 the system requires TYPE_APPLICATION_OVERLAY for application overlay
        // windows; older levels use the older window types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutFlag = WindowManager.LayoutParams.TYPE_TOAST;
        }

        final WindowManager.LayoutParams paramsFixed = new WindowManager.LayoutParams(layoutFlag);
        // Not focusable, so key input stays with the app behind. The view is sized to its content
        // and drawn with translucent pixels.
        paramsFixed.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        paramsFixed.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        paramsFixed.width = WindowManager.LayoutParams.WRAP_CONTENT;
        paramsFixed.height = WindowManager.LayoutParams.WRAP_CONTENT;
        paramsFixed.format = PixelFormat.TRANSLUCENT;

        Utils.runOnUiThread(() -> windowManager.addView(floatingWindow, paramsFixed));
    }

    /**
     * Runs on the UI thread and checks for null there, so calling it again, or with no window
     * shown, does nothing.
     */
    public void hideFloatingWindow() {
        Utils.runOnUiThread(() -> {
            if (floatingWindow != null) {
                WindowManager windowManager = (WindowManager) floatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeViewImmediate(floatingWindow);
                floatingWindow = null;
            }
        });
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Does nothing if the activity has already gone. createScreenCaptureIntent opens the system
     * consent dialog, whose result comes back to the activity's onActivityResult.
     */
    private void startScreenCaptureActicity() {
        if (screenCaptureActivity != null) {
            screenCaptureActivity.setScreenCaptureWrapper(BRTCScreenCaptureWrapper.this);

            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) screenCaptureActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }

            // The manager is created from the activity's context only if the start step has not
            // already created it.
            screenCaptureActivity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), MEDIA_PROJECTION_REQUEST_CODE);
        }
    }

    /**
     * Sends the consent result to the setup thread, with arg1 holding the request code, arg2 the
     * result code and obj the intent. If capture was stopped meanwhile (state idle) or the intent
     * is null, MSG_SCREEN_QUIT ends the attempt; otherwise MSG_SCREEN_INIT_PROJECTION goes on.
     */
    private void screenCaptureActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.i(TAG, "screenCaptureActivityResult, requestCode: " + requestCode + ", resultCode: " + resultCode);
        if (mState == null || mState.get() == SCREEN_STATE_IDLE || intent == null) {
            if (mState != null) {
                mState.set(SCREEN_STATE_IDLE);
            }

            Message msg = new Message();
            msg.what = BRTCScreenCaptureWrapper.MSG_SCREEN_QUIT;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            msg.obj = intent;
            if (screenShareHandler != null) {
                screenShareHandler.removeMessages(BRTCScreenCaptureWrapper.MSG_SCREEN_QUIT);
                screenShareHandler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = BRTCScreenCaptureWrapper.MSG_SCREEN_INIT_PROJECTION;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            msg.obj = intent;
            if (screenShareHandler != null) {
                screenShareHandler.removeMessages(BRTCScreenCaptureWrapper.MSG_SCREEN_INIT_PROJECTION);
                screenShareHandler.sendMessage(msg);
            }
        }

    }
    private void notifyError(ScreenShareErrorCode errorCode, String message) {
        if (screenCapturerEventListener !=null) {
            screenCapturerEventListener.onScreenCaptureError(errorCode, message);
        }
    }
    /**
     * Runs on screen_setup_thread, so start, consent handling and stop run one at a time and in
     * the order they were queued.
     */
    private class ScreenHandler extends Handler {
        public ScreenHandler(Looper looper) {
            super(looper);
        }

        /**
         * Registers the receiver before starting the activity, so the activity's creation
         * broadcast cannot be missed.
         */
        private void processScreenStartMessage() {
            if (context == null) {
                LogUtil.e(TAG, "Context is null");
                return;
            }

            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }

            if (!screenBroadcastReceiver.isRegistered()) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ASSISTANT_ACTIVITY_CREATED_INTENT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(screenBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(screenBroadcastReceiver, intentFilter);
                }
                screenBroadcastReceiver.setRegistered(true);
            }

            Intent intent = new Intent(context, ScreenCaptureAssistantActivity.class);
            // NEW_TASK is required because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Does nothing if a capturer already exists, so a repeated result cannot build a second
         * one. The receiver is unregistered first because the consent exchange is over.
         */
        private void processScreenInitProjectionMessage(int requestCode, int resultCode, Intent data) {
            if (context == null) {
                LogUtil.e(TAG, "Context is null, cannot process screen init projection message");
                return;
            }

            if (data == null) {
                LogUtil.e(TAG, "intent is null, cannot process screen init projection message");
                return;
            }
            isEnabled = true;

            if (screenCapturerAndroid == null) {
                try {
                    if (screenBroadcastReceiver.isRegistered()) {
                        context.unregisterReceiver(screenBroadcastReceiver);
                        screenBroadcastReceiver.setRegistered(false);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                if (requestCode != MEDIA_PROJECTION_REQUEST_CODE) {
                    LogUtil.e(TAG, "requestCode(" + requestCode+") is not " + "MEDIA_PROJECTION_REQUEST_CODE");
                    notifyError(ScreenShareErrorCode.INVALID_MEDIA_PROJECTION_REQUEST_CODE, "Unknown media projection requestCode: " + requestCode);
                    return;
                } else if (resultCode != Activity.RESULT_OK) {
                    LogUtil.e(TAG, "Screen Cast Permission Denied, resultCode: " + resultCode);
                    notifyError(ScreenShareErrorCode.MEDIA_PROJECTION_PERMISSION_DENIED, "Screen Cast Permission Denied, resultCode: " + resultCode);
                } else {
                    // The capturer is built and registered with VirtualDisplayHelper before the
                    // service starts, because the service passes the projection to that same
                    // helper.
                    screenCapturerAndroid = new ScreenCapturerAndroid();
                    screenCapturerAndroid.setCaptureFormat(mWidth, mHeight, mFps);
                    screenCapturerAndroid.initialize(surfaceTextureHelper, context, proxyCaptureObserver);
                    VirtualDisplayHelper.getInstance().setVirtualDisplayCallback(screenCapturerAndroid);

                    // The service gets the result code and consent intent as extras and turns them
                    // into the MediaProjection; from API 26 it is started as a foreground service.
                    Intent intent = new Intent(context, BRTCScreenMediaService.class);
                    intent.putExtra("code", resultCode);
                    intent.putExtra("data", data);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                }

                if (screenCapturerEventListener != null) {
                    screenCapturerEventListener.onScreenCaptureStarted();
                }
            }
        }

        /**
         * Returns the state to idle first, so startCapture is accepted again, then releases the
         * receiver and capturer and stops the service that owns the projection.
         */
        private void processScreenStopMessage() {
            if (mState != null) {
                mState.set(SCREEN_STATE_IDLE);
            }

            isEnabled = false;

            if (screenCapturerEventListener != null) {
                screenCapturerEventListener.onScreenCaptureStoped(ScreenStopReason.STOP_BY_USER);
            }

            if (context != null && screenBroadcastReceiver.isRegistered()) {
                context.unregisterReceiver(screenBroadcastReceiver);
                screenBroadcastReceiver.setRegistered(false);
            }

            if (screenCapturerAndroid != null) {
                screenCapturerAndroid.stopCapture();
            }

            screenCapturerAndroid = null;

            if (context != null) {
                Intent intent = new Intent(context, BRTCScreenMediaService.class);
                context.stopService(intent);
            }
        }

        /**
         * Used when consent ends without a projection, so there is no capturer or service to
         * release; it reports STOP_NOT_EXPECTED.
         */
        private void processScreenQuitMessage() {
            if (mState != null) {
                mState.set(SCREEN_STATE_IDLE);
            }
            isEnabled = false;

            if (screenCapturerEventListener != null) {
                screenCapturerEventListener.onScreenCaptureStoped(ScreenStopReason.STOP_NOT_EXPECTED);
            }

            if (context != null && screenBroadcastReceiver.isRegistered()) {
                context.unregisterReceiver(screenBroadcastReceiver);
                screenBroadcastReceiver.setRegistered(false);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCREEN_INIT_PROJECTION: {
                    processScreenInitProjectionMessage(msg.arg1, msg.arg2, (Intent) msg.obj);
                    break;
                }
                case MSG_SCREEN_START: {
                    processScreenStartMessage();
                    break;
                }
                case MSG_SCREEN_STOP: {
                    processScreenStopMessage();
                    break;
                }
                case MSG_SCREEN_QUIT: {
                    processScreenQuitMessage();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
