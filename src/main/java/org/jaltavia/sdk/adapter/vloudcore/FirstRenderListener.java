/*
 * Video sink that acts only on the first frame it receives. It reads that frame's rotated size,
 * then on the main thread logs the visible rect of the canvas's renderer view and warns when the
 * rect is empty. Finally it hands the size and the canvas to the callback and drops its canvas
 * reference.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Rect;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.utils.HandlerManager;

public class FirstRenderListener implements VideoSink {

    private static final String TAG = "FirstRenderListener";
    private final RenderCallback callback;
    private boolean isCalled;
    /**
     * Stays null when the constructor gets a null canvas; the callback then receives null.
     */
    private WeakReference<BRTCAdaptCanvas> canvas;

    FirstRenderListener(RenderCallback callback, BRTCAdaptCanvas canvas) {
        this.callback = callback;
        if (canvas!=null) {
            this.canvas = new WeakReference<>(canvas);
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Set before posting, so later frames do nothing.
        if (!isCalled) {
            isCalled = true;
            // Rotated sizes are used, so a 640x480 frame with 90° rotation is reported as 480x640.
            final int width = videoFrame.getRotatedWidth();
            final int height = videoFrame.getRotatedHeight();

            HandlerManager.instance().runTaskOnMainThread(() -> {
                if (canvas != null && canvas.get() != null) {
                    BRTCVloudCanvas vloudCanvas = (BRTCVloudCanvas) canvas.get().getCanvas();
                    if(vloudCanvas != null) {
                        Rect rect = new Rect();
                        vloudCanvas.getView().getGlobalVisibleRect(rect);
                        LogUtil.i(TAG, vloudCanvas.getAttachedName() + " first frame decoded, surface view("+vloudCanvas.getView().hashCode()+") visible rect: " + rect);
                        if(rect.isEmpty() || rect.width() == 0 || rect.height() == 0) {
                            LogUtil.w(TAG, "!!! Video frame may be looks black since visible rect is empty");
                        }
                    }
                }
                // Runs even when the canvas is gone, with null as the canvas.
                this.callback.onFrameSize(width, height, canvas != null ? canvas.get() : null);
                canvas = null;
            });
        }
    }

    /**
     * Always reports this sink as not a preview.
     */
    @Override
    public boolean isPreview() {
        return false;
    }
}
