/*
 * Shows a debug panel in a floating window and tracks the device's coarse video rotation from
 * orientation sensor callbacks. The constructor starts orientation listening at once and records
 * the screen's long and short edges. Every public method posts its work to the main thread through
 * HandlerManager, so callers need not be on the UI thread. The panel views are built only by the
 * first showDebugPanel task. Until then contentRecycleView is null, and user, statistics, card and
 * log calls are dropped rather than queued.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.R;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.HandlerManager;

public class SdkDebugPanel extends OrientationEventListener {
    private static final String TAG = "SdkDebugPanel";

    private final Context context;

    private View debugPanelView;
    private View debugPanelFloatingWindow;

    private ContentRecycleView contentRecycleView;
    private ImageView closeButton;

    /**
     * These hold the screen's long and short edges whatever the current orientation; for example,
     * a 1080x2340 display gives landscapeWidth 2340 and landscapeHeight 1080.
     */
    private int landscapeWidth;
    private int landscapeHeight;

    private BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;

    public SdkDebugPanel(Context context) {
        super(context);

        this.context = context;

        // Orientation callbacks begin here, so onOrientationChanged can run before any panel has
        // been shown.
        enable();

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;

        landscapeWidth = Math.max(widthPixels, heightPixels);
        landscapeHeight = Math.min(widthPixels, heightPixels);

        LogUtil.i(TAG, "SdkDebugPanel: landscapeWidth: " + landscapeWidth + ", landscapeHeight: " + landscapeHeight);
    }

    // Maps the device orientation in degrees to the nearest video rotation.
    private BRTCDef.BRTCVideoRotation toBRTCVideoRotation(int orientation) {
        BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
        // Each 90-degree band maps to one rotation: 100 gives 270, 180 gives 180 and 300 gives 90.
        // Values up to 45 and above 315, such as 30 or 330, keep the default 0. Boundaries belong
        // to the lower band, so 45 is 0 and 46 is 270.
        if (45 < orientation && orientation <= 135) {
            brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
        } else if (135 < orientation && orientation <= 225) {
            brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180;
        } else if (225 < orientation && orientation <= 315) {
            brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90;
        }
        return brtcVideoRotation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The listener reports ORIENTATION_UNKNOWN when no angle can be read, for example with the
        // device lying flat; returning keeps the last known rotation.
        if (orientation == ORIENTATION_UNKNOWN) return;

        BRTCDef.BRTCVideoRotation currentRotation = toBRTCVideoRotation(orientation);
        // Only a change of band is logged and stored, so sensor jitter inside one band leaves the
        // field alone.
        if (brtcVideoRotation != currentRotation) {
            Log.v(TAG, "-----onOrientationChanged, orientation = " + orientation +
                    ", BRTCVideoRotation changed from " + brtcVideoRotation + " to " + currentRotation);
            brtcVideoRotation = currentRotation ;
        }
    }

    private boolean isLandscape() {
        return brtcVideoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90 ||
                brtcVideoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
    }

    public void showDebugPanel(boolean show, boolean showWithLandscape) {
        HandlerManager.instance().runTaskOnMainThread(() -> {
            LogUtil.i(TAG, "showDebugPanel: " + show + ", showWithLandscape: " + showWithLandscape);

            // The panel is inflated once and reused, so later calls only show or dismiss the same
            // views.
            if (debugPanelView == null) {
                debugPanelView = View.inflate(context, R.layout.debug_panel, null);
                contentRecycleView = (ContentRecycleView) debugPanelView.findViewById(R.id.content_recycle_view);
                closeButton = (ImageView) debugPanelView.findViewById(R.id.close_button);

                contentRecycleView.createBaseCardItem();

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing re-enters showDebugPanel, which posts another main-thread task
                        // that dismisses the window but keeps the views for the next show.
                        showDebugPanel(false, false);
                    }
                });
            }

            // The floating window wraps the single panel view and is created once, after the panel
            // exists.
            if (debugPanelFloatingWindow == null) {
                debugPanelFloatingWindow = new FloatingView(context, debugPanelView);
            }
            if (show) {
                ((FloatingView) debugPanelFloatingWindow).show(landscapeHeight, landscapeHeight, 0, 0);
            } else {
                ((FloatingView) debugPanelFloatingWindow).dismiss();
            }
        });
    }

    public void setLocalUserId(String localUserId) {
        HandlerManager.instance().runTaskOnMainThread(() -> {
            // The null check drops the call when it comes before showDebugPanel has built the
            // panel.
            if (contentRecycleView != null) {
                contentRecycleView.setLocalUserId(localUserId);
            }
        });
    }

    public void updateStatistics(BRTCStatistics brtcStatistics) {
        HandlerManager.instance().runTaskOnMainThread(() -> {
            if (contentRecycleView != null) {
                contentRecycleView.updateStatistics(brtcStatistics);
            }
        });
    }

    public void addRemoteUserCardItem(String remoteUserId) {
        HandlerManager.instance().runTaskOnMainThread(() -> {
            if (contentRecycleView != null) {
                contentRecycleView.addRemoteUserCardItem(remoteUserId);
            }
        });
    }

    public void removeRemoteUserCardItem(String remoteUserId) {
        HandlerManager.instance().runTaskOnMainThread(() -> {
            if (contentRecycleView != null) {
                contentRecycleView.removeRemoteUserCardItem(remoteUserId);
            }
        });
    }

    public void addLog(BRTCDef.BRTCLogLevel level, String logString) {
        HandlerManager.instance().runTaskOnMainThread(() -> {
            if (contentRecycleView != null) {
                SdkLogRecyclerView.SdkLogLevel l;
                // Warn and Error map to their own levels. Any other BRTC level falls to INFO.
                switch (level) {
                    case BRTCLogLevelWarn:
                        l = SdkLogRecyclerView.SdkLogLevel.WARN;
                        break;
                    case BRTCLogLevelError:
                        l = SdkLogRecyclerView.SdkLogLevel.ERROR;
                        break;
                    default:
                       l=   SdkLogRecyclerView.SdkLogLevel.INFO;
                }
                contentRecycleView.addLog(l, logString);
            }
        });
    }
}
