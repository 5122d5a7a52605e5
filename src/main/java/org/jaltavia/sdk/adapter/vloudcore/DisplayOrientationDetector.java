/*
 * Converts the sensor's orientation degrees into four BRTCVideoRotation buckets and notifies a
 * listener only when the bucket changes. At each bucket change it records the display rotation.
 * checkDisplayRotation compares that record with the current display rotation and re-sends the
 * unchanged bucket when the display rotation differs. With no listener set, changes are tracked
 * but not reported.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.util.Utils;

public class DisplayOrientationDetector extends OrientationEventListener {

    /**
     * Starts at 0, so the first reading that falls in the 0 bucket sends no notification.
     */
    private BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private static final String TAG = "DisplayOrientationDetec";
    /**
     * Updated at each bucket change and by checkDisplayRotation; it is the baseline
     * checkDisplayRotation compares against.
     */
    private int currentDisplayRotation = 0;
    private final Context context;
    private OrientationListener listener;

    public DisplayOrientationDetector(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The sensor reports ORIENTATION_UNKNOWN when it cannot tell the orientation; the last
        // bucket is kept.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        BRTCDef.BRTCVideoRotation rotation = toBRTCVideoRotation(orientation);
        if (brtcVideoRotation != rotation) {
            currentDisplayRotation = getDisplayRotation();
            Log.d(TAG, "-----onOrientationChanged, orientation = " + orientation + ", BRTCVideoRotation changed from " + brtcVideoRotation + " to " + rotation + ", current display rotation: " + currentDisplayRotation);
            brtcVideoRotation = rotation;
            if (listener != null) {
                listener.onOrientationUpdated(rotation);
            }
        }
    }

    /**
     * 屏幕显示旋转变化时，以当前方向重新通知监听者
     */
    public void checkDisplayRotation() {
        int rotation = getDisplayRotation();
        if (currentDisplayRotation != rotation) {
            Log.d(TAG, "-----Display rotation changed from " + currentDisplayRotation + " to " + rotation);
            currentDisplayRotation = rotation;
            if (listener != null) {
                listener.onOrientationUpdated(brtcVideoRotation);
            }
        }
    }

    /**
     * Buckets: 46–135 gives 270, 136–225 gives 180, 226–315 gives 90, and 0–45 or 316–359 gives 0.
     * For example, 100 maps to 270 and 300 maps to 90.
     */
    private BRTCDef.BRTCVideoRotation toBRTCVideoRotation(int orientation) {
        BRTCDef.BRTCVideoRotation rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;

        if ((45 < orientation) && (orientation <= 135)) {
            rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
        } else if ((135 < orientation) && (orientation <= 225)) {
            rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180;
        } else if ((225 < orientation) && (orientation <= 315)) {
            rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90;
        }
        return rotation;
    }

    private int getDisplayRotation() {
        return Utils.getDisplayRotation(context);
    }
}
