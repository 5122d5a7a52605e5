/*
 * Holds stateless Android helpers for the SDK's video and device handling. They map an SDK
 * rotation value to degrees from the auto-rotate setting, display rotation and camera facing, and
 * shrink and turn bitmaps. They fit one frame size to another's aspect ratio with even sides, test
 * a view's type, and report the device's H.264 (video/avc) codecs as a JSON string.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.baijiayun.Size;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.webrtc.sdk.util.Utils;

public class BRTCUtility {

    /**
     * Returns degrees from the rotation, the system auto-rotate flag and the current display
     * rotation, both read fresh on each call; a null rotation makes the enum switch throw
     * NullPointerException.
     */
    public static int convertBRTCVideoRotationToInt(Context context, boolean isFrontCamera, BRTCDef.BRTCVideoRotation rotation) {
        final boolean isAutoRotateOn = Utils.isAutoRotateOn(context);
        final int displayRotation = Utils.getDisplayRotation(context);

        switch (rotation) {
            // With auto-rotate on the system already turns the display, so 90 and 270 give 0; with
            // it off the requested angle is passed through.
            case BRTCVideoRotation_90:
                if (isAutoRotateOn) {
                    return 0;
                } else {
                    return 90;
                }
            // Example: auto-rotate on, front camera, display at ROTATION_0 gives 270; the rear
            // camera gives 90. With auto-rotate off, only ROTATION_90 swaps to 90 (front) or 270
            // (rear); every other display rotation gives 180.
            case BRTCVideoRotation_180:
                if (isAutoRotateOn) {
                    if (isFrontCamera) {
                        return (displayRotation == Surface.ROTATION_0) ? 270 : 90;
                    } else {
                        return (displayRotation == Surface.ROTATION_0) ? 90 : 270;
                    }
                } else {
                    return (displayRotation == Surface.ROTATION_90) ? (isFrontCamera ? 90 : 270) : 180;
                }
            case BRTCVideoRotation_270:
                if (isAutoRotateOn) {
                    return 0;
                } else {
                    return 270;
                }
            // Any other value, including no rotation, yields 0.
            default:
                return 0;
        }
    }

    /**
     * Halves both sides and then turns the image 90 degrees clockwise, so 640x480 becomes 240x320;
     * the input bitmap is left as it is and a new filtered bitmap is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix denseMatrix = new Matrix();
        denseMatrix.postScale(0.5f, 0.5f);
        denseMatrix.postRotate(90);
        Bitmap denseBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), denseMatrix, true);
        return denseBitmap;
    }

    /**
     * Rounds odd values up to the next even number (5 becomes 6, 4 stays 4); a negative odd value
     * has remainder -1 and passes unchanged.
     */
    public static int filterOddValue(int value) {
        return value % 2 == 1 ? value + 1 : value;
    }

    /**
     * Changes size2 in place to take size1's aspect ratio and returns that same object; the ratio
     * is width over height, so a square size1 takes the portrait branch.
     */
    public static Size matchSizeRatio(Size size1, Size size2) {
        double ratio = size1.width * 1.0 / size1.height;
        if (ratio > 1) {
            int targetSize = Math.min(size1.width, size1.height);

            int sWidth = Math.min(size2.width, targetSize);
            if (sWidth > size2.width) {
                int sHeight = Math.min((int) ((double) sWidth / ratio), Math.min(size2.height, size1.height));
                size2.setSize(filterOddValue(sWidth), filterOddValue(sHeight));
            } else {
                // Landscape keeps size2's width and derives the height: size1 800x400 (ratio 2.0)
                // with size2 640x480 gives height 320, so 640x320.
                int sHeight = filterOddValue((int) ((double) size2.width / ratio));
                size2.setSize(filterOddValue(size2.width), sHeight);
            }
        } else {
            // Portrait caps the height at size1's shorter side, then the width at that height
            // times the ratio and at both widths: size1 400x800 (ratio 0.5) with size2 480x640
            // gives height 400 and width 200.
            int targetSize = Math.min(size1.width, size1.height);

            int sHeight = Math.min(size2.height, targetSize);

            int sWidth = filterOddValue(Math.min((int) (sHeight * ratio), Math.min(size2.width, size1.width)));
            size2.setSize(sWidth, filterOddValue(sHeight));
        }

        return size2;
    }

    /**
     * Returns true only for BRTCAdaptCanvas instances; a null view fails instanceof and gives
     * false.
     */
    public static boolean checkVideoViewType(BRTCVideoView view) {
        if (!(view instanceof BRTCAdaptCanvas)) {
            return false;
        }
        return true;
    }

    /**
     * Builds {"video_avc":[...]} with one entry per codec listing video/avc, matched
     * case-insensitively, so encoders and decoders both appear; returns an empty string when none
     * match.
     */
    public static String getAvcMediaCodecInfo() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();

        for (MediaCodecInfo codecInfo : mediaCodecInfos) {
            if (null != codecInfo) {
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        JsonObject resultJson = new JsonObject();
                        resultJson.addProperty("name", codecInfo.getName());
                        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(type);
                        if (codecCapabilities != null) {
                            // getMaxSupportedInstances exists only from API 23, so the key is left
                            // out on older devices.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                resultJson.addProperty("maxInstances", codecCapabilities.getMaxSupportedInstances());
                            }

                            StringBuilder stringBuilder = new StringBuilder();
                            // Each color format is written as hex with a trailing ", ", the last
                            // one included.
                            for (int color : codecCapabilities.colorFormats) {
                                stringBuilder.append("0x").append(Integer.toHexString(color)).append(", ");
                            }
                            resultJson.addProperty("colorFormats", stringBuilder.toString());
                        }
                        // isSoftwareOnly and isHardwareAccelerated exist only from API 29.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            resultJson.addProperty("isSoftwareOnly", codecInfo.isSoftwareOnly());
                            resultJson.addProperty("isHardwareAccelerated", codecInfo.isHardwareAccelerated());
                        }
                        jsonArray.add(resultJson);
                    }
                }
            }
        }

        if (jsonArray.size() > 0) {
            jsonObject.add("video_avc", jsonArray);
            Gson gson = new Gson();
            return gson.toJson(jsonObject);
        }

        return "";
    }

    public static String getSdkVersion() {
        return "3.2.14";
    }
}
