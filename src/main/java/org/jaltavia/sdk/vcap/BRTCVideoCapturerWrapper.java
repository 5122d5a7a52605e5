/*
 * Base class for capture sources. The constructor starts a capture-thread texture helper on the
 * core's shared EGL context. It asks the core service for a native video source, holds that source
 * in an atomic reference and attaches a default processor to it. Subclasses drive capture through
 * startCapture and stopCapture and feed capture events into proxyCaptureObserver. That observer
 * records whether capture has started and relays events and frames to the source's own observer.
 * destroy() disposes the source and clears the reference under the same lock that the frame path
 * takes.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import com.baijiayun.CapturerObserver;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.video.DefaultVideoProcessor;

abstract public class BRTCVideoCapturerWrapper {

  private static final String TAG = "VideoCapturerWrapper";

  protected Context context;
  protected boolean isCaptureStarted;
  /**
   * Placeholder value that createUniqueId() is expected to overwrite during construction.
   */
  protected String capturerUniqueId = "CapturerUniqueId";
  protected SurfaceTextureHelper surfaceTextureHelper;
  protected AtomicReference<VideoSource> videoSource;
  protected DefaultVideoProcessor defaultVideoProcessor;

  /**
   * Capturers report to this observer rather than to the source directly, so that isCaptureStarted
   * stays current and frames stop once the source is gone.
   */
  protected final CapturerObserver proxyCaptureObserver = new CapturerObserver() {

    @Override
    public void onCapturerStarted(boolean success) {
      isCaptureStarted = true;
      if (videoSource.get() != null) {
        videoSource.get().getCapturerObserver().onCapturerStarted(success);
      }
    }

    @Override
    public void onCapturerStopped() {
      isCaptureStarted = false;
      if (videoSource.get() != null) {
        videoSource.get().getCapturerObserver().onCapturerStopped();
      }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
      // 把画面帧转发给 C++ 层的 videoSource, 由 videoSource 发给 webRTC
      synchronized (videoSource) {
        VideoSource source = videoSource.get();
        if (source != null) {
          source.getCapturerObserver().onFrameCaptured(videoFrame);
        }
      }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, boolean b) {
      synchronized (videoSource) {
        VideoSource source = videoSource.get();
        if (source != null) {
          source.getCapturerObserver().onFrameCaptured(videoFrame, b);
        }
      }
    }
  };

  public BRTCVideoCapturerWrapper(Context _context, boolean isScreencast) {
    this.context = _context;

    // This runs from the superclass constructor, so a subclass override executes before that
    // subclass's own field initialisers have run.
    createUniqueId();

    surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",
        BRTCCoreService.getEglBaseContext());

    long videoSourcePointer = BRTCCoreService.createVideoSource(isScreencast);
    videoSource = new AtomicReference<>(new VideoSource(videoSourcePointer));

    defaultVideoProcessor = new DefaultVideoProcessor();
    videoSource.get().setVideoProcessor(defaultVideoProcessor);

    LogUtil.i(TAG, "New VideoCapturerWrapper created: " + this.capturerUniqueId);
  }

  /**
   * Hook that the factory calls after construction and before registration; by default it does
   * nothing.
   */
  protected void init(){

  }

  abstract public void createUniqueId();

  public String getCapturerUniqueId() {
    return capturerUniqueId;
  }

  abstract public void startCapture(int width, int height, int fps);

  abstract public void stopCapture();

  /**
   * Disposing the source and clearing the reference inside the lock makes a second call a no-op.
   */
  public void destroy() {
    // native VideoSource dispose
    if (videoSource != null) {
      synchronized (videoSource) {
        if (videoSource.get() != null) {
          videoSource.get().dispose();
          videoSource.set(null);
        }
      }
    }
  }

  /**
   * Must be called before destroy(), because afterwards the reference holds null and this call
   * throws NullPointerException.
   */
  public long getNativeVideoSourcePointer() {
    return videoSource.get().getNativeVideoSourcePointer();
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return super.equals(obj);
  }

  /**
   * Reflects the most recent start or stop event received by the proxy observer, not a request to
   * start.
   */
  public boolean isCaptureStarted() {
    return isCaptureStarted;
  }
}
