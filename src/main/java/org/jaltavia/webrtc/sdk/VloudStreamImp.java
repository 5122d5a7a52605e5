/*
 * Wraps a native media stream handle and keeps the Java-side pieces around it: the capture
 * pipeline, the renderers and audio sinks attached to it, image and text logos, snapshots and
 * periodic render statistics. Local streams are built by the config constructor, while
 * initializeAndCache fills in an instance for a native stream that already exists; both paths
 * cache the instance in VloudStreamManager under its handle and register the default observer.
 * Captured frames pass through proxyCaptureObserver into the current VideoSource, whose
 * DefaultVideoProcessor runs the beauty processor and then the logo processor. Frames coming back
 * from native reach renderers through two proxy sinks, split by each sink's isPreview flag.
 * setVideoCapture has to run before preview or publish can start capture, and release or dispose
 * zeroes the handle, after which every method that checks it throws IllegalStateException.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.CapturerObserver;
import com.baijiayun.ContextUtils;
import com.baijiayun.EglRenderer;
import com.baijiayun.JniCommon;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;
import com.baijiayun.VloudFakeCameraCapturer;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import org.jaltavia.webrtc.sdk.util.FontUtils;
import org.jaltavia.webrtc.sdk.video.DefaultVideoProcessor;
import org.jaltavia.webrtc.sdk.video.GPUImageProcessor;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;
import org.jaltavia.webrtc.sdk.video.ProxyVideoSink;
import org.jaltavia.webrtc.sdk.video.VideoLogoProcessor;
import org.json.JSONArray;

public class VloudStreamImp extends VloudStream {
    private static final String TAG = "VloudStream";

    /**
     * Native stream handle, where zero means released or disposed. It is also the key under which
     * VloudStreamManager caches this object, so it must still hold its old value when the cache
     * entry is removed.
     */
    private long nativeVloudStream;
    private String streamId;
    private String userId;
    private String roomId;
    // Marks the stream as local or remote.
    private boolean isLocal;
    /**
     * Defaults to CLOSE and changes only through setStreamState; within this class it is read only
     * for logging in clearAudioSink.
     */
    protected StreamState streamState = StreamState.CLOSE;

    // cached audio sinks
    // java audio sink -> native audio sink handle
    private final IdentityHashMap<AudioSink, Long> audioSinks = new IdentityHashMap<>();

    /**
     * Holds the native observer handles returned by nativeRegisterObserver. Null means nothing is
     * registered yet, and registerDefaultObserver uses that as its guard so registration happens
     * at most once. releaseLocalStreamNativeObjects drops a native reference on each handle.
     */
    private NativeObserverHold nativeObserverHold;

    /**
     * Created in setVideoCapture. Its handler thread is shared by the capturer, the GPU processor
     * and the beauty manager's I420 path, and release disposes it.
     */
    private SurfaceTextureHelper surfaceTextureHelper = null;
    private Bitmap mVideoBitmap;
    /**
     * Frame rate used when the mute image replaces video. setVideoMuteImage keeps it within 5..10,
     * and the default is 5.
     */
    private int mVideoBitmapFps = 5;

    /**
     * Each proxy is attached to native once through nativeAddVideoSink. addRender sends a renderer
     * into the preview proxy when its isPreview() is true and into the normal proxy otherwise. A
     * native pointer of 0 marks a proxy that is not currently attached.
     */
    private final ProxyVideoSink proxyVideoSinkNormal = new ProxyVideoSink(false);
    private final ProxyVideoSink proxyVideoSinkPreview = new ProxyVideoSink(true);

    // Forwards capture events to the current video source, if any.
    protected final CapturerObserver proxyCaptureObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            if (isVideoSourceAvailable()) {
                videoSource.get().getCapturerObserver().onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            if (isVideoSourceAvailable()) {
                videoSource.get().getCapturerObserver().onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (isVideoSourceAvailable()) {
                videoSource.get().getCapturerObserver().onFrameCaptured(frame);
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, boolean isFrontCamera) {
            if (isVideoSourceAvailable()) {
                videoSource.get().getCapturerObserver().onFrameCaptured(frame, isFrontCamera);
            }
        }
    };

    private VideoCapturer videoCapturer;

    private DefaultVideoProcessor defaultVideoProcessor;
    private VideoLogoProcessor videoLogoProcessor;
    private GPUImageProcessor gpuImageProcessor;

    private IVideoFrameListener videoFrameListener;
    /**
     * Null until setVideoCapture runs. release sets its content to null, and replaceVideoTrack
     * swaps in a whole new reference.
     */
    private AtomicReference<VideoSource> videoSource;

    // Snapshot relative
    private boolean requestSnapshot;
    /**
     * takeSnapshot sets requestSnapshot together with this listener. The snapshot sink clears the
     * flag after delivering one frame to the listener.
     */
    private VloudStreamSnapshotListener snapshotListener;
    private VideoSink videoSinkForSnapshot;

    // Stats relative
    private String renderStats;
    /**
     * Single-thread scheduler that runs calculateRenderStats every 2000 ms. isRenderStatsRunning
     * gates each run, and both the scheduler and the flag are changed only under renderStatsLock.
     */
    private ScheduledExecutorService executorForRenderStats;
    private boolean isRenderStatsRunning;
    private final Object renderStatsLock = new Object();

    /**
     * An instance built this way keeps a zero handle, so every checked method throws until
     * initializeAndCache supplies one.
     */
    private VloudStreamImp() { }

    /**
     * Set-up order for a local stream: native creation first, then the stream id is read back from
     * native, which needs the handle already stored. Next come cache registration keyed by the
     * handle and observer registration, which also creates the default video processor. The proxy
     * sinks are attached last. isLocal is fixed to true here rather than asked of native.
     */
    VloudStreamImp(VloudStreamConfig config, String userId, String roomId) {
        this.nativeVloudStream = nativeCreate(config);
        this.streamId = nativeGetStreamId();
        this.userId = userId;
        this.roomId = roomId;
        LogUtil.i(TAG, "Cache local stream, cache size: "
                + VloudStreamManager.getInstance().addVloudStream(this.nativeVloudStream, this));

        registerDefaultObserver();
        isLocal = true;
        initializeProxyVideoSink(streamId);

        LogUtil.i(TAG, "VloudStreamImp ctor #local#, " + this.streamId);
    }

    /**
     * Both levels must be checked, because the reference is null before setVideoCapture and its
     * content is null after release.
     */
    private boolean isVideoSourceAvailable() {
        return videoSource != null && videoSource.get() != null;
    }

    /**
     * Sets the stream id on both proxies and attaches only a proxy whose pointer is 0. An attached
     * proxy is left alone, so repeated calls (preview makes one every time) add no duplicate
     * native sinks. A failure is logged and swallowed, which leaves that pointer at 0 so a later
     * call retries.
     */
    @Override
    public void initializeProxyVideoSink(String streamId) {
        proxyVideoSinkNormal.setStreamId(streamId);
        proxyVideoSinkPreview.setStreamId(streamId);

        try {
            if (proxyVideoSinkNormal.getNativeSinkPointer() == 0) {
                proxyVideoSinkNormal.setNativeSinkPointer(this.nativeAddVideoSink(proxyVideoSinkNormal));
            }
            if (proxyVideoSinkPreview.getNativeSinkPointer() == 0) {
                proxyVideoSinkPreview.setNativeSinkPointer(this.nativeAddVideoSink(proxyVideoSinkPreview));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Fatal error: cannot add video sink when construct VloudStream");
            e.printStackTrace();
        }
    }

    /**
     * Idempotent. Only the first call registers the client's union observer with native and
     * creates the DefaultVideoProcessor that setVideoCapture later installs on the video source.
     */
    @Override
    public void registerDefaultObserver(){
        if (nativeObserverHold != null) {
            return;
        }
        nativeObserverHold = nativeRegisterObserver(VloudClient.getNativeUnionStreamObserver());
        defaultVideoProcessor = new DefaultVideoProcessor();
    }

    /**
     * Looks up whatever instance the manager holds for the given native handle.
     */
    private VloudStreamImp getCachedVloudStream(final long nativeVloudStream) {
        final VloudStreamManager manager = VloudStreamManager.getInstance();
        return manager.getVloudStreamByHandle(nativeVloudStream);
    }

    /**
     * Removes the entry keyed by the given handle and logs the cache size that remains.
     */
    private void removeCachedVloudStream(final long nativeVloudStream) {
        LogUtil.i(TAG, "After remove cached vloud stream, cache size: " +
                VloudStreamManager.getInstance().removeVloudStream(nativeVloudStream));
    }

    /**
     * Set-up path for a stream whose native object already exists. It stores the given handle and
     * ids, caches itself, registers the default observer and asks native whether the stream is
     * local. It then takes an extra native reference on the handle, which dispose releases with
     * nativeReleaseRef. The proxy sinks are attached last because nativeAddVideoSink needs the
     * handle.
     */
    private void initializeAndCache(long nativeVloudStream, String streamId,
                                    String userId, String roomId) {
        this.nativeVloudStream = nativeVloudStream;
        this.streamId = streamId;
        this.userId = userId;
        this.roomId = roomId;
        LogUtil.i(TAG, "Try to cache a remote vloud stream(" + streamId + "), cache size: "
                + VloudStreamManager.getInstance().addVloudStream(this.nativeVloudStream, this));

        registerDefaultObserver();

        isLocal = nativeIsLocal();
        JniCommon.nativeAddRef(nativeVloudStream);
        initializeProxyVideoSink(streamId);

        LogUtil.i(TAG, "VloudStreamImp ctor #remote#, " + this.streamId
                 + ", " + this.userId + ", "
                + this.roomId + ", " + Long.toHexString(nativeVloudStream));
    }

    /**
     * Returns 0 once release or dispose has run.
     */
    @Override
    long getNativeVloudStream() {
        return nativeVloudStream;
    }

    /**
     * Returns the observer handles from registration. nativeObserverHold is set on both
     * construction paths through registerDefaultObserver.
     */
    Long[] getNativeObserver() { return nativeObserverHold.nativeObservers;}

    /**
     * Only forgets the handle and releases nothing natively, which is why it runs after
     * nativeRelease and after the cache removal.
     */
    private void releaseNativeRef() {
        nativeVloudStream = 0;
    }

    /**
     * Builds a JSON array with one entry per SurfaceViewRenderer attached to either proxy, preview
     * sinks first; other sink types and renderers without a render state are skipped. Each
     * renderer's resource name, for example "view|s1|s2", is split on '|' into ["view","s1","s2"],
     * so the entry lists every stream that renderer shows. Once stopped, the method returns
     * without touching renderStats. An exception ends the loop, but the entries already collected
     * are still stored.
     */
    private void calculateRenderStats() {
        if (!isRenderStatsRunning) {
            return;
        }
        final JSONArray jsonArray = new JSONArray();
        try {
            for (VideoSink videoSink : proxyVideoSinkPreview.getSinks()) {
                if (videoSink instanceof SurfaceViewRenderer) {
                    SurfaceViewRenderer svr = (SurfaceViewRenderer) videoSink;
                    EglRenderer.EglRenderState eglRenderState = svr.getRenderState();
                    if (eglRenderState == null) {
                        continue;
                    }
                    // Renderer might be added to more than one VloudStream
                    // therefore, use the registry method if possible
                    eglRenderState.setResourceNames(svr.getResourceName().split("\\|"));
                    jsonArray.put(eglRenderState.toJson());
                }
            }
            for (VideoSink videoSink : proxyVideoSinkNormal.getSinks()) {
                if (videoSink instanceof SurfaceViewRenderer) {
                    SurfaceViewRenderer svr = (SurfaceViewRenderer) videoSink;
                    EglRenderer.EglRenderState eglRenderState = svr.getRenderState();
                    if (eglRenderState == null) {
                        continue;
                    }
                    // Renderer might be added to more than one VloudStream
                    // therefore, use the registry method if possible
                    eglRenderState.setResourceNames(svr.getResourceName().split("\\|"));

                    jsonArray.put(eglRenderState.toJson());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "calculateRenderStats: " + e);
        }

        renderStats = jsonArray.toString();
    }

    /**
     * Stopping first makes the null check below always see null. A fresh executor is therefore
     * created each time with the running flag set. The first run is immediate, with a delay of 0,
     * and later runs follow every 2 seconds.
     */
    private void startRenderStats() {
        synchronized (renderStatsLock) {
            stopRenderStats();
            if (executorForRenderStats == null) {
                executorForRenderStats = Executors.newScheduledThreadPool(1);
                isRenderStatsRunning = true;
            }
            executorForRenderStats.scheduleAtFixedRate(() -> calculateRenderStats(), 0,
                    2000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * shutdown() prevents further periodic runs, and clearing the flag makes any run that still
     * begins return without updating renderStats.
     */
    private void stopRenderStats() {
        synchronized (renderStatsLock) {
            if (executorForRenderStats != null) {
                executorForRenderStats.shutdown();
                executorForRenderStats = null;
            }
            isRenderStatsRunning = false;
        }
    }

    /**
     * Native teardown in a fixed order. The handle check throws if the stream was already
     * released, and release catches that. Observers are then unregistered and their references
     * dropped, and sinks are cleared while the handle is still non-zero so their native removals
     * happen. The native object is released, the cache entry is removed under the old handle, and
     * only then is the handle zeroed.
     */
    private void releaseLocalStreamNativeObjects() {
        checkVloudStreamExists();

        nativeUnRegisterObserver();
        // Clear observer holds and their reference
        for (Long observer : this.nativeObserverHold.nativeObservers) {
            JniCommon.nativeReleaseRef(observer);
        }
        // Clear sinks again in case they were not cleared by native
        this.clearSink();

        nativeRelease();
        VloudStreamManager.getInstance().removeVloudStream(this.nativeVloudStream);
        this.releaseNativeRef();
    }

    /**
     * Only stores the value; nothing in this class reacts to the change.
     */
    public void setStreamState(StreamState streamState) {
        this.streamState = streamState;
    }

    public StreamState getStreamState() {
        return streamState;
    }

    /**
     * Java-side objects are torn down before native ones, in this order: stats and audio-level
     * polling, the logo processor, the beauty processor (also detached from the beauty manager),
     * the default processor, the snapshot sink, the capturer (stopped, then disposed), the video
     * source and the texture helper. Native release runs last, and an IllegalStateException from
     * it is printed and ignored.
     */
    @Override
    public void release() {
        LogUtil.i(TAG, "Release local VloudStream(" + streamId + ") start");

        stopRenderStats();
        stopReportStatus();
        stopGetAudioLevel();
        if (null != videoLogoProcessor) {
            videoLogoProcessor.stop();
            videoLogoProcessor = null;
        }

        if (null != gpuImageProcessor) {
            gpuImageProcessor.stop();
            VloudClient.getVloudBeautyManager().removeObserver(gpuImageProcessor);
            gpuImageProcessor = null;
        }

        if (null != defaultVideoProcessor) {
            defaultVideoProcessor.clearProcessor();
            defaultVideoProcessor = null;
        }

        if (null != snapshotListener) {
            snapshotListener = null;
        }

        if (null != videoSinkForSnapshot) {
            removeRender(videoSinkForSnapshot);
            videoSinkForSnapshot = null;
        }

        if (null != videoCapturer) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // ignore exception when destroying VloudStream
                e.printStackTrace();
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again for callers further up; disposal continues either way.
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }

        if (isVideoSourceAvailable()) {
            videoSource.get().dispose();
            videoSource.set(null);
        }

        if (null != surfaceTextureHelper) {
            surfaceTextureHelper.dispose();
        }

        try {
            this.releaseLocalStreamNativeObjects();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "Release local VloudStream(" + streamId + ") end");
    }

    /**
     * The observer is stored on the proxy returned by VloudClient rather than on this instance,
     * and unregisterObserver sets it back to null there.
     */
    @Override
    public void registerObserver(VloudStreamObserver observer) {
        VloudClient.getVloudStreamObserverProxy().setObserver(observer);
    }

    @Override
    public void unregisterObserver() {
        VloudClient.getVloudStreamObserverProxy().setObserver(null);
    }

    @Override
    public String getStreamId() {
        return this.streamId;
    }

    @Override
    public String getRoomId() {
        return this.roomId;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    /**
     * Throws IllegalStateException when the handle is 0; isScreenShare relies on this to fall back
     * to the id check.
     */
    @Override
    public VloudStreamConfig getConfig() {
        checkVloudStreamExists();
        return nativeGetConfig();
    }

    /**
     * Has no effect for local streams; only remote streams pass the config on to native. The
     * handle check runs first, so a released stream throws even when it is local.
     */
    @Override
    public void setConfig(VloudStreamConfig config) {
        checkVloudStreamExists();
        if (isLocal()) {
            return;
        }

        nativeSetConfig(config);
    }

    /**
     * Returns 0 for a camera capturer, 1 for a screen capturer, and -1 when no capturer is set or
     * it is of any other type.
     */
    @Override
    public int getVideoCaptureType() {
        if (null == videoCapturer) {
            return -1;
        }
        if (videoCapturer instanceof CameraVideoCapturer) {
            return 0;
        } else if (videoCapturer instanceof ScreenCapturerAndroid) {
            return 1;
        }

        return -1;
    }

    /**
     * Picks the layer with the largest pixel area as the source's target format. For layers of
     * 640x360 and 1280x720 the areas are 230400 and 921600, so 1280x720 is used with the config's
     * fps. The strict comparison keeps the first of two layers with equal area. A null config, an
     * empty layer list or only zero-sized layers leaves the source unchanged. videoSource must
     * already be set, and setVideoCapture ensures this by creating it first.
     */
    private void updateTargetFormat() {
        final VloudStreamConfig config = getConfig();
        if (null == config || config.getVideoInfos().size() == 0) {
            return;
        }

        int fps = config.getFps();
        int width = 0;
        int height = 0;

        for (VloudStreamConfig.VideoInfo videoInfo : config.getVideoInfos()) {
            if (videoInfo.getWidth() * videoInfo.getHeight() > width * height) {
                width = videoInfo.getWidth();
                height = videoInfo.getHeight();
            }
        }

        if (width != 0 && height != 0) {
            BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, TAG, "Update target format to " + width + "x"
                    + height + " @ " + fps + "fps");
            videoSource.get().setTargetFormat(width, height, fps);
        }
    }

    /**
     * Builds the capture pipeline in a fixed order. A native source is created using the
     * capturer's screencast flag and wrapped in a VideoSource, then its orientation and target
     * format are set. A texture helper named "CaptureThread" is made on the client's root EGL
     * context, and the processor chain is assembled with the beauty processor ahead of the logo
     * processor. The capturer is initialized with proxyCaptureObserver, and only then is the
     * handle checked and the source attached natively.
     */
    @Override
    public void setVideoCapture(VideoCapturer videoCapturer, int orientationMode) {
        this.videoCapturer = videoCapturer;
        long videoSourcePointer = nativeCreateVideoSource(videoCapturer.isScreencast());
        videoSource = new AtomicReference<>(new VideoSource(videoSourcePointer));
        videoSource.get().setOrientationMode(orientationMode);

        updateTargetFormat();

        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", VloudClient.getRootEglBase().getEglBaseContext());

        videoSource.get().setVideoProcessor(defaultVideoProcessor);
        videoLogoProcessor = new VideoLogoProcessor(videoSourcePointer);
        if (null != surfaceTextureHelper) {
            gpuImageProcessor = new GPUImageProcessor(surfaceTextureHelper.getHandler());
            VloudClient.getVloudBeautyManager().setI420Handler(surfaceTextureHelper.getHandler());
        }
        VloudClient.getVloudBeautyManager().addObserver(gpuImageProcessor);
        VloudClient.getVloudBeautyManager().setYuvConverter(gpuImageProcessor.getYuvConverter());
        if (null != videoFrameListener) {
            gpuImageProcessor.setVideoFrameListener(videoFrameListener);
        }
        defaultVideoProcessor.addProcessor(gpuImageProcessor);
        defaultVideoProcessor.addProcessor(videoLogoProcessor);

        videoCapturer.initialize(surfaceTextureHelper,
                ContextUtils.getApplicationContext(), proxyCaptureObserver);

        checkVloudStreamExists();

        nativeSetVideoSource(videoSourcePointer);
    }

    /**
     * Encodes the mirror mode for native as none 0, horizontal 1, vertical 2 and both 3. Any other
     * value, including null, maps to 0.
     */
    @Override
    public void setVideoEncoderMirror(EncMirrorMode mirrorModel) {
        checkVloudStreamExists();

        int model = 0;
        if (mirrorModel == EncMirrorMode.HORIZON_MIRROR) {
            model = 1;
        } else if (mirrorModel == EncMirrorMode.VERTICAL_MIRROR) {
            model = 2;
        } else if (mirrorModel == EncMirrorMode.HORIZON_VERTICAL_MIRROR) {
            model = 3;
        }

        nativeSetVideoEncoderMirror(model);
    }

    @Override
    public void setVideoInfos(ArrayList<VloudStreamConfig.VideoInfo> videoInfos, int fps) {
        checkVloudStreamExists();
        nativeSetVideoInfos(videoInfos, fps);
    }

    /**
     * Passes rotation as a count of quarter turns: 90 degrees gives 1, 180 gives 2 and 270 gives
     * 3. Anything else, including null, gives 0.
     */
    @Override
    public void setVideoEncoderRotation(EncRotationMode rotation) {
        checkVloudStreamExists();

        int angle = 0;
        if (rotation == EncRotationMode.KVIDEOROTATION_90) {
            angle = 1;
        } else if (rotation == EncRotationMode.KVIDEOROTATION_180) {
            angle = 2;
        } else if (rotation == EncRotationMode.KVIDEOROTATION_270) {
            angle = 3;
        }

        nativeSetVideoEncoderRotation(angle);
    }

    /**
     * Only stores the image; enableVideo and enableVideoTrack apply it when video is switched off.
     * fps is clamped to 5..10, so 3 becomes 5 and 30 becomes 10. With a null image, those methods
     * disable video natively instead.
     */
    @Override
    public void setVideoMuteImage(Bitmap image, int fps) {
        if (fps < 5) {
            fps = 5;
        } else if (fps > 10) {
            fps = 10;
        }
        this.mVideoBitmapFps = fps;
        this.mVideoBitmap = image;
    }

    @Override
    public boolean sendSEIMsg(byte[] data, int payloadType) {
        checkVloudStreamExists();
        return nativeSendSEIMsg(data, payloadType);
    }

    @Override
    public void startLocalAudio(int audioProfile) {
        checkVloudStreamExists();

        nativeStartLocalAudio(audioProfile);
    }

    /**
     * The listener is stored so that a GPU processor created later by setVideoCapture also
     * receives it; an existing processor gets it immediately.
     */
    @Override
    public void setLocalVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
        if (null != gpuImageProcessor) {
            gpuImageProcessor.setVideoFrameListener(videoFrameListener);
        }
    }

    /**
     * Render-stats sampling starts before native status polling. stopReportStatus stops only the
     * native polling, while render stats stop in release or when clearSink runs.
     */
    @Override
    public void startReportStatus() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "startReportStatus");
        startRenderStats();
        checkVloudStreamExists();
        nativeStartGetStatus();
    }

    @Override
    public void stopReportStatus() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "stopReportStatus");
        checkVloudStreamExists();
        nativeStopGetStatus();
    }

    @Override
    public void startGetAudioLevel(int intervalMs) {
        checkVloudStreamExists();

        nativeStartGetAudioLevel(intervalMs);
    }

    @Override
    public void stopGetAudioLevel() {
        checkVloudStreamExists();
        nativeStopGetAudioLevel();
    }

    /**
     * Delegates with 0 for the reserved argument.
     */
    @Override
    public void startBridge(String transConf, int payloadType) {
        startBridge(transConf, payloadType, 0);
    }

    @Override
    public void startBridge(String transConf, int payloadType, int reserved) {
        checkVloudStreamExists();
        nativeStartBridge(transConf, payloadType, reserved);
    }

    @Override
    public void stopBridge() {
        checkVloudStreamExists();
        nativeStopBridge();
    }

    /**
     * Starts the camera at its reported capture format with 5 extra fps, so 1280x720 at 15 fps
     * starts at 20 fps, and then tells native the stream is previewing. A fake camera capturer, or
     * no capturer at all, skips both steps, and a null capture format returns early. Otherwise the
     * method ends by re-attaching the proxy sinks, which restores any that clearVideoSink
     * detached.
     */
    @Override
    public void preview() {
        if (null != videoCapturer) {
            if (!(videoCapturer instanceof VloudFakeCameraCapturer)) {
                VloudVideoCaptureFormat captureFormat = videoCapturer.getCaptureFormat();
                if (null == captureFormat) {
                    LogUtil.e(TAG, "Failed to preview with null VloudVideoCaptureFormat");
                    return;
                }

                videoCapturer.startCapture(captureFormat.width, captureFormat.height,
                        captureFormat.framerate + 5);
                nativePreview();
            }
        }

        initializeProxyVideoSink(streamId);
    }

    /**
     * Capture stops before native is told. Neither step happens without a capturer. If stopCapture
     * is interrupted, nativeUnPreview is skipped and the interrupt flag is set again.
     */
    @Override
    public void unPreview() {
        checkVloudStreamExists();

        try {
            if (null != videoCapturer) {
                videoCapturer.stopCapture();

                nativeUnPreview();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    /**
     * preview runs before nativePublish, so capture from a real camera has been started before
     * native publishes.
     */
    @Override
    public void publish() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "publish");
        checkVloudStreamExists();
        preview();
        nativePublish();
    }

    /**
     * Always stops capture and passes true to native; the overload below lets the caller keep the
     * preview running.
     */
    @Override
    public void unPublish() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "unpublish");
        checkVloudStreamExists();
        unPreview();
        nativeUnPublish(true);
    }

    @Override
    public void unPublish(boolean stopPreviewIfStarted) {
        checkVloudStreamExists();

        if (stopPreviewIfStarted) {
            unPreview();
        }

        nativeUnPublish(stopPreviewIfStarted);
    }

    @Override
    public void subscribe() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "subscribe " + this.streamId);
        checkVloudStreamExists();
        nativeSubscribe();
    }

    /**
     * The snapshot sink is removed before unsubscribing, and a failed removal is printed and
     * ignored. The field is cleared either way, so the next takeSnapshot creates and adds a new
     * sink.
     */
    @Override
    public void unSubscribe() {
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "unsubscribe " + this.streamId);
        checkVloudStreamExists();

        if (null != videoSinkForSnapshot) {
            try {
                removeRender(videoSinkForSnapshot);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            videoSinkForSnapshot = null;
        }

        nativeUnSubscribe();
    }

    @Override
    public void toggleVideoStream(int streamIndex) {
        checkVloudStreamExists();
        nativeToggleVideoStream(streamIndex);
    }

    /**
     * Keeps a '|'-separated list of stream ids in the renderer's resource name. Adding stream "s1"
     * to "view" gives "view|s1". Removing splits on the regex "\|s1" and joins the pieces, so
     * "view|s1|s2" becomes "view" + "|s2" = "view|s2". Sinks that are not a SurfaceViewRenderer
     * are ignored.
     */
    private void addOrRemoveResourceName(VideoSink videoSink, boolean isAdd) {
        if (!(videoSink instanceof SurfaceViewRenderer)) {
            return;
        }

        SurfaceViewRenderer svr = (SurfaceViewRenderer) videoSink;
        // use the registry method because renderer might be added to more than one VloudStream
        String resourceName = svr.getResourceName();
        if (isAdd) {
            resourceName += "|" + streamId;
            svr.setResourceName(resourceName);
        } else {
            String[] names = resourceName.split("\\|" + streamId);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                sb.append(names[i]);
            }
            svr.setResourceName(sb.toString());
        }
    }

    /**
     * Null is rejected. Otherwise the renderer is tagged with this stream id and registered on the
     * proxy that matches its isPreview() flag. removeRender routes on the same flag, so the flag
     * must not change between adding and removing.
     */
    @Override
    public void addRender(VideoSink videoSink) {
        if (null == videoSink) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null for add");
        }

        addOrRemoveResourceName(videoSink, true);
        if (videoSink.isPreview()) {
            proxyVideoSinkPreview.registerSink(videoSink);
        } else {
            proxyVideoSinkNormal.registerSink(videoSink);
        }
    }

    @Override
    public void removeRender(VideoSink videoSink) {
        if (null == videoSink) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null for remove");
        }

        addOrRemoveResourceName(videoSink, false);
        if (videoSink.isPreview()) {
            proxyVideoSinkPreview.unRegisterSink(videoSink);
        } else {
            proxyVideoSinkNormal.unRegisterSink(videoSink);
        }
    }

    /**
     * audioSinks is keyed by identity, so adding the same object twice is ignored while equal but
     * distinct sinks are kept apart; this duplicate check runs before the handle check. Local
     * sinks go to the shared local audio pipe with 0 stored as a placeholder handle. Remote sinks
     * get a native sink handle, which is used later to remove them.
     */
    @Override
    public void addSink(AudioSink audioSink) {
        if (null == audioSink) {
            throw new IllegalArgumentException("The AudioSink is not allowed to be null");
        }

        if (audioSinks.containsKey(audioSink)) {
            return;
        }

        checkVloudStreamExists();

        LogUtil.d(TAG, "Add audio sink("
                + audioSink.hashCode() + ") for " + streamId + ", sink size before add: " + audioSinks.size());
        if (isLocal()) {
            VloudSDKConfig.getLocalAudioPipe().addSink(audioSink);
            audioSinks.put(audioSink, 0L);
        } else {
            audioSinks.put(audioSink, nativeAddAudioSink(audioSink));
        }
    }

    /**
     * A sink that is not in the map does nothing after the handle check. For a stored sink,
     * isLocal decides between removal from the pipe and removal by native handle.
     */
    @Override
    public void removeSink(AudioSink audioSink) {
        checkVloudStreamExists();

        LogUtil.d(TAG, "Remove audio sink for " + streamId
                + ", sink size before remove: " + audioSinks.size());
        Long sinkHandler = audioSinks.remove(audioSink);
        if (null != sinkHandler) {
            if (isLocal()) {
                VloudSDKConfig.getLocalAudioPipe().removeSink(audioSink);
            } else {
                nativeRemoveAudioSink(sinkHandler);
            }
        }
    }

    /**
     * Each proxy pointer is zeroed before its native removal, so even if the removal throws, the
     * proxy counts as detached and initializeProxyVideoSink will attach it again. The Java-side
     * sink lists are cleared even when the handle is already 0.
     */
    private void clearVideoSink() {
        if (this.nativeVloudStream != 0) {
            try {
                long proxyPointer = proxyVideoSinkNormal.getNativeSinkPointer();
                if (proxyPointer != 0) {
                    proxyVideoSinkNormal.setNativeSinkPointer(0);
                    nativeRemoveVideoSink(proxyPointer);
                }
                proxyPointer = proxyVideoSinkPreview.getNativeSinkPointer();
                if (proxyPointer != 0) {
                    proxyVideoSinkPreview.setNativeSinkPointer(0);
                    nativeRemoveVideoSink(proxyPointer);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "Error when clearVideoSink: " + e.getMessage());
                e.printStackTrace();
            }
        }

        proxyVideoSinkNormal.clearSink();
        proxyVideoSinkPreview.clearSink();
    }

    /**
     * Does nothing when there are no sinks or the handle is 0. The map is emptied only after every
     * removal succeeds; an exception leaves it intact and is printed.
     */
    private void clearAudioSink() {
        if (audioSinks.size() == 0 || this.nativeVloudStream == 0) {
            return;
        }

        try {
            LogUtil.d(TAG, "Clear audio sinks (" + audioSinks.size() +
                    ") for " + streamId + ", state=" + streamState);
            // Local stream's pipe is separated with remote pipe
            if (isLocal()) {
                for (AudioSink audioSink : audioSinks.keySet()) {
                    VloudSDKConfig.getLocalAudioPipe().removeSink(audioSink);
                }
            } else {
                for (Long handler : audioSinks.values()) {
                    if (null != handler) {
                        nativeRemoveAudioSink(handler);
                    }
                }
            }

            audioSinks.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears video sinks, then audio sinks, then stops render stats. An IllegalStateException is
     * printed and not rethrown.
     */
    private void clearSink() {
        LogUtil.d(TAG, "clearSink called by native (" + this.userId + ", " + this.streamId + ")");

        try {
            this.clearVideoSink();
            this.clearAudioSink();

            this.stopRenderStats();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the latest render-stats JSON. It is null before the first sampling run and keeps its
     * last value after stopRenderStats.
     */
    private String getVideoEglRenderState() {
        return renderStats;
    }

    @Override
    public void setVolume(double volume) {
        checkVloudStreamExists();
        nativeSetVolume(volume);
    }

    @Override
    public void setRecordVolume(int volume) {
        checkVloudStreamExists();
        nativeSetRecordVolume(volume);
    }

    @Override
    public int getRecordVolume() {
        checkVloudStreamExists();
        return nativeGetRecordVolume();
    }

    @Override
    public void enableAudio(boolean audioEnable) {
        checkVloudStreamExists();
        nativeEnableAudio(audioEnable);
    }

    @Override
    public void enableAudioTrack(boolean audioTrackEnable) {
        checkVloudStreamExists();
        nativeEnableAudioTrack(audioTrackEnable);
    }

    @Override
    public void replaceAudioTrack(boolean replace) {
        checkVloudStreamExists();
        nativeReplaceAudioTrack(replace);
    }

    /**
     * With a mute image set, disabling video leaves native video on and makes the source send the
     * image at mVideoBitmapFps instead. Every other case changes native video state and clears the
     * mute image on the source, so enabling video again removes the image.
     */
    @Override
    public void enableVideo(boolean videoEnable) {
        checkVloudStreamExists();
        if (null != mVideoBitmap && !videoEnable && isVideoSourceAvailable()) {
            videoSource.get().setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
        } else {
            nativeEnableVideo(videoEnable);
            if (isVideoSourceAvailable()) {
                videoSource.get().setVideoMuteImage(null, mVideoBitmapFps);
            }
        }
    }

    /**
     * Follows the same mute-image rule as enableVideo. A real enable or disable also starts or
     * stops capture through preview or unPreview before native changes the track.
     */
    @Override
    public void enableVideoTrack(boolean videoEnable) {
        checkVloudStreamExists();
        if (null != mVideoBitmap && !videoEnable && isVideoSourceAvailable()) {
            videoSource.get().setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
        } else {
            // Start or stop preview along with the video track
            if (videoEnable) {
                preview();
            } else {
                unPreview();
            }
            nativeEnableVideoTrack(videoEnable);
            if (isVideoSourceAvailable()) {
                videoSource.get().setVideoMuteImage(null, mVideoBitmapFps);
            }
        }
    }

    /**
     * Creates a non-screencast native source and swaps in a new AtomicReference holding it. The
     * capturer is re-initialized with proxyCaptureObserver and the source is attached natively.
     * Native then receives 0 when replace is true and the new source pointer otherwise. A capturer
     * must already be set, because it is used without a null check.
     */
    @Override
    public void replaceVideoTrack(boolean replace) {
        checkVloudStreamExists();
        long videoSourcePointer = nativeCreateVideoSource(false);
        videoSource = new AtomicReference<>(new VideoSource(videoSourcePointer));
        videoCapturer.initialize(surfaceTextureHelper,
                ContextUtils.getApplicationContext(), proxyCaptureObserver);
        nativeSetVideoSource(videoSourcePointer);

        nativeReplaceVideoTrack(replace ? 0L : videoSourcePointer);
    }

    @Override
    public boolean isAudioEnable() {
        checkVloudStreamExists();
        return nativeIsAudioEnable();
    }

    @Override
    public boolean isVideoEnable() {
        checkVloudStreamExists();
        return nativeIsVideoEnable();
    }

    @Override
    public boolean isLocal() {
        return this.isLocal;
    }

    @Override
    public boolean hasVideo() {
        checkVloudStreamExists();
        return nativeHasVideo();
    }

    @Override
    public boolean hasAudio() {
        checkVloudStreamExists();
        return nativeHasAudio();
    }

    @Override
    public String getBridgeUrl() {
        checkVloudStreamExists();
        return nativeGetBridgeUrl();
    }

    // Write byte[] to file,path is destination path
    void writeFile(byte[] buffer, String path) {
        // Creates the file when it is missing and otherwise overwrites its content, since
        // FileOutputStream opens without append. Errors are printed rather than thrown, and the
        // stream is closed in finally.
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    LogUtil.e(TAG, "create file failed");
                }
            }
            fos = new FileOutputStream(file);
            fos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Uses the bitmap's own size as the display size.
     */
    @Override
    public void addImageLogo(String layerId, Bitmap bitmap, int showX, int showY, double alpha) {
        addImageLogo(layerId, bitmap, showX, showY, bitmap.getWidth(), bitmap.getHeight(), alpha);
    }

    /**
     * Starts the logo processor if one exists and copies the bitmap's raw pixels into a heap
     * buffer sized by getByteCount. Its array goes to native with both the source size and the
     * display size. Alpha in 0..1 is scaled to a byte: 0.5 gives 127 (127.5 truncated), and 1.0
     * gives 255, which Java stores as byte -1 with bits 0xFF.
     */
    @Override
    public void addImageLogo(String layerId, Bitmap bitmap, int showX, int showY
            , int showWidth, int showHeight, double alpha) {
        checkVloudStreamExists();
        if (null != videoLogoProcessor) {
            videoLogoProcessor.start();
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        nativeAddImageLogo(layerId, buffer.array(), showX, showY, bitmap.getWidth(),
                bitmap.getHeight(), showWidth, showHeight, (byte) (255 * alpha));
    }

    /**
     * A null or empty font path means a default font created through FontUtils, and an explicit
     * path must exist. Either failure throws IOException before the text reaches native. Alpha is
     * scaled the same way as in addImageLogo.
     */
    @Override
    public void addTextLogo(String layerId, String text, String fontFile, int showX, int showY,
                            int fontByteSize, int fontColor
            , double alpha) throws IOException {
        checkVloudStreamExists();
        if (null != videoLogoProcessor) {
            videoLogoProcessor.start();
        }

        if (null == fontFile || fontFile.isEmpty()) {
            fontFile = FontUtils.createDefaultFont(ContextUtils.getApplicationContext());
            if (fontFile == null) {
                throw new IOException("can't create default font file.");
            }
        } else if (!new File(fontFile).exists()) {
            throw new IOException("font file does not exist.");
        }
        nativeAddTextLogo(layerId, text, fontFile, showX, showY, fontByteSize, fontColor, (byte) (255 * alpha));
    }

    @Override
    public void removeLogo(String layerId) {
        checkVloudStreamExists();
        nativeRemoveLogo(layerId);
    }

    @Override
    public void requestKeyframe() {
        checkVloudStreamExists();
        nativeRequestKeyframe();
    }

    /**
     * Each call replaces the listener and re-arms requestSnapshot, while the capture sink itself
     * is added only once, as a preview sink. The next frame that sink receives is JPEG-encoded at
     * quality 100, decoded to a Bitmap and passed to the listener. The flag then drops, so later
     * frames are ignored until the next request.
     */
    @Override
    public void takeSnapshot(VloudStreamSnapshotListener vloudStreamSnapshotListener) {
        LogUtil.d(TAG, "takeSnapshot, current listener: "
                + vloudStreamSnapshotListener + "last listener: " + snapshotListener);
        snapshotListener = vloudStreamSnapshotListener;
        requestSnapshot = true;
        // AVOID adding repeat video sink, will be removed in #unSubscribe or #release
        if (null == videoSinkForSnapshot) {
            videoSinkForSnapshot = new VideoSink() {
                @Override
                public void onFrame(VideoFrame videoFrame) {
                    if (requestSnapshot && null != snapshotListener) {
                        byte[] jpegData = BRTCUtils.videoFrameToJpegByteArray(videoFrame, 100);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
                        snapshotListener.onResult(bitmap);
                        LogUtil.d(TAG, "takeSnapshot.onResult, snapshotListener: " + snapshotListener);
                        requestSnapshot = false;
                    }
                }

                @Override
                public boolean isPreview() {
                    return true;
                }
            };

            addRender(videoSinkForSnapshot);
        } else {
            LogUtil.e(TAG, "videoSinkForSnapshot is not null");
        }
    }

    /**
     * A stream counts as screen share when its config type is SCREEN or its id contains "screen-".
     * Only the id check is used when the config is null or when getConfig throws because the
     * handle is 0, so this still answers after release.
     */
    @Override
    public boolean isScreenShare() {
        try {
            if (null == getConfig()) {
                return streamId.contains("screen-");
            }
            return (getConfig().getVideoStreamType() == VloudStreamConfig.VideoStreamType.SCREEN ||
                    streamId.contains("screen-"));
        } catch (IllegalStateException e) {
            return streamId.contains("screen-");
        }
    }

    /**
     * Drops one native reference and zeroes the handle; afterwards every method that checks the
     * handle throws.
     */
    @Override
    public void dispose() {
        checkVloudStreamExists();
        JniCommon.nativeReleaseRef(this.nativeVloudStream);
        this.nativeVloudStream = 0;
    }

    /**
     * Guard run before native calls that need the handle. It turns use after release or dispose
     * into an IllegalStateException.
     */
    private void checkVloudStreamExists() {
        if (this.nativeVloudStream == 0) {
            throw new IllegalStateException("nativeVloudStream had been destroyed");
        }
    }

    /**
     * Static because no handle exists yet; the result becomes the handle stored by the local
     * constructor.
     */
    private native static long nativeCreate(VloudStreamConfig config);

    private native long nativeAddAudioSink(final AudioSink sink);

    private native void nativeAddImageLogo(String layerId, byte[] bitmapBytes, int bitmapX,
                                           int bitmapY, int bitmapWidth, int bitmapHeight,
                                           int showWidth, int showHeight, byte alpha);

    private native void nativeAddTextLogo(String layerId, String text, String fontFile, int textX,
                                          int textY, int fontByteSize, int fontColor, byte alpha);

    private native long nativeAddVideoSink(VideoSink videoSink);

    private native void nativeCache(long handler);

    /**
     * Static; the returned pointer is wrapped by VideoSource and later passed to
     * nativeSetVideoSource.
     */
    private native static long nativeCreateVideoSource(boolean isScreencast);

    private native void nativeEnableAudio(boolean audioEnable);

    private native void nativeEnableAudioTrack(boolean audioTrackEnable);

    private native void nativeEnableVideo(boolean videoEnable);

    private native void nativeEnableVideoTrack(boolean videoTrackEnable);

    private native String nativeGetBridgeUrl();

    private native VloudStreamConfig nativeGetConfig();

    private native int nativeGetRecordVolume();

    private native String nativeGetRoomId();

    private native String nativeGetStreamId();

    private native String nativeGetUserId();

    private native boolean nativeHasAudio();

    private native boolean nativeHasVideo();

    private native boolean nativeIsAudioEnable();

    private native boolean nativeIsLocal();

    private native boolean nativeIsVideoEnable();

    private native void nativePreview();

    private native void nativePublish();

    private native NativeObserverHold nativeRegisterObserver(long observer);

    private native void nativeRelease();

    private native Map nativeRelationalMap();

    private native void nativeRemoveAudioSink(long audioSinkHandler);

    private native void nativeRemoveLogo(String layerId);

    private native void nativeRemoveVideoSink(long videoSinkHandler);

    private native void nativeReplaceAudioTrack(boolean replace);

    private native void nativeReplaceVideoTrack(long videoSourcePointer);

    private native void nativeRequestKeyframe();

    private native boolean nativeSendSEIMsg(byte[] data, int payloadType);

    private native void nativeSetConfig(VloudStreamConfig config);

    private native void nativeSetRecordVolume(int volume);

    private native void nativeSetVideoEncoderMirror(int mirrorModel);

    private native void nativeSetVideoInfos(ArrayList<VloudStreamConfig.VideoInfo> videoInfos, int fps);

    private native void nativeSetVideoEncoderRotation(int angle);

    private native void nativeSetVideoSource(long videoSourceHandler);

    private native void nativeSetVolume(double volume);

    private native void nativeStartBridge(String transConf, int payloadType, int reserved);

    private native void nativeStartGetAudioLevel(int intervalMs);

    private native void nativeStartGetStatus();

    private native void nativeStartLocalAudio(int audioProfile);

    private native void nativeStopBridge();

    private native void nativeStopGetAudioLevel();

    private native void nativeStopGetStatus();

    private native void nativeSubscribe();

    private native void nativeToggleVideoStream(int streamIndex);

    private native void nativeUnPreview();

    private native void nativeUnPublish(boolean stopPreviewIfStarted);

    private native void nativeUnRegisterObserver();

    private native void nativeUnSetVideoCapture();

    private native void nativeUnSubscribe();

    /**
     * Callbacks for the first audio and video frames received or sent. The streamType overload of
     * onSendFirstLocalVideoFrame has a no-op default, so implementers need only the deprecated
     * form.
     */
    interface FirstFrameObserver {
        void onFirstAudioFrame(VloudStream stream, long timestamp);

        void onFirstVideoFrame(VloudStream stream, long timestamp, int width, int height);

        void onSendFirstLocalAudioFrame();

        @Deprecated
        void onSendFirstLocalVideoFrame();

        default void onSendFirstLocalVideoFrame(int streamType) {}
    }

    /**
     * Stream-level events such as SEI messages, state and connection changes, failures and stats
     * reports, each passed the stream it concerns.
     */
    interface StreamInfoObserver {
        void onRecvSEIMsg(VloudStream stream, byte[] data);

        void onStreamAVStateChange(VloudStream stream, boolean audioEnable, boolean videoEnable);

        void onStreamAudioReport(VloudStream stream, VloudStatsReport report);

        void onStreamBridgeStateChange(VloudStream stream, boolean bridging);

        void onStreamConnectionChange(VloudStream stream, ConnectionState state);

        void onStreamFailed(VloudStream stream, int code, String message);

        void onStreamReport(VloudStream stream, VloudStatsReport report);

        void onStreamStateChange(VloudStream stream, StreamState state);

        void onVideoSwitch(VloudStream stream, boolean enable);
    }

    /**
     * Reports a stream's audio track being added or removed.
     */
    interface StreamAudioTrackObserver {
        void onAudioTrackAdded(VloudStream stream);

        void onAudioTrackRemoved(VloudStream stream);
    }

    /**
     * Reports a stream's video track being added or removed.
     */
    interface StreamVideoTrackObserver {
        void onVideoTrackAdded(VloudStream stream);

        void onVideoTrackRemoved(VloudStream stream);
    }

    public enum StreamState {
        CLOSE,
        PREVIEW,
        PUBLISH,
        SUBSCRIBE,
        STREAM_ADDED,
        STREAM_REMOVED,
        UN_SUBSCRIBE,
        UN_PUBLISH,
        UN_PREVIEW;

        /**
         * Maps a native index by declaration order, so native must use the same order. For
         * example, 0 is CLOSE, 2 is PUBLISH and 8 is UN_PREVIEW, and any index outside 0..8 throws
         * ArrayIndexOutOfBoundsException.
         */
        static StreamState fromNativeIndex(int nativeIndex) {
            return values()[nativeIndex];
        }
    }

    public enum ConnectionState {
        INITED,
        CONNECTING,
        FAILED,
        DISCONNECTED,
        CONNECTED,
        CLOSED;

        /**
         * Uses the same ordinal mapping: 0 is INITED through 5 for CLOSED, and 4 is CONNECTED. Any
         * other index throws ArrayIndexOutOfBoundsException.
         */
        static ConnectionState fromNativeIndex(int nativeIndex) {
            return values()[nativeIndex];
        }
    }
}
