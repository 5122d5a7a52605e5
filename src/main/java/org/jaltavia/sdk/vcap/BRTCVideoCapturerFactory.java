/*
 * Builds a video capture wrapper for a requested capture type and keeps each one in a map keyed by
 * its unique id, so that one call to destroy() can tear them all down. CAMERA and SCREEN get
 * concrete wrappers, which are initialised before they are stored. Any other type is reported
 * through the optional error callback and yields null.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class BRTCVideoCapturerFactory {

  private static final String TAG = "VideoCapturerFactory";

  public interface ErrorCallback {

    void onError(String error);

  }

  public enum VideoCaptureType {
    CAMERA, SCREEN, FILE, CUSTOM
  }

  private Context context;
  private ConcurrentHashMap<String, BRTCVideoCapturerWrapper> videoCapturers = new ConcurrentHashMap<>();

  public BRTCVideoCapturerFactory(Context _context) {
    this.context = _context;
  }

  public BRTCVideoCapturerWrapper createVideoCapturer(VideoCaptureType captureType, ErrorCallback errorCallback) {
    BRTCVideoCapturerWrapper videoCapturerWrapper = null;

    switch (captureType) {
      case CAMERA:
        videoCapturerWrapper = new BRTCCameraCaptureWrapper(context);
        break;
      case SCREEN:
        videoCapturerWrapper = new BRTCScreenCaptureWrapper(context);
        break;
      case CUSTOM:
      // FILE also falls through to here, and a null callback is allowed, so in that case the
      // caller only sees a null return.
      default:
        if(null != errorCallback){
          errorCallback.onError("Sorry, capture type: " + captureType + " has not been implemented yet.");
        }
        break;
    }

    // init() runs before the wrapper is registered, so the map only ever holds wrappers that have
    // already been initialised.
    if(null != videoCapturerWrapper) {
      videoCapturerWrapper.init();
      // A wrapper whose id is already in the map replaces the earlier entry.
      videoCapturers.put(videoCapturerWrapper.getCapturerUniqueId(), videoCapturerWrapper);
    }

    return videoCapturerWrapper;

  }

  public void destroy() {
    for (BRTCVideoCapturerWrapper capturerWrapper : videoCapturers.values()) {
      capturerWrapper.destroy();
    }
    // Clearing the map after the loop lets the factory register new wrappers again once destroy()
    // has run.
    videoCapturers.clear();
  }

}
