/*
 * Hooks into camera capture and hands each frame to an optional external BRTC listener for
 * processing. When capture starts or stops, the listener is told that a GL context was created or
 * destroyed. Each frame is converted to a BRTCVideoFrame in the configured pixel format, the
 * listener fills in a modified copy, and the copy is converted back. Without a listener, or if
 * either conversion yields null, the original frame passes through. Private helpers append raw
 * NV21 bytes to a file in the app's external files directory.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.ContextUtils;
import com.baijiayun.VideoFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.webrtc.sdk.video.ICaptureFrameListener;
import org.jaltavia.webrtc.sdk.video.VideoFrameSaver;

public class BRTCInnerVideoFrameListener implements ICaptureFrameListener {

    private boolean isSaveFinished;
    /**
     * Passed to the converter in onProcessVideoFrame until setPixelForamt replaces it.
     */
    private int pixelForamt = 2;
    private int bufferType = 1;
    private int textureType = 1;

    private BRTCListener.BRTCVideoFrameListener externalFrameListener;

    private int saveFrameCount;
    private File saveFile;

    private FileOutputStream fileOutputStream;

    private VideoFrameSaver videoFrameSaver;

    /**
     * Only pixelForamt is read by onProcessVideoFrame; later frames use the new value.
     */
    public void setPixelForamt(int pixelForamt, int bufferType) {
        this.pixelForamt = pixelForamt;
        this.bufferType = bufferType;
    }

    public void setExternalVideoFrameListener(BRTCListener.BRTCVideoFrameListener listener) {
        this.externalFrameListener = listener;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (externalFrameListener != null) {
            externalFrameListener.onGLContextCreated();
        }
    }

    @Override
    public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
        if (externalFrameListener != null) {
            // A null conversion leaves the frame untouched.
            BRTCVideoFrame brtcVideoFrame = VideoFrameConverter.convertToBRTCVideoFrame(videoFrame, pixelForamt);
            if (brtcVideoFrame == null) {
                return videoFrame;
            }
            // The listener gets the original and a copy; only the copy is converted back.
            BRTCVideoFrame brtcVideoFrameModify = new BRTCVideoFrame(brtcVideoFrame);
            externalFrameListener.onProcessVideoFrame(brtcVideoFrame, brtcVideoFrameModify);
            VideoFrame frame = VideoFrameConverter.convertBRTCToVideoFrame(brtcVideoFrameModify);

            // 释放转换时生成的 i420 缓冲
            if (brtcVideoFrame.i420Buffer != null) {
                brtcVideoFrame.i420Buffer.release();
            }

            // If conversion back fails, the original capture frame is returned.
            if (frame != null) {
                return frame;
            }


        }
        return videoFrame;
    }

    @Override
    public void onCapturerStopped() {
        if (externalFrameListener != null) {
            externalFrameListener.onGLContextDestroy();
        }
    }

    /**
     * The file is named and opened once, from the first call's dimensions; later calls append to
     * the same stream whatever their size. Write failures are rethrown with only the message.
     */
    private void writeNV21ToFile(byte[] nv21Buffer, int width, int height) throws IOException {
        if (saveFile == null) {
            String path = ContextUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            String filename = "brtc_" + width + "x" + height + "_" + System.currentTimeMillis() + ".nv21";
            saveFile = new File(path, filename);
        }
        if (fileOutputStream == null) {
            fileOutputStream = new FileOutputStream(saveFile);
        }

        try {
            fileOutputStream.write(nv21Buffer);
        } catch (IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * The stream reference is cleared only after a successful close.
     */
    private void closeFile() {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
                fileOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
