/*
 * Static, stateless mappings between BRTC definitions and TRTC definitions. Render parameters,
 * rotation and orientation enums map to TRTC integer constants, each with a fallback for values
 * not matched. A width and height pair maps to the nearest TRTC resolution constant by aspect
 * class and short side. Video frames convert in both directions: TRTC to BRTC builds new objects,
 * while BRTC to TRTC writes into a frame the caller supplies.
 */
package org.jaltavia.sdk.adapter.txcore;

import com.tencent.trtc.TRTCCloudDef;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCTexture;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

/**
 * TRTC Sdk 与 BRTC Sdk 定义对象之间的转换
 */
public class BRTCTRTCTypeConverter {

    public static TRTCCloudDef.TRTCRenderParams toTRTCRenderParams(BRTCDef.BRTCRenderParams paramSrc) {
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        // Any fill mode other than Fit, null included, maps to FILL.
        params.fillMode = (paramSrc.fillMode == BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit)
                ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
                : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;

        // AUTO is kept for any mirror type that is neither Enable nor Disable.
        params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
        if (paramSrc.mirrorType == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
            params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        } else if (paramSrc.mirrorType == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeDisable) {
            params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        }

        // Rotation starts at 0, so BRTCVideoRotation_0 and any unmatched value both give 0.
        params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        if (paramSrc.rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
            params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
        } else if (paramSrc.rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
            params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
        } else if (paramSrc.rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
            params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
        }
        return params;
    }

    /**
     * Same rotation mapping as in toTRTCRenderParams, with 0 as the fallback.
     */
    public static int toTRTCRotation(BRTCDef.BRTCVideoRotation videoRotation) {
        if (videoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
            return TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
        } else if (videoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
            return TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
        } else if (videoRotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
            return TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
        } else {
            return TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        }
    }

    // 按宽高比（正方形、4:3 类、16:9 类）与短边长度选取对应的 TRTC 分辨率
    public static int resolutionToTXResolution(int width, int height) {
        // Sorting the sides makes orientation irrelevant: 640x480 and 480x640 give the same
        // constant.
        int small = Math.min(width, height);
        int bigger = Math.max(width, height);
        // Square sizes step up by side length, e.g. 200x200 lands on 270_270, and anything over
        // 270 gets 480_480; 0x0 gives 120_120.
        if (small == bigger) {
            if (small <= 120) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_120_120;
            } else if (small <= 160) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_160;
            } else if (small <= 270) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_270_270;
            } else {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480;
            }
        }

        // A ratio under 1.4 takes the 4:3-like table (4:3 is 1.33, 16:9 is 1.78). For example,
        // 640x480 gives ratio 1.33 and short side 480, so 640_480; 1000x720 gives 1.39, and 720 is
        // above 480, so 960_720.
        if ((bigger * 1.0 / small) < 1.4) {
            if (small <= 120) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120;
            } else if (small <= 180) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180;
            } else if (small <= 210) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_280_210;
            } else if (small <= 240) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240;
            } else if (small <= 300) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_400_300;
            } else if (small <= 360) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360;
            } else if (small <= 480) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480;
            } else {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720;
            }
        } else {
            // Ratios of 1.4 and up, for example 1280x720 at 1.78 giving 1280_720. A short side
            // above 720, like 2560x1440, caps at 1920_1080. A zero side with a nonzero other side
            // makes the ratio infinite and lands on 160_90.
            if (small <= 90) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
            } else if (small <= 144) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_256_144;
            } else if (small <= 180) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
            } else if (small <= 270) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270;
            } else if (small <= 360) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
            } else if (small <= 540) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
            } else if (small <= 720) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
            } else {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080;
            }
        }
    }

    /**
     * Only PORTRAIT yields portrait mode; LANDSACPE and any other value, null included, yield
     * landscape.
     */
    public static int toTRTCOrientationMode(BRTCSendVideoConfig.ORIENTATION_MODE orientationMode) {
        if (orientationMode == BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_PORTRAIT) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        } else if (orientationMode == BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_LANDSACPE) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        }
        return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
    }

    /**
     * A new BRTCTexture is made each call, but the EGL context references are shared with the TRTC
     * texture.
     */
    public static BRTCTexture convertToBRTCTexture(TRTCCloudDef.TRTCTexture texture) {
        BRTCTexture texture1 = new BRTCTexture();
        texture1.eglContext10 = texture.eglContext10;
        texture1.eglContext14 = texture.eglContext14;
        texture1.textureId = texture.textureId;
        return texture1;
    }

    /**
     * A new frame is made, while data and buffer are assigned by reference, so both frames share
     * the same pixel memory.
     */
    public static BRTCVideoFrame convertTRTCToBRTCVideoFrame(TRTCCloudDef.TRTCVideoFrame frame) {
        BRTCVideoFrame videoFrame = new BRTCVideoFrame();
        videoFrame.pixelFormat = frame.pixelFormat;
        videoFrame.bufferType = frame.bufferType;
        // A frame with a null texture, such as a byte array or buffer frame, keeps a null
        // texture here.
        videoFrame.texture = frame.texture == null ? null : convertToBRTCTexture(frame.texture);
        videoFrame.data = frame.data;
        videoFrame.buffer = frame.buffer;
        videoFrame.width = frame.width;
        videoFrame.height = frame.height;
        videoFrame.rotation = frame.rotation;
        videoFrame.timestamp = frame.timestamp;
        return videoFrame;
    }

    /**
     * 修改外部提出的视频帧，驱动编码器使用。
     */
    public static void convertToTRTCVideoFrame(BRTCVideoFrame brtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {
        // Writes into the caller's existing TRTC frame in place instead of returning a new one.
        trtcVideoFrame.pixelFormat = brtcVideoFrame.pixelFormat;
        trtcVideoFrame.bufferType = brtcVideoFrame.bufferType;
        // Only the texture id is copied, and only from a frame that has a texture; the target
        // frame's existing texture object and EGL contexts are kept, so trtcVideoFrame.texture
        // must then be non-null.
        if (brtcVideoFrame.texture != null) {
            trtcVideoFrame.texture.textureId = brtcVideoFrame.texture.textureId;
        }
        trtcVideoFrame.width = brtcVideoFrame.width;
        trtcVideoFrame.height = brtcVideoFrame.height;
        trtcVideoFrame.rotation = brtcVideoFrame.rotation;
        trtcVideoFrame.timestamp = brtcVideoFrame.timestamp;
        // The TRTC frame now references the BRTC frame's data and buffer objects; nothing is
        // copied.
        trtcVideoFrame.data = brtcVideoFrame.data;
        trtcVideoFrame.buffer = brtcVideoFrame.buffer;
    }
}
