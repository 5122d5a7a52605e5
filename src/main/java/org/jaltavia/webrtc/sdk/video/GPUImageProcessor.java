/*
 * Applies a GPU beauty filter to texture-backed video frames as one stage of the processing chain,
 * and takes beauty settings through IBeautyObserver. Each frame first goes to an optional
 * IVideoFrameListener. When processing is enabled, the frame is then drawn through an OES input
 * filter and the beautify filter into an offscreen frame buffer sized to the frame. The result is
 * a new RGB texture frame backed by that buffer, which is converted to I420 using the handler and
 * YuvConverter. startLock ties the enabled flag to that handler and converter: stop clears all
 * three together, and onEnabled(true) restores the handler and converter.
 */
package org.jaltavia.webrtc.sdk.video;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {
    private static final String TAG = "GPUImageProcessor";
    private boolean isInit;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private GPUImageFilterGroup gpuImageGroup;
    private YuvConverter yuvConverter;
    private Handler toI420Handler;
    /**
     * Kept so that onEnabled can restore toI420Handler after stop has cleared it.
     */
    private final Handler initialToI420Handler;
    /**
     * Size of the current frame buffer; release sets it to 0, which forces reallocation on the
     * next frame.
     */
    private int frameWidth;
    private int frameHeight;
    private FrameBuffer frameBuffer;
    private GPUImageBeautifyFilter beautifyFilter;
    private IVideoFrameListener videoFrameListener;

    private final Object startLock = new Object();
    private boolean enableVpp;


    public GPUImageProcessor(Handler toI420Handler) {
        this.toI420Handler = toI420Handler;
        this.initialToI420Handler = toI420Handler;
        // Direct buffers in native byte order take 4 bytes per float and are rewound to position
        // 0, so the draw reads from the first coordinate.
        cubeBuffer = ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cubeBuffer.put(OpenGlUtils.CUBE).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
        yuvConverter = new YuvConverter();
        init();
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    public void setVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
    }

    /**
     * 前处理
     * @param videoFrame   视频帧，仅限texture类型
     *
     * @return VideoFrame 处理后的视频帧
     */
    private VideoFrame processTextureFrame(VideoFrame videoFrame) {
        if (gpuImageGroup == null) return null;
        TextureBufferImpl textureBuffer = (TextureBufferImpl) videoFrame.getBuffer();

        // if resolution changed,reInit Frame buffer
        if (frameWidth != textureBuffer.getWidth() || frameHeight != textureBuffer.getHeight()) {
            frameWidth = textureBuffer.getWidth();
            frameHeight = textureBuffer.getHeight();
            // For example, a switch from 1280x720 to 640x360 resizes the filters and replaces the
            // frame buffer with a 640x360 one.
            gpuImageGroup.onOutputSizeChanged(frameWidth, frameHeight);
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            frameBuffer = new FrameBuffer(frameWidth, frameHeight);
            frameBuffer.init();
        }

        // renderer the texture to frame buffer
        gpuImageGroup.setTextureTransform(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(textureBuffer.getTransformMatrix()));
        gpuImageGroup.draw(textureBuffer.getTextureId(), frameBuffer.getFrameBufferId(), cubeBuffer, this.textureBuffer);
        // Waits for the GPU to finish drawing, so the output texture is complete before it is
        // handed on as a frame.
        GLES20.glFinish();
        Matrix matrix = textureBuffer.getTransformMatrix();
        // The output wraps this processor's own frame buffer texture with no release callback, so
        // every output frame shares that texture; the input's transform matrix, rotation and
        // timestamp are carried over.
        TextureBufferImpl frameTextureBuffer = new TextureBufferImpl(frameWidth, frameHeight, VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.getTextureId(), matrix, toI420Handler, yuvConverter, null);
        return new VideoFrame(frameTextureBuffer, videoFrame.getRotation(), videoFrame.getTimestampNs());
    }

    private void init() {
        // Repeat calls, such as the one from onCapturerStarted, keep the existing filter group.
        if (isInit) return;
        LogUtil.i(TAG, "Initialize GPUImageProcessor");
        gpuImageGroup = new GPUImageFilterGroup();
        // The OES input filter runs first, and the beautify filter runs on its output.
        gpuImageGroup.addFilter(new GPUImageOesInputFilter());
        beautifyFilter = new GPUImageBeautifyFilter();
        gpuImageGroup.addFilter(beautifyFilter);
        isInit = true;
    }

    private void release() {
        LogUtil.d(TAG, "Release GPUImageProcessor frame buffer");
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        // Zeroed sizes make the next texture frame look like a resolution change, so
        // processTextureFrame rebuilds the buffer.
        frameWidth = 0;
        frameHeight = 0;
    }


    @Override
    public VideoFrame processorVideoFrame(VideoFrame videoFrame) {
        // The listener sees every frame, even with processing disabled, and may replace it.
        if (videoFrameListener != null) {
            videoFrame = videoFrameListener.onProcessVideoFrame(videoFrame);
        }
        // Quick check without the lock, repeated under startLock so that stop cannot clear the
        // handler and converter while a frame is being built.
        if (!enableVpp) return videoFrame;
        synchronized (startLock) {
            if (!enableVpp) return videoFrame;
            // Only texture frames are filtered; other buffer types pass through unchanged.
            if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                return processTextureFrame(videoFrame);
            }
        }
        return videoFrame;
    }

    @Override
    public void start() {

    }

    /**
     * Drops the handler and converter; a later re-enable restores both.
     */
    @Override
    public void stop() {
        synchronized (startLock) {
            enableVpp = false;
            release();
            toI420Handler = null;
            yuvConverter = null;
        }
    }

    @Override
    public void onCapturerStarted(boolean success) {
        init();
        if (gpuImageGroup != null) {
            gpuImageGroup.ifNeedInit();
        }
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStopped();
        }
        // Frees the frame buffer after notifying the listener; the next capture reallocates it at
        // the size of its first frame.
        release();
    }

    @Override
    public void onEnabled(boolean enable) {
        LogUtil.d(TAG, "set enabled: " + enable);
        if (enable) {
            synchronized (startLock) {
                // Restored under startLock before enableVpp becomes true, so a processed frame
                // sees a non-null converter and handler.
                if (yuvConverter == null) yuvConverter = new YuvConverter();
                if (toI420Handler == null) toI420Handler = initialToI420Handler;
            }
        }
        this.enableVpp = enable;
    }

    @Override
    public void onBeautyLevelUpdated(float level) {
        LogUtil.d(TAG, "set beauty level: " + level);
        if (beautifyFilter != null) {
            // Levels go straight to the beautify filter with no range check here.
            beautifyFilter.setBeautyLevel(level);
        }
    }

    @Override
    public void onWhitenessLevelupdated(float level) {
        LogUtil.d(TAG, "set whiteness level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setWhitenessLevel(level);
        }
    }
}
