/*
 * Routes camera, zoom, focus, torch, audio-route and volume-type calls to the engine chosen by
 * setBRTCAdapter: the VloudRTC instance for BRTC or the TX device manager for TRTC. Each method
 * checks engineType together with the matching reference. With no match it returns a neutral value
 * (0, false, or an empty array or list) rather than throwing. Orientation, camera names, audio
 * focus and capture formats have only a BRTC branch, so under TRTC they do nothing or return
 * empty. Shared enums are translated to their TX equivalents, with a default when nothing matches.
 */
package org.jaltavia.sdk;

import com.baijiayun.CameraEnumerationAndroid;
import com.tencent.liteav.device.TXDeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.txcore.TXRTC;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC;
import org.jaltavia.sdk.factory.BRTCFactory.Engine;

/**
 * 操作管理设备
 * 例如：
 * 移动端：控制前后置镜像、控制闪光灯、变焦
 */
public class BRTCDeviceManagerImpl implements BRTCDeviceManager {
    /**
     * Starts as BRTC, but while vloudRTC is null every method returns its fallback until an
     * adapter is set.
     */
    private Engine engineType = Engine.BRTC;

    /**
     * Switching to TRTC keeps this reference; engineType alone decides which engine is used.
     */
    private VloudRTC vloudRTC;
    private TXDeviceManager txDeviceManager;

    /**
     * 切换摄像头
     */
    @Override
    public int switchCamera(boolean intCamId) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.switchCamera(intCamId);
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.switchCamera(intCamId);
        }
        // 0 also comes back when engineType is null after a detach.
        return 0;
    }

    /**
     * 获取当前是否为前置摄像头
     *
     * @return boolean true: Front camera
     */
    @Override
    public boolean isFrontCamera() {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.isFrontCamera();
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.isFrontCamera();
        }
        return false;
    }

    /**
     * 获取当前摄像头支持的最大缩放率
     *
     * @return 缩放率
     */
    @Override
    public float getCameraZoomMaxRatio() {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.getCameraZoomMaxRatio();
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.getCameraZoomMaxRatio();
        }
        return 0;
    }

    /**
     * 设置摄像头缩放比例
     *
     * @param fistance 缩放率
     */
    @Override
    public int setCameraZoomRatio(float fistance) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            // BRTC takes an int zoom, so the ratio is truncated: 2.7 becomes 2, and anything below
            // 1 becomes 0. This branch always returns 1 because no result from setZoom is used.
            vloudRTC.setZoom((int) fistance);
            return 1;
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.setCameraZoomRatio(fistance);
        }
        return 0;
    }

    /**
     * 启用或禁用闪光灯（手电筒模式）
     *
     * @param isOpen true： 打开 false：关闭
     */
    @Override
    public boolean enableCameraTorch(boolean isOpen) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.enableTorch(isOpen);
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.enableCameraTorch(isOpen);
        }
        return false;
    }

    /**
     * 获取当前摄像头是否开启自动对焦功能
     *
     * @return 当前是否开启自动对焦功能
     */
    @Override
    public boolean isAutoFocusEnabled() {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.isCameraAutoFocusEnable();
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.isAutoFocusEnabled();
        }
        return false;
    }

    /**
     * 启用或禁用自动摄像头对焦功能
     *
     * @param enable true： 启动 false: 关闭
     */
    @Override
    public int enableCameraAutoFocus(boolean enable) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.enableCameraAutoFocus(enable);
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.enableCameraAutoFocus(enable);
        }
        return 0;
    }

    /**
     * 设置摄像头的聚焦位置
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    @Override
    public int setCameraFocusPosition(int x, int y) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.setFocusPosition(x, y);
        }
        if (engineType == Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.setCameraFocusPosition(x, y);
        }
        return 0;
    }

    /**
     * 设置摄像头的旋转角度
     *
     * @param orientation 旋转角度
     */
    @Override
    public void setForceOrientation(int orientation) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            // No TRTC branch, so the orientation is ignored under TRTC.
            vloudRTC.setForceOrientation(orientation);
        }
    }

    @Override
    public int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            // The Vloud side takes the shared enum directly, and this method reports 0.
            vloudRTC.setSystemVolumeType(type);
            return 0;
        } else if (engineType == Engine.TRTC && txDeviceManager != null) {
            // Starts at Auto, so a null or unmatched type maps to Auto; the first branch repeats
            // that default.
            TXDeviceManager.TXSystemVolumeType volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
            if (type == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
            } else if (type == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeVOIP) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeVOIP;
            } else if (type == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeMedia) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia;
            }
            return txDeviceManager.setSystemVolumeType(volumeType);
        } else {
            return 0;
        }
    }

    @Override
    public int setAudioRoute(BRTCDef.BRTCAudioRoute route) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            vloudRTC.setAudioRoute(route);
            return 0;
        } else if (engineType == Engine.TRTC && txDeviceManager != null) {
            // Speakerphone is the default, so only Earpiece changes it, and a null route means
            // speakerphone.
            TXDeviceManager.TXAudioRoute audioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
            if (route == BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone) {
                audioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
            } else if (route == BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece) {
                audioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece;
            }
            return txDeviceManager.setAudioRoute(audioRoute);
        }

        return 0;
    }

    @Override
    public String[] getCameraNames() {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            return vloudRTC.getCameraNames();
        }
        // Under TRTC or with no adapter, a new empty array is returned instead of null.
        return new String[]{};
    }

    @Override
    public void enableAutoRequestAudioFocus(boolean enable) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            vloudRTC.enableAutoRequestAudioFocus(enable);
        }
    }

    @Override
    public List<BRTCDef.BRTCCameraCaptureFormat> getCameraSupportFormat(String cameraName) {
        if (engineType == Engine.BRTC && vloudRTC != null) {
            // Copies only the width and height of each capture format into the shared format type.
            List<CameraEnumerationAndroid.CaptureFormat> formats = vloudRTC.getCameraSupportFormats(cameraName);
            List<BRTCDef.BRTCCameraCaptureFormat> result = new ArrayList<>();
            for (CameraEnumerationAndroid.CaptureFormat f : formats) {
                result.add(new BRTCDef.BRTCCameraCaptureFormat(f.width, f.height));
            }
            return result;
        }
        // The returned empty list is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }



    /**
     * Picks the engine from creator's runtime type. Anything else, null included, resets the
     * engine and both references, so every call falls through to its fallback.
     */
    public void setBRTCAdapter(ABRTC creator) {
        if (creator instanceof TXRTC) {
            engineType = Engine.TRTC;
            txDeviceManager = ((TXRTC) creator).getDeviceManager();
        } else if (creator instanceof VloudRTC) {
            engineType = Engine.BRTC;
            vloudRTC = (VloudRTC) creator;
        } else {
            engineType = null;
            txDeviceManager = null;
            vloudRTC = null;
        }
    }

}
