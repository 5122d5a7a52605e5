/*
 * Creates and drives a camera capturer for a context. getCameraCapture is the entry point: with
 * camera permission it builds a real capturer once and reuses it, and without permission it hands
 * out a fake capturer and sets isCameraFake. Creation picks an enumerator (the API named through
 * setCameraEnumerator when it is recognised, else Camera2 when supported, else Camera1). It then
 * chooses a device by preferred id, then by facing, then the first name, and registers handlers
 * that forward camera events to the listener. The chosen device's formats are de-duplicated and
 * sorted by area, and they become the size list used by getClosestSizeByResolution. Facing,
 * preferred id and enumerator type must be set before creation to take effect, and the control
 * methods return neutral defaults while no capturer exists.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Logging;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VloudFakeCameraCapturer;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jaltavia.webrtc.sdk.BRTCUtils;

/**
 * <h1>Camera capture device wrapper</h1>
 */
public class CameraCaptureWrapper {
    private final static String TAG = "CameraCaptureWrapper";
    /**
     * Formats of the selected camera, appended at creation, then de-duplicated and sorted
     * ascending by pixel area.
     */
    private List<CameraEnumerationAndroid.CaptureFormat> cameraFormatList = new ArrayList<>();
    /**
     * Filled by formatCameraSize from cameraFormatList; stays empty until a real capturer has been
     * created.
     */
    private List<Size> cameraSize = new ArrayList<>();
    private CameraVideoCapturer cameraCapturer;
    private CameraEnumerator cameraEnumerator;
    private Context context;
    private CameraFacing cameraFacing = CameraFacing.FRONT;
    /**
     * Empty means no preference; compared case-insensitively against the enumerator's device
     * names.
     */
    private String preferredCameraId = "";
    /**
     * Empty until a device is chosen at creation; later overwritten by onCameraOpened and
     * onCameraSwitchDone, and compared by switchCameraWithId.
     */
    private String selectedCameraName = "";
    private CameraDeviceEventListener eventListener;
    /**
     * Case-insensitive camera1 or camera2 picks that API; null or empty skips the explicit choice,
     * and any other value falls back to automatic selection.
     */
    private String cameraEnumType;
    private boolean cameraToTexture;
    /**
     * True while getCameraCapture is returning a VloudFakeCameraCapturer because camera permission
     * is missing.
     */
    private boolean isCameraFake = false;

    /**
     * <h2>Camera Facing</h2>
     */
    public enum CameraFacing {
        /**
         * getId yields 0 for FRONT and 1 for BACK, and toString yields the name.
         */
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        /**
         * <p>Camera facing ID</p>
         */
        private int id;
        /**
         * <p>Camera facing name</p>
         */
        private String type;

        CameraFacing(int index, String cameraType) {
            this.id = index;
            this.type = cameraType;
        }

        @Override
        public String toString() {
            return this.type;
        }

        public int getId() {
            return this.id;
        }
    }

