/*
 * Wraps a camera video capturer for the capture pipeline. init uses a fake capturer when camera
 * permission is missing; otherwise it builds a real one through an enumerator. It then attaches
 * the capturer to the inherited surface texture helper and observer, and adds a beauty processor
 * to the processor chain. Building the real capturer picks a device by preferred ID, then by
 * facing, then the first one listed, and collects its capture formats into two static lists that
 * startCapture uses to snap a requested resolution. Camera events and switch results update the
 * selected name, facing and enumerator and are forwarded to an optional listener, while the
 * remaining public methods pass zoom, torch, focus and orientation calls to the capturer.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Logging;
import com.baijiayun.Size;
import com.baijiayun.VloudFakeCameraCapturer;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;
import org.jaltavia.webrtc.sdk.video.GPUImageProcessor;

public class BRTCCameraCaptureWrapper extends BRTCVideoCapturerWrapper {
    private static final String TAG = "CameraCaptureWrapper";
    private CameraEnumerator cameraEnumerator;
    private CameraVideoCapturer cameraCapturer;
    /**
     * Static, so every instance of this class reads and appends to the same format list and the
     * same size list below; the size list is built from this one after it is deduplicated and
     * sorted by area.
     */
    private static List<CameraEnumerationAndroid.CaptureFormat> cameraFormatList = new ArrayList<>();
    private static List<Size> cameraSize = new ArrayList<>();
    private GPUImageProcessor gpuImageProcessor;
    private String cameraEnumType;
    private boolean cameraToTexture;
    /**
     * Size and frame rate used by restartCapture; startCapture overwrites both, so 640x360 at 30
     * fps applies only if restartCapture runs before any startCapture.
     */
    private Size captureSize = new Size(640, 360);
    private int captureFps = 30;
    /**
     * An empty string means no preferred device, so createCameraCapturer skips straight to
     * choosing by facing.
     */
    private String preferredCameraId = "";
    /**
     * Stays empty until a device is chosen; it is later overwritten by the opened and switch-done
     * callbacks so it tracks the camera actually in use.
     */
    private String selectedCameraName = "";
    /**
     * Null until setCameraFacing or init sets it; createCameraCapturer reads it via toString, so
     * it must be non-null by then.
     */
    private CameraFacing cameraFacing;

    /**
     * Optional; every forwarding callback checks it for null, so events are simply dropped when no
     * listener is set.
     */
    protected CameraCapturerEventListener cameraCapturerEventListener;
    public BRTCCameraCaptureWrapper(Context context) {
        super(context, false);
    }

    public void setCameraCapturerEventListener(CameraCapturerEventListener listener) {
        this.cameraCapturerEventListener = listener;
    }

    public void setPreferredCameraId(String cameraId) {
        this.preferredCameraId = cameraId;
    }

    @Override
    public void createUniqueId() {
        // The hash code makes the ID differ between live instances that share this prefix.
        capturerUniqueId = "Camera" + hashCode();
    }

    @Override
    protected void init() {
        super.init();
        // Facing defaults to FRONT only when setCameraFacing has not set a value before init.
        if (cameraFacing == null) {
            cameraFacing = CameraFacing.FRONT;
        }
        // Both helper and source come from the base class; without them the capturer cannot be
        // initialized, so the method only logs and nothing is created or registered.
        if ((surfaceTextureHelper != null) && (videoSource.get() != null)) {
            // Without permission a fake capturer replaces any existing one, and isCameraFake then
            // reports true.
            if (!BRTCUtils.hasCameraPermission(context)) {
                cameraCapturer = new VloudFakeCameraCapturer();
            } else if (cameraCapturer == null || cameraCapturer instanceof VloudFakeCameraCapturer) {
                createCameraCapturer();
            }

            if (cameraCapturer != null) {
                cameraCapturer.initialize(surfaceTextureHelper, context, proxyCaptureObserver);
            }
            // The processor runs on the texture helper's handler thread, and it is registered with
            // the global beauty manager so that beauty setting changes reach it.
            gpuImageProcessor = new GPUImageProcessor(surfaceTextureHelper.getHandler());
            BRTCCoreService.getBeautyManager().addObserver(gpuImageProcessor);

            defaultVideoProcessor.addProcessor(gpuImageProcessor);
        } else {
            Logging.e(TAG, "init() called before surfaceTextureHelper or videoSource is ready.");
        }
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        // The requested size is snapped to a supported camera size before use. For example, a
        // request for 1280x720 with no sizes collected yet is passed through unchanged.
        captureSize = getClosestSizeByResolution(width, height);
        // Stored even when no capturer exists, so a later restartCapture uses these values.
        captureFps = fps;
        if (cameraCapturer != null) {
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_VDM,"Update closest camera capture resolution, request(" + width + "x" + height + "), closest(" + captureSize.width + "x" + captureSize.height+")");
            cameraCapturer.startCapture(captureSize.width, captureSize.height, fps);
        }
    }

    @Override
    public void stopCapture() {
        if (cameraCapturer != null) {
            // This disposes the capturer instead of only stopping it; restartCapture uses the
            // capturer's stopCapture when it has to keep the capturer alive.
            cameraCapturer.dispose();
        }
    }

    @Override
    public void destroy() {
        LogUtil.i(TAG, "destroy CameraCaptureWrapper");
        // The capturer is disposed before the references are dropped, so it is released while it
        // can still be reached.
        stopCapture();
        cameraEnumerator = null;
        cameraCapturer = null;
        // The processor leaves the global beauty manager, which would otherwise keep it.
        if (gpuImageProcessor != null) {
            gpuImageProcessor.stop();
            BRTCCoreService.getBeautyManager().removeObserver(gpuImageProcessor);
            gpuImageProcessor = null;
        }
        // The base class is torn down last, after the processor, which runs on the helper's
        // handler, has been stopped.
        super.destroy();
    }

    public void setCameraFacing(CameraFacing facing) {
        cameraFacing = facing;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    /**
     * The type is read only by createCameraCapturer, so this must be called before init to take
     * effect; the texture flag applies only to the "camera1" type.
     */
    public void setCameraEnumerator(String type, boolean cameraToTexture) {
        this.cameraEnumType = type;
        this.cameraToTexture = cameraToTexture;
    }

    public boolean isCameraFake() {
        return cameraCapturer instanceof VloudFakeCameraCapturer;
    }

    private Size getClosestSizeByResolution(int width, int height) {
        // The list stays empty until a real capturer has been created.
        if (cameraSize.isEmpty()) {
            return new Size(width, height);
        }
        // The size list is shared and static, so it holds sizes collected by every creation so
        // far, not only those of the current device.
        return CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, width, height);
    }

    public boolean switchCamera() {
        if (cameraCapturer != null) {
            // The result arrives asynchronously through cameraSwitchHandler, so true means only
            // that the request was issued.
            cameraCapturer.switchCamera(cameraSwitchHandler);
            return true;
        }

        return false;
    }
    public boolean switchCameraWithId(String cameraId) {
        LogUtil.i(TAG, "Want to switch camera from [" + selectedCameraName + "] to [" + cameraId + "] for " + cameraCapturer);
        // The name comparison ignores case, so asking for the camera already selected (for example
        // "1" while "1" is selected) returns false without switching.
        if (cameraCapturer == null || selectedCameraName.compareToIgnoreCase(cameraId) == 0) {
            LogUtil.w(TAG, "CameraCapture has not ready, or current select camera("+selectedCameraName+") does not need to switch. [" + cameraId + "]");
            return false;
        }

        cameraCapturer.switchCamera(cameraSwitchHandler, cameraId);
        return true;
    }

    public void setZoom(int progress) {
        if(cameraCapturer != null) {
            cameraCapturer.setZoom(progress);
        }
    }

    public boolean isCameraZoomSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isCameraZoomSupported();
        }
        return false;
    }

    public float getCameraZoomMaxRatio() {
        if (cameraCapturer == null) {
            // Zero stands in for "no ratio" when there is no capturer.
            return 0;
        }
        return cameraCapturer.getCameraZoomMaxRatio();
    }

    public boolean isCameraTorchSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isCameraTorchSupported();
        }
        return false;
    }

    public boolean enableTorch(boolean state) {
        boolean ret = false;
        // 前置摄像头不允许设置开关闪光灯
        if (cameraFacing != CameraFacing.FRONT) {
            if (cameraCapturer != null) {
                ret = cameraCapturer.enableTorch(state);
            }
        }
        // False covers both a front camera and a missing capturer, as well as a capturer that
        // refuses the request.
        return ret;
    }

    public boolean isCameraAutoFocusEnable() {
        if(cameraCapturer != null) {
            return cameraCapturer.isAutoFocusEnable();
        }
        return false;
    }

    public int enableCameraAutoFocus(boolean enable) {
        if(cameraCapturer != null) {
            return cameraCapturer.enableCameraAutoFocus(enable);
        }
        // Zero is returned when there is no capturer; otherwise the capturer's own status code is
        // passed through.
        return 0;
    }

    public int setFocusPosition(int x, int y) {
        if(cameraCapturer != null) {
            return cameraCapturer.setCameraFocusPosition(x, y);
        }
        return 0;
    }

    public void setForceOrientation(int orientation) {
        if (cameraCapturer != null) {
            cameraCapturer.setForceOrientation(orientation);
        }
    }

    /**
     * Keeps cameraFacing and selectedCameraName in step with the camera actually switched to. Both
     * switch methods pass this handler, and enableTorch and switchCameraWithId rely on these
     * fields.
     */
    private final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(String name, boolean facing) {
            LogUtil.i(TAG, "onCameraSwitchDone: " + name + ", isFrontCamera: " + facing);
            // The callback's boolean is true for a front camera, so true maps to FRONT and false
            // to BACK.
            cameraFacing = facing ? CameraFacing.FRONT : CameraFacing.BACK;
            selectedCameraName = name;

            if (cameraCapturerEventListener != null) {
                cameraCapturerEventListener.onCameraSwitchDone(facing);
            }
        }

        @Override
        public void onCameraSwitchError(String message) {
            if (cameraCapturerEventListener != null) {
                cameraCapturerEventListener.onCameraSwitchError(message);
            }
        }
    };

    /**
     * The numeric ID is 0 for front and 1 for back, and toString returns the type text that the
     * log lines print.
     */
    public enum CameraFacing {
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        private int id;
        private String type;

        CameraFacing(int id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 预创建CameraEnumerator<p/>
     * 此方法在{@link #createCameraCapturer()}中、{@link #createCameraEnumerator()}之前被调用，根据设置的枚举类型("camera1"/"camera2")
     * 预先创建CameraEnumerator，如果此处未创建，则在createCameraEnumerator()中会创建默认的CameraEnumerator<p/>
     * @return 是否创建成功，true: 创建成功 false: 创建失败
     * @see BRTCCameraCaptureWrapper#createCameraCapturer()
     * @see BRTCCameraCaptureWrapper#createCameraEnumerator()
     */
    private boolean preCreateCameraEnumerator() {
        // An existing enumerator is kept, so the configured type only matters before the first one
        // is created or after a camera callback has cleared it.
        if (cameraEnumerator == null) {
            // Callers check that cameraEnumType is non-null and non-empty first; the match ignores
            // case, so "Camera2" also selects Camera2.
            if (cameraEnumType.equalsIgnoreCase("camera1")) {
                cameraEnumerator = new Camera1Enumerator(cameraToTexture);
                LogUtil.i(TAG, "PreSelection Use Camera1 API.(toTexture: "+cameraToTexture+")");
            } else if (cameraEnumType.equalsIgnoreCase("camera2")) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "PreSelection Use Camera2 API.");
            } else {
                // Any other type leaves the enumerator null, so the method returns false and the
                // caller falls back to createCameraEnumerator.
                LogUtil.i(TAG, "PreSelection Use " + cameraEnumType + " API is not support");
            }
        }
        return cameraEnumerator != null;
    }

    /**
     * 创建CameraEnumerator<p/>
     * 此方法在{@link #createCameraCapturer()}中进行调用，支持Camera2时使用Camera2，否则使用Camera1<p/>
     * 如果已经通过{@link #preCreateCameraEnumerator()}创建好CameraEnumerator，则不再重新创建<p/>
     * @return 是否创建成功，true: 创建成功 false: 创建失败
     * @see BRTCCameraCaptureWrapper#createCameraCapturer()
     * @see BRTCCameraCaptureWrapper#preCreateCameraEnumerator()
     */
    private boolean createCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (Camera2Enumerator.isSupported(context)) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "Use Camera2 API.");
            } else {
                // The fallback enumerator always captures to texture, regardless of the
                // cameraToTexture setting.
                cameraEnumerator = new Camera1Enumerator(true);
                LogUtil.i(TAG, "Does not support Camera2 API, use Camera1 instead");
            }
        }
        return cameraEnumerator != null;
    }

    /**
     * 创建采集设备<p/>
     * 此方法使用{@link #createCameraEnumerator()}创建的CameraEnumerator对象进行处理，
     * 按优先设备ID或摄像头朝向选择采集设备并创建{@link CameraVideoCapturer}对象，
     * 随后整理该设备支持的采集格式<p/>
     * @return 是否创建成功，true: 创建成功 false: 创建失败
     * @see BRTCCameraCaptureWrapper#createCameraEnumerator()
     */
    private boolean createCameraCapturer() {
        // A real capturer is never rebuilt; only a missing or fake one is.
        if (cameraCapturer != null && !(cameraCapturer instanceof VloudFakeCameraCapturer)) {
            return true;
        }

        if (!BRTCUtils.hasCameraPermission(context)) {
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR,BRTCCoreLogModuleTag.LM_VDM,"Failed to create camera capture because insufficient permissions");
            return false;
        }

        // An unsupported type only logs a warning; the next step still creates a default
        // enumerator, so the type choice is best effort.
        if (cameraEnumType != null && !cameraEnumType.equals("") && !preCreateCameraEnumerator()) {
            LogUtil.w(TAG, "Prepare selection camera: "+cameraEnumType+"(toTexture: "+cameraToTexture+") is not support, Use the default creation method");
        }

        if (!createCameraEnumerator()) {
            LogUtil.w(TAG, "Failed to create camera capture because CameraEnumerator is null object");
            return false;
        }

        // Returning here keeps the later first-device fallback from indexing an empty array.
        if (cameraEnumerator.getDeviceNames().length == 0) {
            LogUtil.e(TAG, "Failed to create camera capture because not found any camera device name");
            return false;
        }

        LogUtil.i(TAG, "Create camera capture with facing " + cameraFacing.toString());
        for (String cameraDeviceName : cameraEnumerator.getDeviceNames()) {
            LogUtil.i(TAG, "Found camera device name: " + cameraDeviceName);
        }

        // A match is found case-insensitively, but the stored name keeps the spelling of
        // preferredCameraId; a preferred ID with no match is ignored.
        if (!preferredCameraId.isEmpty()) {
            for (String cameraDeviceName : cameraEnumerator.getDeviceNames()) {
                if (cameraDeviceName.compareToIgnoreCase(preferredCameraId) == 0) {
                    selectedCameraName = preferredCameraId;
                    break;
                }
            }
        }
        // If a name is left over from an earlier camera, for example one set by onCameraOpened,
        // the facing search is skipped and that name is reused.
        if (selectedCameraName.isEmpty()) {
            LogUtil.i(TAG, "Create camera capture with facing " + cameraFacing.toString());
            for (String cameraDeviceName : cameraEnumerator.getDeviceNames()) {
                if (cameraFacing == CameraFacing.FRONT) {
                    if (cameraEnumerator.isFrontFacing(cameraDeviceName)) {
                        selectedCameraName = cameraDeviceName;
                        break;
                    }
                } else if (cameraFacing == CameraFacing.BACK) {
                    if (cameraEnumerator.isBackFacing(cameraDeviceName)) {
                        selectedCameraName = cameraDeviceName;
                        break;
                    }
                }
            }
        }

        if (selectedCameraName.isEmpty()) {
            LogUtil.w(TAG, "Not found camera device name by facing(" + cameraFacing.toString() + "), use the first one");
            // Used when no device reports the wanted facing; for example, a device with only a
            // back camera and facing FRONT selects its only camera.
            selectedCameraName = cameraEnumerator.getDeviceNames()[0];
        }

        LogUtil.i(TAG, "Select camera (" + selectedCameraName + "), facing: "+ cameraFacing.toString());
        cameraCapturer = cameraEnumerator.createCapturer(selectedCameraName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String errorDescription) {
                // Clearing the enumerator on error, disconnect or close makes the next
                // createCameraCapturer build a fresh one; until then getCameraNames returns an
                // empty array.
                cameraEnumerator = null;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraError(errorDescription);
                }
            }

            @Override
            public void onCameraDisconnected() {
                cameraEnumerator = null;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraDisconnected();
                }
            }

            @Override
            public void onCameraFreezed(String errorDescription) {
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraFreezed(errorDescription);
                }
            }

            @Override
            public void onCameraOpening(String cameraName) {
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraOpening(cameraName);
                }
            }

            @Override
            public void onCameraOpened(String cameraName) {
                LogUtil.i(TAG, "Camera opened: " + cameraName);
                // The name reported by the opened camera becomes the selection, so
                // switchCameraWithId compares against the camera actually opened.
                selectedCameraName = cameraName;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraOpened(cameraName);
                }
            }

            @Override
            public void onFirstFrameAvailable() {
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onFirstFrameAvailable();
                }
            }

            @Override
            public void onCameraClosed() {
                cameraEnumerator = null;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraClosed();
                }
            }
        });

        // Formats are appended to the shared list, then deduplicated, sorted and converted to
        // sizes; this order matters because formatCameraSize copies the list as it stands.
        for (CameraEnumerationAndroid.CaptureFormat captureFormat : cameraEnumerator.getSupportedFormats(selectedCameraName)) {
            cameraFormatList.add(captureFormat);
        }

        removeRepeatFormat();
        sortCaptureFormat();
        formatCameraSize();

        // The result depends only on whether the enumerator returned a capturer; format collection
        // does not affect it.
        return cameraCapturer != null;
    }

    /**
     * 去重或叫过滤<br/>
     * 此方法使用CameraFormatList[静态]集合进行操作，此集合在类装载时进行构建分配<p/>
     * <b>注意： </b><br/>
     * 1. 涉及到递归，不善用者要小心使用<br/>
     * 2. (720,1280)与(1280,720)视为同一分辨率，后出现的一个会被过滤<br/>
     * 3. (1920,1080)与(1280,720)是不同的分辨率，两者都会被保留<p/>
     * @see BRTCCameraCaptureWrapper#cameraFormatList
     * @see BRTCCameraCaptureWrapper#formatCameraSize()
     */
    private void removeRepeatFormat() {
        //排除一样的分辨率
        for (int i = 0; i < cameraFormatList.size(); i++) {
            // Orientation is ignored, so 1280x720 followed later by 720x1280 counts as a duplicate
            // and the later entry is removed, keeping the earlier one.
            for (int j = i + 1; j < cameraFormatList.size(); j++) {
                if ((cameraFormatList.get(i).width == cameraFormatList.get(j).width && cameraFormatList.get(i).height == cameraFormatList.get(j).height)
                        || (cameraFormatList.get(i).width == cameraFormatList.get(j).height && cameraFormatList.get(i).height == cameraFormatList.get(j).width)) {
                    cameraFormatList.remove(j);
                    // After each removal the scan restarts from the beginning on the shortened
                    // list.
                    removeRepeatFormat();
                }
            }
        }

    }

    /**
     * 对CaptureFormat，根据分辨率进行排序
     * @see BRTCCameraCaptureWrapper#cameraFormatList
     */
    private void sortCaptureFormat() {
        //格式排序
        int i, j;
        for (i = 0; i < cameraFormatList.size(); i++) {
            for (j = i + 1; j < cameraFormatList.size(); j++) {
                // Entries are swapped when the earlier one has the larger pixel area, which sorts
                // ascending by width times height. For example, 1280x720 (921600) before 640x480
                // (307200) is swapped.
                if (cameraFormatList.get(i).width * cameraFormatList.get(i).height > cameraFormatList.get(j).width * cameraFormatList.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat captureFormat = cameraFormatList.get(i);
                    cameraFormatList.set(i, cameraFormatList.get(j));
                    cameraFormatList.set(j, captureFormat);
                }
            }
        }
    }

    /**
     * 此方法是将CaptureFormat集合转换成Size集合，添加到{@link BRTCCameraCaptureWrapper#cameraSize}中<br/>
     * 其中cameraSize用于后续startCapture()时选择最接近的采集分辨率<p/>
     * @return {@link Size} 集合
     * @see BRTCCameraCaptureWrapper#cameraFormatList
     */
    private List<Size> formatCameraSize() {
        Size size;

        //将对应的格式添加进Size列表中
        if (cameraFormatList != null && !cameraFormatList.isEmpty()) {
            for (int i = 0; i < cameraFormatList.size(); i++) {
                size = new Size(cameraFormatList.get(i).width, cameraFormatList.get(i).height);
                // Each size is logged with its format's frame-rate range.
                LogUtil.i(TAG, "Camera size: [" + size.width+"x"+size.height + ", fps range: [" + cameraFormatList.get(i).framerate.min + "~" + cameraFormatList.get(i).framerate.max + "]");
                // Appends to the shared static size list rather than replacing its contents, so
                // getClosestSizeByResolution sees sizes from every capturer created so far.
                cameraSize.add(size);
            }
        }

        return cameraSize;
    }

    /**
     * 获取当前手机支持的摄像头设备名字数组<br/>
     * CameraEnumerator尚未创建时返回空数组<p/>
     * @see CameraEnumerator#getDeviceNames()
     * @see BRTCCameraCaptureWrapper#getCameraSupportFormats(String)
     * @return String
     */
    public String[] getCameraNames() {
        // The array is read from the live enumerator, so it is empty both before creation and
        // after a camera error, disconnect or close has cleared the enumerator.
        if (cameraEnumerator != null) {
            return cameraEnumerator.getDeviceNames();
        }

        return new String[]{};
    }

    /**
     * 获取当前手机支持的相机模式与数据率<br/>
     * CameraEnumerator尚未创建或设备名字为空时返回空列表<p/>
     * @see CameraEnumerator#getSupportedFormats(String)
     * @see BRTCCameraCaptureWrapper#getCameraNames()
     * @return List
     */
    public List<CameraEnumerationAndroid.CaptureFormat> getCameraSupportFormats(String cameraDeviceName) {
        // The device name must be non-null because isEmpty is called on it; an empty name gives
        // the empty list.
        if (cameraEnumerator != null && !cameraDeviceName.isEmpty()) {
            return cameraEnumerator.getSupportedFormats(cameraDeviceName);
        }

        return Collections.emptyList();
    }

    /**
     * 重新开始采集，先停止采集，再以上次设置的分辨率与帧率重新开始采集<br/>
     * @see CameraVideoCapturer#startCapture(int, int, int)
     * @see CameraVideoCapturer#stopCapture()
     * @see BRTCCameraCaptureWrapper#startCapture(int, int, int)
     */
    public void restartCapture() {
        try {
            if (cameraCapturer != null) {
                // stopCapture may throw InterruptedException; in that case the capture is not
                // restarted, and the failure is logged instead of propagated.
                cameraCapturer.stopCapture();
                // Uses the snapped size and frame rate saved by the last startCapture, or the
                // 640x360 at 30 fps defaults.
                cameraCapturer.startCapture(captureSize.width, captureSize.height, captureFps);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "Restart capture failed: "+e.getMessage());
        }
    }

    /**
     * Callbacks come from the capturer's camera event handler and from cameraSwitchHandler;
     * onCameraSwitchDone receives true when the new camera faces front.
     */
    public interface CameraCapturerEventListener {
        void onCameraError(String error);

        void onCameraDisconnected();

        void onCameraFreezed(String error);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();

        void onCameraOpened(String cameraName);

        void onCameraSwitchDone(boolean faceFrontCamera);

        void onCameraSwitchError(String error);
    }
}
