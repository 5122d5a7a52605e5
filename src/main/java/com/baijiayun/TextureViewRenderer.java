/*
 * Displays video frames in a TextureView by handing each frame to a SurfaceEglRenderer, which
 * draws into a Surface wrapped around this view's SurfaceTexture. init must run on the main
 * thread, and it registers this view as the renderer's event listener. Resolution changes
 * therefore come back through onFrameResolutionChanged, which stores the rotated frame size and
 * requests layout. onMeasure sizes the view from that frame size via VideoLayoutMeasure, and
 * onLayout hands the resulting aspect ratio to the renderer. The EGL surface is created when the
 * SurfaceTexture becomes available and released, with the main thread blocking, when it is
 * destroyed.
 */
package com.baijiayun;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.baijiayun.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import org.jaltavia.webrtc.sdk.BRTCCoreService;

public class TextureViewRenderer
        extends TextureView
        implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents,
        BaseRenderer {
    private static final String TAG = "TextureViewRenderer";
    // 缩放是由SurfaceEglRenderer处理，本节类主要处理一般行为
    private SurfaceEglRenderer eglRenderer;
    // 实现自己本身的动作渲染接口
    private RendererCommon.RendererEvents rendererEvents;
    private String resourceName = "";
    private String creatorName;
    /**
     * Only reported back through isPreview; it defaults to true.
     */
    private boolean isPreview = true;
    //  已经渲染的视频帧的尺寸
    private int rotatedFrameWidth;
    /**
     * Both are 0 until the first resolution change and are reset to 0 by init; updateSurfaceSize
     * treats 0 as an unknown size.
     */
    private int rotatedFrameHeight;
    // 是否设置独立的surface尺寸
    private boolean enableFixedSize;
    /**
     * Last size computed by updateSurfaceSize, or 0x0 when fixed sizing is off or a size is
     * unknown. Comparing against it skips reapplying an unchanged transform, and resetting it to 0
     * forces the next valid update to apply.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    // 负责渲染测量
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();

    /**
     * Listens to its own SurfaceTexture so the EGL surface follows the view's texture lifecycle;
     * init must still be called to set up the renderer.
     */
    public TextureViewRenderer(Context context) {
        super(context);
        eglRenderer = new SurfaceEglRenderer("");
        setSurfaceTextureListener(this);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new SurfaceEglRenderer("");
        setSurfaceTextureListener(this);
    }

    @Override
    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * Convenience init with a plain EGL config, a GlRectDrawer and an empty creator name.
     */
    public void init(
            EglBase.Context sharedContext,
            RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer(), "");
    }

    @Override
    public void stopRender() {
        if (eglRenderer != null) {
            eglRenderer.stopRender();
        }
    }

    /**
     * Passes this view, not rendererEvents, to eglRenderer as its events listener. Renderer
     * callbacks therefore go through onFirstFrameRendered and onFrameResolutionChanged here before
     * reaching rendererEvents. The stored frame size is cleared so measuring starts fresh.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer, String creatorName) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        this.rotatedFrameWidth = 0;
        this.rotatedFrameHeight = 0;
        this.creatorName = creatorName;
        this.eglRenderer.setCreatorName(creatorName);
        this.eglRenderer.init(sharedContext, this, configAttributes, drawer);
    }

    /**
     * Uses the EGL context shared by BRTCCoreService and takes the user id as the creator name,
     * which then appears in every log prefix from getViewName.
     */
    @Override
    public void init(
            RendererCommon.RendererEvents rendererEvents, String userId) {
        init(BRTCCoreService.getEglBaseContext(), rendererEvents,
                EglBase.CONFIG_PLAIN, new GlRectDrawer(), userId);
    }

    @Override
    public void release() {
        // Clearing the listener first stops events from being forwarded during or after the
        // renderer's release.
        this.rendererEvents = null;
        this.eglRenderer.release();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam) {
        this.eglRenderer.addFrameListener(listener, scale, drawerParam);
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        this.eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        this.eglRenderer.removeFrameListener(listener);
    }

    /**
     * updateSurfaceSize recomputes immediately; disabling it resets the stored surface size to 0.
     */
    public void setEnableHardwareScaler(boolean enabled) {
        ThreadUtils.checkIsOnMainThread();
        this.enableFixedSize = enabled;
        this.updateSurfaceSize();
    }

    @Override
    public void setMirror(boolean mirror) {
        this.eglRenderer.setMirror(mirror);
    }

    /**
     * The same type goes both to measuring and to the renderer's own scaling, and then layout is
     * requested so that onMeasure picks it up.
     */
    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.setScalingType(scalingType);
        this.eglRenderer.setScalingType(scalingType);
        this.requestLayout();
    }

    /**
     * Only the layout measure receives the two types, which are chosen by whether frame and layout
     * orientation match; the renderer's scaling type is left unchanged.
     */
    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
        this.requestLayout();
    }

    public void setFpsReduction(float fps) {
        this.eglRenderer.setFpsReduction(fps);
    }

    public void disableFpsReduction() {
        this.eglRenderer.disableFpsReduction();
    }

    public void pauseVideo() {
        this.eglRenderer.pauseVideo();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        this.eglRenderer.onFrame(frame);
    }

    @Override
    public boolean isPreview() {
        return this.isPreview;
    }

    /**
     * The size comes from the measure specs and the rotated frame size, which stays 0x0 until the
     * first resolution change arrives.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        Point size = this.videoLayoutMeasure.measure(widthSpec, heightSpec, this.rotatedFrameWidth, this.rotatedFrameHeight);
        this.setMeasuredDimension(size.x, size.y);
        this.logD("onMeasure(). New size: " + size.x + "x" + size.y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Example: a 1000x500 layout gives the renderer an aspect ratio of 2.0. The fixed surface
        // size is then recomputed for the new bounds.
        this.eglRenderer.setLayoutAspectRatio((float) (right - left) / (float) (bottom - top));
        this.updateSurfaceSize();
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        // A global visible rect smaller than the view, meaning the view is partly off screen or
        // clipped, only produces a verbose log.
        if (rect.width() < this.getWidth() || rect.height() < this.getHeight()) {
            Log.v("TextureViewRenderer", this.getViewName() + " visible rect is " + rect + ", it's not visible completely on the screen");
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only logs the new window visibility; rendering is neither paused nor resumed here.
        super.onWindowVisibilityChanged(visibility);
        String str;
        if (visibility == View.INVISIBLE) {
            str = "Invisible";
        } else if (visibility == View.GONE) {
            str = "Gone";
        } else if (visibility == View.VISIBLE) {
            str = "Visible";
        } else {
            str = "Unknown visibility: " + visibility;
        }
        Log.v("TextureViewRenderer", "onWindowVisibilityChanged: " + str);
    }

    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        // Runs only with fixed sizing on and with both the frame and view sizes known. It crops
        // the frame to the layout's aspect ratio and clamps the result to the view size. Example:
        // a 1000x500 view (ratio 2.0) and a 640x480 frame (ratio 1.33) take the else branch,
        // giving 640x320, which already fits the view.
        if (this.enableFixedSize && this.rotatedFrameWidth != 0 && this.rotatedFrameHeight != 0 && this.getWidth() != 0 && this.getHeight() != 0) {
            float layoutAspectRatio = (float) this.getWidth() / (float) this.getHeight();
            float frameAspectRatio = (float) this.rotatedFrameWidth / (float) this.rotatedFrameHeight;
            int drawnFrameWidth;
            int drawnFrameHeight;
            if (frameAspectRatio > layoutAspectRatio) {
                drawnFrameWidth = (int) ((float) this.rotatedFrameHeight * layoutAspectRatio);
                drawnFrameHeight = this.rotatedFrameHeight;
            } else {
                drawnFrameWidth = this.rotatedFrameWidth;
                drawnFrameHeight = (int) ((float) this.rotatedFrameWidth / layoutAspectRatio);
            }

            drawnFrameWidth = Math.min(this.getWidth(), drawnFrameWidth);
            drawnFrameHeight = Math.min(this.getHeight(), drawnFrameHeight);
            this.logD("updateSurfaceSize. Layout size: " + this.getWidth() + "x" + this.getHeight() + ", frame size: " + this.rotatedFrameWidth + "x" + this.rotatedFrameHeight + ", requested surface size: " + drawnFrameWidth + "x" + drawnFrameHeight + ", old surface size: " + this.surfaceWidth + "x" + this.surfaceHeight);
            // Returning early when nothing changed avoids resetting the view transform on every
            // layout pass.
            if (drawnFrameWidth == this.surfaceWidth && drawnFrameHeight == this.surfaceHeight) {
                return;
            }
            this.surfaceWidth = drawnFrameWidth;
            this.surfaceHeight = drawnFrameHeight;
            adjustAdpectRatio(drawnFrameWidth, drawnFrameHeight);
        } else {
            // A missing size or disabled fixed sizing clears the stored size, so the next valid
            // computation reapplies the transform.
            this.surfaceWidth = this.surfaceHeight = 0;
        }
    }

    private String getViewName() {
        // Prefix that identifies this view by creator and resource name in log messages.
        return "(" + this.creatorName + " | " + this.resourceName + ") ";
    }

    /**
     * 通过变换矩阵按surface的宽高比缩放内容并居中
     */
    private void adjustAdpectRatio(int surfaceWidth, int surfaceHeight) {

        // Example: a 1000x1000 view with a 400x300 surface gives aspectRatio 0.75. Since 1000 >
        // 300, the content height becomes 750 and the width stays 1000, so the matrix scales y by
        // 0.75 and shifts it down by 125 to centre it.
        int realWidth = this.getWidth();
        int realHeight = this.getHeight();
        double aspectRatio = surfaceHeight / (double) surfaceWidth;
        int realWidth2 = realWidth;
        int realHeight2 = realHeight;
        if (realHeight > (int) (surfaceWidth * aspectRatio)) {
            realHeight2 = (int) (realWidth * aspectRatio);
        } else {
            realWidth2 = (int) (realHeight / aspectRatio);
        }
        int offsetx = (realWidth - realWidth2) / 2;
        int offsety = (realHeight - realHeight2) / 2;
        Matrix matrix = new Matrix();
        // setScale replaces whatever getTransform read, so the result never builds on an earlier
        // transform.
        getTransform(matrix);
        matrix.setScale((float) realWidth2 / (float) realWidth,
                (float) realHeight2 / (float) realHeight);
        matrix.postTranslate(offsetx, offsety);
        setTransform(matrix);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // On creation the stored size is reset and recomputed; the EGL surface itself is handled
        // in the SurfaceTexture callbacks.
        ThreadUtils.checkIsOnMainThread();
        LogUtil.d("TextureViewRenderer", this.getViewName() + "surfaceCreated: " + this + " holder: " + holder);
        this.surfaceWidth = this.surfaceHeight = 0;
        this.updateSurfaceSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.d("TextureViewRenderer", this.getViewName() + "surfaceDestroyed: " + this + ", holder: " + holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A surface frame smaller than the reported width or height is logged as a warning; sizing
        // is left alone in both cases.
        Rect surfaceFrame = holder.getSurfaceFrame();
        if (surfaceFrame.width() >= width && surfaceFrame.height() >= height) {
            LogUtil.d("TextureViewRenderer", this.getViewName() + "surfaceChanged, width: " + width + " height: " + height + ", holder: " + holder);
        } else {
            LogUtil.w("TextureViewRenderer", this.getViewName() + "surfaceChanged, surfaceFrame covered by other view. (" + surfaceFrame.width() + ", " + surfaceFrame.height() + ") vs. (" + width + ", " + height + ")");
        }
    }

    @Override
    public void clearImage() {
        this.eglRenderer.clearImage();
    }

    @Override
    public void onFirstFrameRendered(int rotation, final int boolDelayTime) {
        // Forwards the renderer's event to the external listener, if one is set.
        if (this.rendererEvents != null) {
            this.rendererEvents.onFirstFrameRendered(rotation, boolDelayTime);
        }

    }

    // 这里会更新渲染帧的尺寸
    @Override
    public void onFrameResolutionChanged(final int videoWidth, final int videoHeight, int rotation) {
        // The listener gets the raw unrotated size, while this view stores the rotated one.
        if (this.rendererEvents != null) {
            this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        // 旋转90或270度时交换宽高
        int rotatedFrameWidth = rotation != 0 && rotation != 180 ? videoHeight : videoWidth;
        // Any rotation other than 0 or 180 swaps the dimensions; for example, 1280x720 at rotation
        // 90 is stored as 720x1280.
        int rotatedFrameHeight = rotation != 0 && rotation != 180 ? videoWidth : videoHeight;
        // updateSurfaceSize and requestLayout both check for the main thread, so the update is
        // posted there when this callback runs on another thread.
        this.postOrRun(() -> {
            TextureViewRenderer.this.rotatedFrameWidth = rotatedFrameWidth;
            TextureViewRenderer.this.rotatedFrameHeight = rotatedFrameHeight;
            TextureViewRenderer.this.updateSurfaceSize();
            TextureViewRenderer.this.requestLayout();
        });
    }

    private void postOrRun(Runnable r) {
        // On the main thread the update runs before returning; otherwise View.post queues it to
        // run later on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            this.post(r);
        }

    }

    private void logD(String string) {
        LogUtil.d("TextureViewRenderer", this.getViewName() + string);
    }

    public void setResourceName(String resourceName) {
        // Kept here for log prefixes and also handed to the renderer.
        this.resourceName = resourceName;
        this.eglRenderer.setResourceName(resourceName);
    }

    @Override
    public String getResourceName() {
        return this.resourceName;
    }

    @Override
    public void setMirrorVertically(boolean mirrorVertically) {
        this.eglRenderer.setMirrorVertically(mirrorVertically);
    }

    @Override
    public void setRotation(int rotation) {
        this.eglRenderer.setRotation(rotation);
    }

    @Override
    public EglRenderer.EglRenderState getRenderState() {
        return this.eglRenderer.getRenderState();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        // Wraps the new SurfaceTexture in a Surface for the renderer to draw into, then resets the
        // stored size so that a valid fixed size is reapplied to the new texture.
        this.eglRenderer.createEglSurface(new Surface(surface));
        this.surfaceWidth = this.surfaceHeight = 0;
        this.updateSurfaceSize();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Nothing else is done here; surface sizing is recomputed from onLayout instead.
        ThreadUtils.checkIsOnMainThread();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        ThreadUtils.checkIsOnMainThread();
        // Blocks the main thread until the renderer has released its EGL surface, so it no longer
        // draws into the texture when this returns. Returning true lets TextureView release the
        // SurfaceTexture itself.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        this.eglRenderer.releaseEglSurface(completionLatch::countDown);
        ThreadUtils.awaitUninterruptibly(completionLatch);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