    /**
     * Receives events forwarded from the capturer's event handler and from cameraSwitchHandler;
     * each forward is skipped while no listener is set.
     */
    public interface CameraDeviceEventListener {
        void onCameraOpened();
        void onCameraClosed();
        void onFirstFrameAvailable();
        void onCameraError(String errorDescription);
        void onCameraDisconnected();
        void onCameraFreezed(String errorDescription);
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String errorDescription);
    }

    public CameraCaptureWrapper(Context context) {
        this.context = context;
    }

    /**
     * Disposes the capturer but keeps the reference, so a later getCameraCapture sees a non-null,
     * non-fake capturer and returns it instead of building a new one.
     */
    public synchronized void stopCapture() {
        if (cameraCapturer != null) {
            cameraCapturer.dispose();
        }
    }

    /**
     * Clearing enumerator and capturer makes the next getCameraCapture enumerate and create again;
     * selectedCameraName is kept, and the listener must be set again.
     */
    public synchronized void dispose() {
        LogUtil.i(TAG, "dispose CameraCaptureWrapper");
        stopCapture();
        cameraEnumerator = null;
        cameraCapturer = null;
        eventListener = null;
    }

    /**
     * Read when a capturer is created and by enableTorch; onCameraSwitchDone overwrites it with
     * the facing actually reached.
     */
    public void setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    /**
     * Set prefer camera (by name) when create camera capturer
     * @param cameraId Device name
     */
    public void setPreferredCameraId(String cameraId) {
        this.preferredCameraId = cameraId;
    }

    public void setCameraDeviceListener(CameraDeviceEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Only stored; it takes effect at the next creation while no enumerator exists, and toTexture
     * applies only to the Camera1 choice.
     */
    public void setCameraEnumerator(String cameraType, boolean toTexture) {
        cameraEnumType = cameraType;
        cameraToTexture = toTexture;
    }

    public boolean isCameraFake() {
        return isCameraFake;
    }

    /**
     * <p>Camera capture Factory for create camera capture device</p>
     * @return VideoCapturer
     */
    public VideoCapturer getCameraCapture() {
        // Permission is checked on each call. Example: without permission the fake is returned
        // with isCameraFake true; once permission is granted, the next call replaces the fake with
        // a real capturer.
        if (BRTCUtils.hasCameraPermission(context)) {
            if (cameraCapturer == null || cameraCapturer instanceof VloudFakeCameraCapturer) {
                createCameraCapturer();
            }
            isCameraFake = false;
        } else {
            cameraCapturer = new VloudFakeCameraCapturer();
            isCameraFake = true;
        }

        return cameraCapturer;
    }

    /**
     * <p>Match the closet supported resolution by target width and height</p>
     *
     * @param width  Target width
     * @param height Target height
     * @return Closest supported size, or the target size if no size is known
     */
    public Size getClosestSizeByResolution(int width, int height) {
        // With no known sizes the request is echoed back, e.g. 1280x720 returns 1280x720.
        if (cameraSize.isEmpty()) {
            return new Size(width, height);
        }
        return CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, width, height);
    }

    /**
     * <p>Toggle the camera facing to reverse mode, don't forget to check the facing after the switch
     * has completed successfully.</p>
     */
    public boolean switchCamera() {
        // True only means the switch was requested; the outcome arrives through
        // cameraSwitchHandler, which updates facing and selected name.
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(cameraSwitchHandler);
            return true;
        }

        return false;
    }

    public boolean switchCameraWithId(String cameraDeviceId) {
        LogUtil.i(TAG, "Want to switch camera from [" + selectedCameraName + "] to [" + cameraDeviceId + "] for " + cameraCapturer);
        // Compared case-insensitively, so asking for the already selected device, even in
        // different case, returns false without calling the capturer.
        if (cameraCapturer != null && selectedCameraName.compareToIgnoreCase(cameraDeviceId) != 0) {
            cameraCapturer.switchCamera(cameraSwitchHandler, cameraDeviceId);
            return true;
        } else {
            LogUtil.w(TAG, "CameraCapture has not ready, or current select camera(" +
                    selectedCameraName + ") does not need to switch. [" + cameraDeviceId +"]");
        }

        return false;
    }

    public void setZoom(int zoom) {
        if (cameraCapturer != null) {
            cameraCapturer.setZoom(zoom);
        }
    }

    public boolean isCameraZoomSupported() {
        return cameraCapturer != null && cameraCapturer.isCameraZoomSupported();
    }

    public float getCameraZoomMaxRatio() {
        return cameraCapturer == null ? 0 : cameraCapturer.getCameraZoomMaxRatio();
    }

    public boolean isCameraTorchSupported() {
        return cameraCapturer != null && cameraCapturer.isCameraTorchSupported();
    }

    public boolean enableTorch(boolean enable) {
        // Refused from the stored facing alone, without asking the capturer.
        if (cameraFacing == CameraFacing.FRONT) {
            return false;
        }

        return cameraCapturer != null && cameraCapturer.enableTorch(enable);
    }

    public boolean isCameraAutoFocusEnable() {
        return cameraCapturer != null && cameraCapturer.isAutoFocusEnable();
    }

    public int enableCameraAutoFocus(boolean enable) {
        // Zero when there is no capturer; otherwise the capturer's own result.
        return cameraCapturer == null ? 0 : cameraCapturer.enableCameraAutoFocus(enable);
    }

    public int setFocusPosition(int x, int y) {
        // Zero when there is no capturer; otherwise the capturer's own result for the given
        // coordinates.
        return cameraCapturer == null ? 0 : cameraCapturer.setCameraFocusPosition(x, y);
    }

    public void setForceOrientation(int rotation) {
        if (cameraCapturer != null) {
            cameraCapturer.setForceOrientation(rotation);
        }
    }

    /**
     * Runs only when cameraEnumType is non-empty and keeps any existing enumerator. An
     * unrecognised type logs and returns false, so creation falls back to automatic selection.
     */
    private boolean preCreateCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (cameraEnumType.equalsIgnoreCase("camera1")) {
                cameraEnumerator = new Camera1Enumerator(cameraToTexture);
                LogUtil.i(TAG, "PreSelection Use Camera1 API.(toTexture: " + cameraToTexture +")");
            } else if (cameraEnumType.equalsIgnoreCase("camera2")) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "PreSelection Use Camera2 API.");
            } else {
                LogUtil.i(TAG, "PreSelection Use " + cameraEnumType + " API is not support");
            }
        }

        return cameraEnumerator != null;
    }


    /**
     * Automatic choice: Camera2 when supported, else Camera1 with texture output; an enumerator
     * already made by preCreateCameraEnumerator is kept.
     */
    private boolean createCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (Camera2Enumerator.isSupported(context)) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "Use Camera2 API.");
            } else {
                cameraEnumerator = new Camera1Enumerator(true);
                LogUtil.i(TAG, "Does not support Camera2 API, use Camera1 instead");
            }
        }

        return cameraEnumerator != null;
    }

    private boolean createCameraCapturer() {
        // A real capturer is reused; only a missing or fake one leads to creation.
        if (cameraCapturer != null && !(cameraCapturer instanceof VloudFakeCameraCapturer)) {
            return true;
        }

        // Without permission the error is reported and nothing changes, so cameraCapturer stays as
        // it was.
        if (!BRTCUtils.hasCameraPermission(context)) {
            BRTCUtils.reportAndLogout(
                    Logging.Severity.LS_ERROR, TAG,
                    "Failed to create camera capture because insufficient permissions");
            return false;
        }

        //外部设置相机的api
        if (cameraEnumType != null && !cameraEnumType.equals("")) {
            if (!preCreateCameraEnumerator()) {
                LogUtil.w(TAG, "Prepare selection camera: " + cameraEnumType +
                        "(toTexture: " + cameraToTexture + ") is not support, Use the default creation method");
            }
        }

        if (!createCameraEnumerator()) {
            LogUtil.w(
                    TAG, "Failed to create camera capture because CameraEnumerator is null object");
            return false;
        }

        // With no devices listed, creation stops and cameraCapturer keeps its previous value, null
        // or the fake.
        if (cameraEnumerator.getDeviceNames().length == 0) {
            LogUtil.e(
                    TAG, "Failed to create camera capture because not found any camera device name");
            return false;
        }

        String[] cameraNames = cameraEnumerator.getDeviceNames();
        for (String name : cameraNames) {
            LogUtil.i(TAG, "Found camera device name: " + name);
        }


        // First, try to find prefer camera id
        if (!preferredCameraId.isEmpty()) {
            for (String name : cameraNames) {
                if (name.compareToIgnoreCase(preferredCameraId) == 0) {
                    selectedCameraName = preferredCameraId;
                    break;
                }
            }
        }

        // We have no prefer camera id, try with facing value
        if (selectedCameraName.isEmpty()) {
            LogUtil.i(TAG, "Create camera capture with facing " + cameraFacing.toString());
            for (String name : cameraNames) {
                if (cameraFacing == CameraFacing.FRONT && cameraEnumerator.isFrontFacing(name)) {
                    selectedCameraName = name;
                    break;
                } else if (cameraFacing == CameraFacing.BACK && cameraEnumerator.isBackFacing(name)) {
                    selectedCameraName = name;
                    break;
                }
            }
        }

        // Example: facing BACK on a device that lists only front cameras ends up with
        // cameraNames[0].
        if (selectedCameraName.isEmpty()) {
            LogUtil.w(TAG, "Not found camera device name by facing(" +
                    cameraFacing.toString() + "), use the first one");
            selectedCameraName = cameraNames[0];
        }

        LogUtil.i(TAG, "Select camera (" + selectedCameraName + "), facing: " + cameraFacing.toString());

        // Error, disconnect and close drop the enumerator so the next creation enumerates again;
        // opened records the name the capturer really opened.
        cameraCapturer = cameraEnumerator.createCapturer(
                selectedCameraName,
                new CameraVideoCapturer.CameraEventsHandler() {
                    @Override
                    public void onCameraError(String errorDescription) {
                        cameraEnumerator = null;
                        if (eventListener != null) {
                            eventListener.onCameraError(errorDescription);
                        }
                    }

                    @Override
                    public void onCameraDisconnected() {
                        cameraEnumerator = null;
                        if (eventListener != null) {
                            eventListener.onCameraDisconnected();
                        }
                    }

                    @Override
                    public void onCameraFreezed(String errorDescription) {
                        if (eventListener != null) {
                            eventListener.onCameraFreezed(errorDescription);
                        }
                    }

                    @Override
                    public void onCameraOpening(String cameraName) {
                    }

                    @Override
                    public void onCameraOpened(String cameraName) {
                        LogUtil.i(TAG, "Camera opened: " + cameraName);
                        selectedCameraName = cameraName;

                        if (eventListener != null) {
                            eventListener.onCameraOpened();
                        }
                    }

                    @Override
                    public void onFirstFrameAvailable() {
                        if (eventListener != null) {
                            eventListener.onFirstFrameAvailable();
                        }
                    }

                    @Override
                    public void onCameraClosed() {
                        cameraEnumerator = null;
                        if (eventListener != null) {
                            eventListener.onCameraClosed();
                        }
                    }
                });

        // Formats are read for the selected name and appended to those already held.
        for (CameraEnumerationAndroid.CaptureFormat support : cameraEnumerator.getSupportedFormats(selectedCameraName)) {
            cameraFormatList.add(support);
        }

        // remove repeat resolution
        removeRepeatFormat();
        // sort
        sortCaptureFormat();
        // collect supported sizes
        formatCameraSize();

        return cameraCapturer != null;
    }

    /**
     * Facing and selected name are updated before the listener runs, so getCameraFacing already
     * reflects the new camera inside onCameraSwitchDone.
     */
    private final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(String cameraId, boolean isFrontCamera) {
            LogUtil.i(TAG, "onCameraSwitchDone: " + cameraId + ", isFrontCamera: " + isFrontCamera);
            cameraFacing = isFrontCamera ? CameraFacing.FRONT : CameraFacing.BACK;
            selectedCameraName = cameraId;

            if (eventListener != null) {
                eventListener.onCameraSwitchDone(isFrontCamera);
            }
        }

        @Override
        public void onCameraSwitchError(String errorDescription) {
            if (eventListener != null) {
                eventListener.onCameraSwitchError(errorDescription);
            }
        }
    };


    /**
     * Treats WxH and HxW as the same resolution and keeps the earlier entry, ignoring frame rate,
     * and restarts the scan after each removal. Example: [1280x720, 640x480, 720x1280] becomes
     * [1280x720, 640x480].
     */
    private void removeRepeatFormat() {
        for (int i = 0; i < cameraFormatList.size(); i++) {
            for (int j = i + 1; j < cameraFormatList.size(); j++) {
                if ((cameraFormatList.get(i).width == cameraFormatList.get(j).width &&
                        cameraFormatList.get(i).height == cameraFormatList.get(j).height) ||
                        (cameraFormatList.get(i).width == cameraFormatList.get(j).height &&
                                cameraFormatList.get(i).height == cameraFormatList.get(j).width)) {
                    cameraFormatList.remove(j);
                    removeRepeatFormat();
                }
            }
        }
    }

    /**
     * Exchange sort ascending by width*height. Example: [1280x720, 640x480, 320x240] becomes
     * [320x240, 640x480, 1280x720].
     */
    private void sortCaptureFormat() {
        for (int i = 0; i < cameraFormatList.size(); i++) {
            for (int j = i + 1; j < cameraFormatList.size(); j++) {
                if (cameraFormatList.get(i).width * cameraFormatList.get(i).height >
                        cameraFormatList.get(j).width * cameraFormatList.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat max = cameraFormatList.get(i);
                    cameraFormatList.set(i, cameraFormatList.get(j));
                    cameraFormatList.set(j, max);
                }
            }
        }
    }

    /**
     * Appends one Size per format in sorted order, logs each with its fps range, and returns the
     * field list itself.
     */
    private List<Size> formatCameraSize() {
        if (cameraFormatList == null || cameraFormatList.isEmpty()) {
            return cameraSize;
        }

        for (int i = 0; i < cameraFormatList.size(); i++) {
            Size size = new Size(cameraFormatList.get(i).width, cameraFormatList.get(i).height);
            LogUtil.i(TAG, "Camera size: [" + size.width + "x" + size.height +
                    ", fps range: [" + cameraFormatList.get(i).framerate.min + "~" + cameraFormatList.get(i).framerate.max +  "]");
            cameraSize.add(size);
        }

        return cameraSize;
    }

    /**
     * Empty before creation, or after dispose or a close, error or disconnect callback has dropped
     * the enumerator.
     */
    public String[] getCameraNames() {
        if (cameraEnumerator != null) {
            return cameraEnumerator.getDeviceNames();
        }
        return new String[0];
    }

    /**
     * Queries the current enumerator for any device id, not only the selected one; returns an
     * empty list with no enumerator or for an empty id.
     */
    public List<CameraEnumerationAndroid.CaptureFormat> getCameraSupportFormats(String cameraDeviceId) {
        if (cameraEnumerator == null || cameraDeviceId.isEmpty()) {
            return Collections.emptyList();
        }
        return cameraEnumerator.getSupportedFormats(cameraDeviceId);
    }
}
