/*
 * Converts between WebRTC video buffers and Android images: a frame to JPEG bytes through an NV21
 * YuvImage, a Bitmap's pixels to an I420 buffer, and an I420 buffer to a centred crop scaled to a
 * target size.
 */
package org.jaltavia.webrtc.sdk.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.JavaI420Buffer;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ImageUtils {

    private ImageUtils() {
        throw new IllegalStateException("ImageUtils class");
    }

    /**
     * Sizes the output from the plane strides and copies the interleaved result into a heap array
     * for YuvImage. For 640x480 with strides 640, 320 and 320 that is 307200 + 76800 + 76800 =
     * 460800 bytes, the NV21 size of width*height*3/2.
     */
    public static byte[] videoFrameToJpegByteArray(VideoFrame videoFrame, int quality) {

        byte[] dst;
        VideoFrame.I420Buffer srcBuffer = videoFrame.getBuffer().toI420();

        int stride_y = srcBuffer.getStrideY();
        int stride_u = srcBuffer.getStrideU();
        int stride_v = srcBuffer.getStrideV();
        int imageSize = stride_y * srcBuffer.getHeight() + stride_u * srcBuffer.getHeight() / 2
                + stride_v * srcBuffer.getHeight() / 2;
        ByteBuffer imageBytes = ByteBuffer.allocateDirect(imageSize);
        // U and V planes are swapped so the NV12 converter produces NV21 layout
        YuvHelper.I420ToNV12(srcBuffer.getDataY(), srcBuffer.getStrideY(),
                srcBuffer.getDataV(), srcBuffer.getStrideV(),
                srcBuffer.getDataU(), srcBuffer.getStrideU(), imageBytes, srcBuffer.getWidth(),
                srcBuffer.getHeight());

        byte[] dstBytes = new byte[imageSize];
        // Rewinds so get copies from the start of the direct buffer.
        imageBytes.rewind();
        imageBytes.get(dstBytes);

        YuvImage yuvImage = new YuvImage(dstBytes, ImageFormat.NV21, srcBuffer.getWidth(),
                srcBuffer.getHeight(), null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(imageSize);
        yuvImage.compressToJpeg(new Rect(0, 0, srcBuffer.getWidth(), srcBuffer.getHeight()),
                quality, outputStream);

        // The I420 buffer from toI420 is released only after compression has read it.
        srcBuffer.release();
        dst = outputStream.toByteArray();
        return dst;
    }

    /**
     * Copies the bitmap's raw pixels, treated as four bytes each with a row stride of width*4,
     * into a byte array. It converts them into separate Y, U and V arrays and writes those into a
     * newly allocated buffer of the same width and height.
     */
    public static JavaI420Buffer aBGRToI420(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        ByteBuffer byteBuffer1 = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer1);
        byte[] src_data = byteBuffer1.array();

        byte[] dst_data_y = new byte[width * height];
        // The chroma planes are sized from the (width+1)/2 stride given to the converter and
        // (height+1)/2 rows, so odd dimensions fit as well.
        byte[] dst_data_u = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        byte[] dst_data_v = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        YuvHelper.ABGRToI420Old(src_data, width * 4, width, height, dst_data_y, width,
                dst_data_u, (width + 1) / 2, dst_data_v, (width + 1) / 2);

        JavaI420Buffer buffer = JavaI420Buffer.allocate(width, height);
        buffer.getDataY().put(dst_data_y);
        buffer.getDataU().put(dst_data_u);
        buffer.getDataV().put(dst_data_v);
        return buffer;
    }

    /**
     * Keeps the largest centred region with the target aspect ratio. For 1280x720 scaled to
     * 640x640, crop width is min(1280, 720) = 720 and crop height min(720, 1280) = 720, so crop_x
     * is 280 and crop_y is 0. A zero target dimension makes the integer division throw.
     */
    public static VideoFrame.Buffer cropAndScale(JavaI420Buffer srcBuffer, int dst_width, int dst_height) {
        int crop_width = Math.min(srcBuffer.getWidth(), srcBuffer.getHeight() * dst_width / dst_height);
        int crop_height = Math.min(srcBuffer.getHeight(), srcBuffer.getWidth() * dst_height / dst_width);
        int crop_x = (srcBuffer.getWidth() - crop_width) / 2;
        int crop_y = (srcBuffer.getHeight() - crop_height) / 2;
        return srcBuffer.cropAndScale(crop_x, crop_y, crop_width, crop_height, dst_width, dst_height);
    }

}
