/*
 * Fans video frames that arrive from a native sink out to a list of registered VideoSinks, and
 * manages the on-screen canvases that show them. The constructor creates the native sink around
 * this object, and a RefCountDelegate drops that native reference when dispose is called.
 * addVideoView builds a BRTCVloudCanvas on the main thread inside a BRTCAdaptCanvas parent. That
 * canvas's surface renderer registers itself as a sink while attached to a window and unregisters
 * when detached. Mirror, fill mode and rotation changes go to the existing canvases and are kept
 * in RenderConfig so later canvases start with them. startRender schedules stats reports every 2
 * s, and stopRender or dispose stops them and clears all sinks and canvases.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baijiayun.EglRenderer;
import com.baijiayun.JniCommon;
import com.baijiayun.RefCountDelegate;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRenderStatsListener;
import org.jaltavia.webrtc.sdk.util.ImageUtils;
import org.json.JSONArray;

public class BRTCVideoRenderer implements VideoSink {
    private static final String TAG = "VloudVideoRenderer";

    /**
     * Holds the last applied mirror, fill mode and rotation, so a canvas created later by
     * addVideoView starts with the same settings as the existing ones.
     */
    private final RenderConfig renderConfig;
    /**
     * Canvases created by addVideoView; the first one added while the list is empty is marked
     * main, and updateVideoView moves only that one.
     */
    private final List<BRTCVideoView> vloudCanvasList = new ArrayList<>();
    /**
     * Synchronized because frames arrive from the native side while sinks are added and removed
     * elsewhere; onFrame and clearSink also lock on it while iterating.
     */
    private final List<VideoSink> sinks = Collections.synchronizedList(new ArrayList<>());
    private final VideoRenderParams renderParams;

    /**
     * Created together with the native sink and released in dispose; stays null if creating the
     * native sink threw.
     */
    private RefCountDelegate refCountDelegate;
    /**
     * Remembered so a later setFirstRenderListener call can unregister the previous listener
     * before registering the new one.
     */
    private VideoSink firstRenderVideoSink;
    private BRTCCoreVideoRenderStatsListener statsListener;
    private boolean isPreview = false;
    /**
     * Zero means no native sink has been created yet; initNativeVideoSink only creates one while
     * it is zero.
     */
    private long nativeSinkPointer = 0;
    /**
     * Starts as NONE, so a first setMirrorMode call with NONE returns early unless the
     * force-update flag is set.
     */
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    private ScheduledExecutorService executorForRenderStats;
    private boolean isRenderStatsRunning;
    private final Object renderStatsLock;
    private boolean isFrontCamera;

    /**
     * A null params argument is replaced by default VideoRenderParams. The native sink is set up
     * before the parent view is attached, and an outParentView reference whose get() yields null
     * is passed to addVideoView, which rejects it because null is not a BRTCAdaptCanvas.
     */
    public BRTCVideoRenderer(VideoRenderParams renderParams) {
        renderStatsLock = new Object();
        renderConfig = new RenderConfig();

        if (renderParams == null) {
            renderParams = new VideoRenderParams();
        }
        this.renderParams = renderParams;

        initNativeVideoSink();

        if (renderParams.outParentView != null) {
            addVideoView(renderParams.outParentView.get());
        }
    }

    private void initNativeVideoSink() {
        try {
            if (nativeSinkPointer == 0) {
                nativeSinkPointer = BRTCCoreService.createNativeVideoSink(this);
                // The delegate's release callback hands the native pointer back to JniCommon, and
                // dispose triggers it through release().
                refCountDelegate = new RefCountDelegate(() -> JniCommon.nativeReleaseRef(nativeSinkPointer));
            }
        } catch (Exception e) {
            // On failure nativeSinkPointer stays 0 and refCountDelegate stays null.
            LogUtil.e(TAG, "Fatal error occurred when create native video sink");
            e.printStackTrace();
        }
    }

    private boolean checkIsBRTCAdaptCanvas(BRTCVideoView outParentView) {
        if (!(outParentView instanceof BRTCAdaptCanvas)) {
            LogUtil.e(TAG, "The parent view is not BRTCAdaptCanvas");
            return false;
        }
        return true;
    }

    /**
     * True when the parent already hosts a canvas, in which case addVideoView adds no second one.
     */
    private boolean checkHasSubCanvas(BRTCVideoView outParentView) {
        return ((outParentView instanceof BRTCAdaptCanvas) && ((BRTCAdaptCanvas) outParentView).getCanvas() != null);
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * A sink that is already registered is not added again, so it never receives the same frame
     * twice.
     */
    public void registerSink(VideoSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void unRegisterSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /**
     * The listener is stored and registered as a VideoSink. Passing the current listener again
     * changes nothing, a different one replaces the old registration, and null just removes the
     * old one.
     */
    public void setFirstRenderListener(FirstRenderListener firstRenderVideoSink) {
        VideoSink videoSink = this.firstRenderVideoSink;
        if (videoSink != firstRenderVideoSink) {
            if (videoSink != null) {
                unRegisterSink(videoSink);
                this.firstRenderVideoSink = null;
            }
            if (firstRenderVideoSink != null) {
                this.firstRenderVideoSink = firstRenderVideoSink;
                registerSink(firstRenderVideoSink);
            }
        }
    }

    public void setRenderStatsListener(BRTCCoreVideoRenderStatsListener listener) {
        statsListener = listener ;
    }

    /**
     * Each surface renderer is told to clear its image while the list is still locked for
     * iteration, then the whole list and the first-render listener are dropped.
     */
    public void clearSink() {
        synchronized (sinks) {
            for (VideoSink sink : sinks) {
                if (sink instanceof BRTCSurfaceViewRenderer) {
                    ((BRTCSurfaceViewRenderer) sink).clearImage();
                }
            }
        }

        sinks.clear();
        firstRenderVideoSink = null;
    }

    public List<VideoSink> getSinks() {
        return sinks;
    }

    public int getSinkCount() {
        return sinks.size();
    }

    public long getNativeSinkPointer() {
        return nativeSinkPointer;
    }

    /**
     * Stops stats and detaches all sinks and canvases first, then releases this renderer's hold on
     * the native sink.
     */
    public void dispose() {
        stopRender();
        refCountDelegate.release();
    }

    /**
     * Only starts the periodic stats; frames are delivered through onFrame whether or not this was
     * called.
     */
    public void startRender() {
        startRenderStats();
    }

    /**
     * Stats stop first so the scheduled task no longer reads vloudCanvasList while it is being
     * cleared.
     */
    public void stopRender() {
        stopRenderStats();

        clearSink();

        for (BRTCVideoView brtcVideoView : vloudCanvasList) {
            if (!(brtcVideoView instanceof BRTCVloudCanvas)) {
                continue;
            }
            ((BRTCVloudCanvas) brtcVideoView).clearAllViews();
        }
        vloudCanvasList.clear();
    }

    /**
     * Returns the canvas count. A parent that is not a BRTCAdaptCanvas, or one that already hosts
     * a canvas, leaves the list unchanged. The canvas itself is built in a task posted to the main
     * thread because it creates Android views.
     */
    public int addVideoView(BRTCVideoView outParentView) {
        if (!checkIsBRTCAdaptCanvas(outParentView)) {
            return vloudCanvasList.size();
        }

        LogUtil.i(TAG, "addVideoView: " + outParentView.hashCode());

        if (checkHasSubCanvas(outParentView)) {
            LogUtil.w(TAG, "addVideoView: outParentView has sub canvas");
            return vloudCanvasList.size();
        }

        HandlerManager.instance().runTaskOnMainThread(() -> {
            // Attach the renderer name to the parent view.
            outParentView.setAttachedName(renderParams.name);

            BRTCVloudCanvas brtcVloudCanvas = new BRTCVloudCanvas(outParentView.getContext());
            brtcVloudCanvas.setAttachedName(renderParams.name);
            brtcVloudCanvas.setIsPreview(isPreview);
            // With this callback, frames go to a canvas's surface renderer only while that view is
            // attached to a window.
            brtcVloudCanvas.setViewRendererStateCallback(new BRTCVloudCanvas.ViewRendererStateCallback() {
                @Override
                public void onViewAttachedToWindow() {
                    registerSink((BRTCSurfaceViewRenderer) brtcVloudCanvas.getView());
                }

                @Override
                public void onViewDetachedFromWindow() {
                    unRegisterSink((BRTCSurfaceViewRenderer) brtcVloudCanvas.getView());
                }
            });
            brtcVloudCanvas.setAdaptCanvas(outParentView);
            brtcVloudCanvas.setEnableVideoColored(renderParams.enableVideoBkColored);
            // Only the first canvas in an empty list becomes main.
            brtcVloudCanvas.setMain(vloudCanvasList.isEmpty());

            BRTCAdaptCanvas brtcAdaptCanvas = (BRTCAdaptCanvas) outParentView;
            brtcAdaptCanvas.setCanvas(brtcVloudCanvas);
            // Applies the stored configuration so the new canvas matches canvases that were
            // configured earlier.
            brtcVloudCanvas.setRenderMode(renderConfig.renderMode);
            brtcVloudCanvas.setMirror(renderConfig.mirrorHorizontal, renderConfig.mirrorVertical);
            brtcVloudCanvas.setRenderRotation(renderConfig.renderRotation);

            vloudCanvasList.add(brtcVloudCanvas);

            LogUtil.i(TAG, "Setup a new BRTCVloudCanvas (Parent: " + outParentView.hashCode() + ", FrameLayout: " + outParentView.getView().hashCode() + ", BRTCSurfaceViewRenderer:" + brtcAdaptCanvas.getCanvas().getView().hashCode() + ") for " + renderParams.name);
        });

        return vloudCanvasList.size();
    }

    /**
     * Clears the parent's canvas, drops it from the list and detaches it from the parent. If the
     * parent hosts no canvas, getCanvas gives null and the list keeps its size.
     */
    public int removeVideoView(BRTCVideoView outParentView) {
        if (!checkIsBRTCAdaptCanvas(outParentView)) {
            return vloudCanvasList.size();
        }

        BRTCAdaptCanvas brtcAdaptCanvas = (BRTCAdaptCanvas) outParentView;
        BRTCVideoView brtcVideoView = brtcAdaptCanvas.getCanvas();
        if (brtcVideoView instanceof BRTCVloudCanvas) {
            ((BRTCVloudCanvas) brtcVideoView).clearAllViews();
        }

        vloudCanvasList.remove(brtcVideoView);
        brtcAdaptCanvas.setCanvas(null);

        return vloudCanvasList.size();
    }

    /**
     * With no canvases yet it adds one for this parent. Otherwise it moves the main canvas to the
     * new parent on the main thread. It returns false for a parent that is not a BRTCAdaptCanvas,
     * a parent without a main handler, or when no canvas is main.
     */
    public boolean updateVideoView(BRTCVideoView outParentView) {
        if (!checkIsBRTCAdaptCanvas(outParentView)) {
            return false;
        }

        LogUtil.i(TAG, "Update parent view(HashCode: " + outParentView.hashCode() + ", Framelayout: " + outParentView.getView().hashCode() + ") for " + renderParams.name);

        if (vloudCanvasList.isEmpty()) {
            addVideoView(outParentView);
            return true;
        }

        if (outParentView.getMainHandler() == null) {
            return false;
        }

        for (BRTCVideoView brtcVideoView : vloudCanvasList) {
            BRTCVloudCanvas brtcVloudCanvas = (BRTCVloudCanvas) brtcVideoView;
            if (brtcVloudCanvas.isMain()) {
                HandlerManager.instance().runTaskOnMainThread(() -> brtcVloudCanvas.setAdaptCanvas(outParentView));
                return true;
            }
        }

        LogUtil.w(TAG, "Not found main BRTCVloudCanvas, cannot update.");

        return false;
    }

    public void snapShot(final BRTCListener.BRTCSnapShotListener listener) {
        // Each snapshot sink keeps its own pending flag, so every request is answered by the next
        // frame and its sink then unregisters itself.
        registerSink(new VideoSink() {
            private boolean pending = true;

            @Override
            public void onFrame(VideoFrame videoFrame) {
                if (pending && listener != null) {
                    pending = false;
                    // The frame is encoded as JPEG at quality 100 and decoded back into a Bitmap
                    // for the listener.
                    byte[] videoData = ImageUtils.videoFrameToJpegByteArray(videoFrame, 100);
                    Bitmap data = BitmapFactory.decodeByteArray(videoData, 0, videoData.length);
                    listener.onSnapShotVideo(renderParams.userId, data);
                    unRegisterSink(this);
                }
            }

            // Reporting preview as true for this temporary sink.
            @Override
            public boolean isPreview() {
                return true;
            }
        });

    }

    /**
     * brtcCameraType carries bit flags. A value with FRONT_CAMERA_FLAG set marks the front camera,
     * and FORCE_UPDATE_FLAG re-applies the mode even when it is unchanged. The camera side is
     * stored even when the method returns early. So switching cameras under
     * FRONT_HORIZONTAL_REAR_NONE only changes mirroring when the force flag is also set.
     */
    public void setMirrorMode(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode, int brtcCameraType) {
        boolean isFrontCamera = (brtcCameraType & InternalConstant.FRONT_CAMERA_FLAG) == InternalConstant.FRONT_CAMERA_FLAG;
        boolean forceUpdate = (brtcCameraType & InternalConstant.FORCE_UPDATE_FLAG) == InternalConstant.FORCE_UPDATE_FLAG;
        this.isFrontCamera = isFrontCamera;
        if (mode == mirrorMode && !forceUpdate) {
            return;
        }

        LogUtil.i(TAG, "Update video view mirror mode from " + mirrorMode + " to " + mode);
        mirrorMode = mode;

        boolean mirrorHorizontal = false;
        boolean mirrorVertical = false;
        // NONE and any unlisted mode leave both axes unmirrored. FRONT_HORIZONTAL_REAR_NONE
        // mirrors horizontally with the front camera and not at all with the rear one.
        switch (mode) {
            case HORIZONTAL:
                mirrorHorizontal = true;
                break;
            case VERTICAL:
                mirrorVertical = true;
                break;
            case HORIZONTAL_VERTICAL:
                mirrorHorizontal = true;
                mirrorVertical = true;
                break;
            case FRONT_HORIZONTAL_REAR_NONE:
                mirrorHorizontal = isFrontCamera;
                break;
        }

        for (BRTCVideoView brtcVideoView : vloudCanvasList) {
            ((BRTCVloudCanvas) brtcVideoView).setMirror(mirrorHorizontal, mirrorVertical);
        }

        // Stored so canvases added later get the same mirroring.
        renderConfig.mirrorHorizontal = mirrorHorizontal;
        renderConfig.mirrorVertical = mirrorVertical;
    }

    public void setRenderMode(BRTCDef.BRTCVideoFillMode fillMode) {
        for (BRTCVideoView brtcVideoView : vloudCanvasList) {
            if (!(brtcVideoView instanceof BRTCVloudCanvas)) {
                continue;
            }
            ((BRTCVloudCanvas) brtcVideoView).setRenderMode(fillMode);
        }
        renderConfig.renderMode = fillMode;
    }

    public void setRenderRotation(int rotation) {
        for (BRTCVideoView brtcVideoView : vloudCanvasList) {
            if (!(brtcVideoView instanceof BRTCVloudCanvas)) {
                continue;
            }
            ((BRTCVloudCanvas) brtcVideoView).setRenderRotation(rotation);
        }
        renderConfig.renderRotation = rotation;
    }

    /**
     * Stops any earlier executor first, so repeated starts never stack two schedules. A new
     * single-thread executor then runs the first report immediately and the next ones every 2000
     * ms.
     */
    private void startRenderStats() {
        synchronized (renderStatsLock) {
            stopRenderStats();
            if (executorForRenderStats == null) {
                executorForRenderStats = Executors.newScheduledThreadPool(1);
                isRenderStatsRunning = true;
            }
            executorForRenderStats.scheduleAtFixedRate(this::calculateRenderStats, 0, 2000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopRenderStats() {
        synchronized (renderStatsLock) {
            if (executorForRenderStats != null) {
                // shutdown lets a report already running finish but starts no further runs.
                executorForRenderStats.shutdown();
                executorForRenderStats = null;
            }
            isRenderStatsRunning = false;
        }
    }

    /**
     * Runs on the stats executor thread. It collects each canvas's EglRenderState as JSON, giving
     * it the renderer's resource name split on '|' (for example "a|b" becomes ["a","b"]). An
     * exception stops collection, but entries already gathered are still reported.
     */
    private void calculateRenderStats() {
        JSONArray renderStatsArray = new JSONArray();
        try {
            for (BRTCVideoView brtcVideoView : vloudCanvasList) {
                if (!(brtcVideoView instanceof BRTCVloudCanvas)) {
                    continue;
                }
                BRTCVloudCanvas brtcVloudCanvas = (BRTCVloudCanvas) brtcVideoView;
                BRTCSurfaceViewRenderer surfaceViewRenderer = (BRTCSurfaceViewRenderer) brtcVloudCanvas.getView();
                if (surfaceViewRenderer == null){
                    continue;
                }
                EglRenderer.EglRenderState renderState = surfaceViewRenderer.getRenderState();
                if(renderState == null){
                    continue;
                }
                renderState.setResourceNames(surfaceViewRenderer.getResourceName().split("\\|"));
                renderStatsArray.put(renderState.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing is sent when there is no listener or no canvas produced a state. The render type
        // is passed as its ordinal, so BIG gives 0 and SUB gives 1.
        if (statsListener != null && renderStatsArray.length() > 0) {
            statsListener.onStatsUpdate(renderParams.userId, renderParams.renderType.ordinal(), renderStatsArray.toString());
        }
    }

    /**
     * Called with each frame from the native sink. Holding the lock makes registrations from other
     * threads wait until delivery ends. A sink unregistering itself on this thread re-enters the
     * lock, and an exception in one sink does not stop the others.
     */
    @Override
    public void onFrame(VideoFrame videoFrame) {
        synchronized (sinks) {
            // Iterate over a copy so sinks may unregister themselves while handling the frame.
            for (VideoSink sink : new ArrayList<>(sinks)) {
                try {
                    sink.onFrame(videoFrame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isPreview() {
        return isPreview;
    }

    /**
     * Defaults are no mirroring, Fit fill mode and the ordinal of 0° rotation.
     */
    private class RenderConfig {
        public boolean mirrorHorizontal = false;
        public boolean mirrorVertical = false;
        public BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        public int renderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0.ordinal();
    }
}
