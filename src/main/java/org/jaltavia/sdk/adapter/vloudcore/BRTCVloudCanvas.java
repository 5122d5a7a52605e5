/*
 * Wraps a BRTCSurfaceViewRenderer as a BRTCVideoView, places it inside the FrameLayout of an adapt
 * canvas, and ties the renderer's init and release to the view being attached to and detached from
 * a window. init() creates the renderer, registers one shared attach listener on it and re-applies
 * the stored mirror, fill mode and rotation. The mode and rotation setters only store their values
 * until setAdaptCanvas has supplied a container; after that they also post the change to
 * mainHandler. eglContextCreated pairs renderer init with release across attach and detach, and
 * clearAllViews unlinks the container on the main thread.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.RendererCommon;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCRenderConfig;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

public class BRTCVloudCanvas extends BRTCVideoView implements BRTCRenderConfig {

    private static final String TAG = "BRTCVloudCanvas";
    /**
     * Margin on each side of the renderer inside the container, used only when enableVideoColored
     * is set; FrameLayout.LayoutParams margins are in pixels.
     */
    private static final int     MARGIN = 10;

    /**
     * Built on the first init() and reused afterwards, so every renderer created by a later init()
     * gets the same listener instance.
     */
    private View.OnAttachStateChangeListener attachStateChangeListener;
    /**
     * Null until setAdaptCanvas passes a FrameLayout, and null again after clearAllViews;
     * setRenderMode and setRenderRotation check it to decide whether to touch the view.
     */
    private FrameLayout viewContainer;
    private boolean isMain; //是否主流
    /**
     * True from renderer init until renderer release; it keeps a repeated attach from initializing
     * twice and a repeated detach from releasing twice.
     */
    private boolean eglContextCreated;
    private ViewRendererStateCallback stateCallback;
    /**
     * Held weakly so this canvas does not keep the adapt canvas alive; cleared by clearAllViews.
     */
    private WeakReference<BRTCAdaptCanvas> adaptCanvas;
    /**
     * Last requested z-order, written on the main thread and applied when the renderer is added to
     * a container.
     */
    private boolean                      isZorderOnTop;

    BRTCVloudCanvas(Context context) {
        super(context);
    }

    public void setMain(boolean main) {
        this.isMain = main;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setViewRendererStateCallback(ViewRendererStateCallback callback) {
        this.stateCallback = callback;
    }

    public interface ViewRendererStateCallback{
        void onViewAttachedToWindow();

        void onViewDetachedFromWindow();
    }

    /**
     * Each call replaces view with a new renderer, so a renderer created earlier keeps its own
     * listener registration. The stored settings are re-applied; mode and rotation reach the new
     * view only once a container exists.
     */
    @Override
    protected void init() {
        LogUtil.d(TAG, "init() " + attachStateChangeListener);
        view = new BRTCSurfaceViewRenderer(mContext.get());
        if (attachStateChangeListener == null) {
            attachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LogUtil.d(TAG, "onViewAttachedToWindow(" + attachedName + "), viewContainer: " + viewContainer);
                    if (attachedName != null && viewContainer != null) {
                        LogUtil.i(TAG, "BRTCSurfaceViewRenderer("+view.hashCode()+") for " + attachedName + " [+] to FrameLayout " + viewContainer.hashCode());
                    }
                    // The renderer is initialized before the state callback runs, so the callback
                    // sees a ready renderer.
                    initializeRenderView();
                    if (stateCallback != null) {
                        stateCallback.onViewAttachedToWindow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtil.d(TAG, "onViewDetachedFromWindow(" + attachedName + "), viewContainer: " + viewContainer);
                    if (attachedName != null && viewContainer != null) {
                        LogUtil.i(TAG, "BRTCSurfaceViewRenderer("+view.hashCode()+") for " + attachedName + " [-] from FrameLayout " + viewContainer.hashCode());
                    }
                    // The renderer is released before the state callback runs.
                    releaseRenderView();
                    if (stateCallback != null) {
                        stateCallback.onViewDetachedFromWindow();
                    }
                }
            };
        }
        view.addOnAttachStateChangeListener(attachStateChangeListener);
        setMirror(horizontalMirror, verticalMirror);
        setRenderMode(renderMode);
        setRenderRotation(renderRotation);
    }

    @Override
    public void setMirror(boolean mirrorHorizontal, boolean mirrorVertical) {
        final BRTCSurfaceViewRenderer surfaceViewRenderer = (BRTCSurfaceViewRenderer) view;
        mainHandler.post(() -> {
                surfaceViewRenderer.setMirror(mirrorHorizontal);
                surfaceViewRenderer.setMirrorVertically(mirrorVertical);
                surfaceViewRenderer.requestLayout();
        });
    }

    /**
     * An unchanged mode returns early while there is no container. Without a container the mode
     * is only stored; with one it is applied to the view, so init() gives a new view the stored
     * mode.
     */
    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode mode) {
        if (renderMode == mode && viewContainer == null){
            return;
        }
        renderMode = mode;
        if (viewContainer == null) {
            return;
        }
        // The view is captured before posting, so the pending task still targets this renderer if
        // init() later replaces view.
        final BRTCSurfaceViewRenderer surfaceViewRenderer = (BRTCSurfaceViewRenderer) view;
        mainHandler.post(() -> {
            // Fill maps to SCALE_ASPECT_FILL; Fit and every other mode fall through to
            // SCALE_ASPECT_FIT.
            switch (mode) {
                case BRTCVideoFillMode_Fill:
                    surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    break;
                case BRTCVideoFillMode_Fit:
                default:
                    surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    break;
            }
            surfaceViewRenderer.requestLayout();
        });
    }

    /**
     * rotation is used as an index into BRTCVideoRotation.values(). A value outside that range
     * throws here, on the calling thread, before anything is posted. It is stored first, so
     * init() gives a new view the rotation asked for before a container was set.
     */
    @Override
    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
        if (viewContainer == null){
            return;
        }
        final BRTCSurfaceViewRenderer surfaceViewRenderer = (BRTCSurfaceViewRenderer) view;
        final BRTCDef.BRTCVideoRotation rotations = BRTCDef.BRTCVideoRotation.values()[rotation];
        mainHandler.post(() -> {
            switch (rotations) {
                case BRTCVideoRotation_0:
                    surfaceViewRenderer.setRotation(0);
                    break;
                case BRTCVideoRotation_90:
                    surfaceViewRenderer.setRotation(90);
                    break;
                case BRTCVideoRotation_180:
                    surfaceViewRenderer.setRotation(180);
                    break;
                case BRTCVideoRotation_270:
                    surfaceViewRenderer.setRotation(270);
                    break;
                // Reached only by rotation constants other than the four named cases; they render
                // unrotated.
                default:
                    surfaceViewRenderer.setRotation(0);
                    break;
            }
            surfaceViewRenderer.requestLayout();
        });
    }

    /**
     * Intentionally empty here; the video-colored flag only affects the margins chosen in
     * setViewContainer.
     */
    @Override
    protected void videoColoredEnableUpdate() {
    }

    /**
     * 设置渲染控件层级
     *
     * @param onTop if true, bring to front.
     */
    @Override
    public void setZOrderMediaOverlay(boolean onTop) {
        mainHandler.post(() -> {
            // Only a real change with both view and container present triggers the re-add. For
            // example, onTop true while isZorderOnTop is false removes and re-adds the renderer.
            // The flag is updated in every case, so setViewContainer applies it later.
            if (Boolean.compare(onTop, isZorderOnTop) != 0 && view != null && viewContainer != null) {
                BRTCSurfaceViewRenderer surfaceViewRenderer = (BRTCSurfaceViewRenderer) view;
                surfaceViewRenderer.setZOrderMediaOverlay(onTop);
                // 层级变化后重新添加view到FrameLayout中
                viewContainer.removeAllViews();
                viewContainer.addView(surfaceViewRenderer, surfaceViewRenderer.getLayoutParams());
                LogUtil.i(TAG, "BRTCSurfaceViewRenderer (" + view.hashCode() + ") for " + attachedName + " re-add to FrameLayout " + viewContainer.hashCode() + " since z-order media overlay changed to " + onTop);
            }
            isZorderOnTop = onTop;
        });
    }

    /**
     * Anything other than a FrameLayout is ignored and the previous container stays. The renderer
     * is first removed from its current parent, because Android throws when a view that already
     * has a parent is added elsewhere.
     */
    private void setViewContainer(View view) {
        if (view instanceof FrameLayout) {
            viewContainer = (FrameLayout) view;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            if (enableVideoColored) {
                params.bottomMargin = MARGIN;
                params.topMargin = MARGIN;
                params.leftMargin = MARGIN;
                params.rightMargin = MARGIN;
            }
            if (this.view != null) {
                ViewGroup viewGroup = (ViewGroup)this.view.getParent();
                if (viewGroup != null) {
                    LogUtil.d(TAG, "Remove BRTCSurfaceViewRenderer("+this.view.hashCode()+") from FrameLayout("+viewGroup.hashCode()+") for " + attachedName);
                    viewGroup.removeView(this.view);
                }
                viewContainer.addView(this.view, params);
                ((BRTCSurfaceViewRenderer) this.view).setZOrderMediaOverlay(isZorderOnTop);
                LogUtil.i(TAG, "setViewContainer(FrameLayout: "+ viewContainer.hashCode() +") for BRTCSurfaceViewRenderer("+this.view.hashCode()+") of " + attachedName);
            }
        }
    }

    /**
     * Only a BRTCAdaptCanvas is accepted; its own view becomes the container. Any other type
     * leaves the weak reference and the container unchanged.
     */
    public void setAdaptCanvas(BRTCVideoView adaptCanvas) {
        if (adaptCanvas instanceof BRTCAdaptCanvas) {
            this.adaptCanvas = new WeakReference<>((BRTCAdaptCanvas)adaptCanvas);
            View childView = adaptCanvas.getView();
            setViewContainer(childView);
        }
    }

    /**
     * Does nothing when mainHandler is null. Otherwise the container is emptied before the
     * listener is removed, so this renderer ignores later attach and detach events.
     */
    public void clearAllViews() {
        if (mainHandler != null) {
            mainHandler.post(() -> {
                if (viewContainer != null) {
                    viewContainer.removeAllViews();
                    view.removeOnAttachStateChangeListener(attachStateChangeListener);
                    LogUtil.i(TAG, "clearAllViews of FrameLayout("+viewContainer.hashCode()+") for "+attachedName);
                }
                if (adaptCanvas != null && adaptCanvas.get() != null) {
                    // Tells the adapt canvas to drop its link to this canvas before both
                    // references are cleared.
                    adaptCanvas.get().setCanvas(null);
                }
                adaptCanvas = null;
                viewContainer = null;
            });
        }
    }

    /**
     * The renderer events only log, and attachedName is passed as the renderer's name.
     */
    private void initBRTCViewRenderer(final BRTCSurfaceViewRenderer surfaceViewRenderer) {
        if (surfaceViewRenderer != null) {
            LogUtil.i(TAG, "init BRTCSurfaceViewRenderer("+surfaceViewRenderer.hashCode()+") for " + attachedName);
            surfaceViewRenderer.init(new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,"onFirstFrameRendered(" + surfaceViewRenderer.hashCode() + ") for " + attachedName);
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT, "onFrameResolutionChanged(" + surfaceViewRenderer.hashCode() + ")(" + videoWidth + "x" + videoHeight + "," + rotation + ") for " + attachedName);
                }
            }, attachedName);
        }
    }

    private void releaseBRTCViewRenderer(final BRTCSurfaceViewRenderer surfaceViewRenderer) {
        if (surfaceViewRenderer != null) {
            LogUtil.i(TAG, "release BRTCSurfaceViewRenderer("+surfaceViewRenderer.hashCode()+") for " + attachedName);
            surfaceViewRenderer.release();
        }
    }

    /**
     * The init runs through mainHandler via ThreadUtils.invokeAtFrontUninterruptibly. The flag is
     * set only after that call returns, so a second attach without a detach does nothing.
     */
    private void initializeRenderView() {
        LogUtil.d(TAG, "("+attachedName+") initializeRenderView: " + eglContextCreated + " view: " + view.hashCode());
        if (!eglContextCreated) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> {
                initBRTCViewRenderer((BRTCSurfaceViewRenderer) view);
            });
            eglContextCreated = true;
        }
    }

    /**
     * Mirrors initializeRenderView: a release with no matching init is skipped.
     */
    private void releaseRenderView() {
        LogUtil.d(TAG, "("+attachedName+") releaseRenderView: " + eglContextCreated + " view: " + view.hashCode());
        if(eglContextCreated) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> releaseBRTCViewRenderer((BRTCSurfaceViewRenderer) view));
            eglContextCreated = false;
        }
    }

    /**
     * Applied directly on the calling thread, without posting; skipped while view is null.
     */
    public void setIsPreview(boolean isPreview) {
        if (view != null) {
            ((BRTCSurfaceViewRenderer) view).setIsPreview(isPreview);
        }
    }
}
