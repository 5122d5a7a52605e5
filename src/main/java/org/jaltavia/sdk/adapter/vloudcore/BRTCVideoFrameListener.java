/*
 * Bridges the capturer's frame hook to the public BRTCListener.BRTCVideoFrameListener. Capturer
 * start and stop become onGLContextCreated and onGLContextDestroy. Each captured frame is
 * converted to a BRTCVideoFrame, given to the listener together with a destination frame to fill,
 * and then converted back. Without a listener, or when either conversion returns null, the
 * original frame is returned unchanged.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;

public class BRTCVideoFrameListener implements IVideoFrameListener {

    private BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener;

    public void setListener(BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener) {
        this.brtcVideoFrameListener = brtcVideoFrameListener;
    }

    /**
     * onGLContextCreated is called whether isSuc is true or false.
     */
    @Override
    public void onCapturerStarted(boolean isSuc) {
        BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener = this.brtcVideoFrameListener;
        if (brtcVideoFrameListener != null) {
            brtcVideoFrameListener.onGLContextCreated();
        }
    }

    @Override
    public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
        BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener = this.brtcVideoFrameListener;
        if (brtcVideoFrameListener != null) {
            BRTCVideoFrame brtcVideoFrame = VideoFrameConverter.convertToBRTCVideoFrame(videoFrame);
            if (brtcVideoFrame == null) return videoFrame;
            // The destination frame is constructed from the source, so a listener that writes
            // nothing still leaves a frame that can be converted back.
            BRTCVideoFrame dstVideoFrame = new BRTCVideoFrame(brtcVideoFrame);
            brtcVideoFrameListener.onProcessVideoFrame(brtcVideoFrame, dstVideoFrame);
            // texture buffer passed through unchanged: keep the source texture type
            if (brtcVideoFrame.bufferType == 3
                    && brtcVideoFrame.texture.textureId == dstVideoFrame.texture.textureId) {
                dstVideoFrame.texture.textureType = 1;
            }
            // If the conversion back returns null, the listener's output is discarded and the
            // unprocessed frame is returned.
            VideoFrame convertedFrame = VideoFrameConverter.convertBRTCToVideoFrame(dstVideoFrame);
            videoFrame = convertedFrame != null ? convertedFrame : videoFrame;
            return videoFrame;
        }

        return videoFrame;
    }

    @Override
    public void onCapturerStopped() {
        BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener = this.brtcVideoFrameListener;
        if (brtcVideoFrameListener != null) {
            brtcVideoFrameListener.onGLContextDestroy();
        }
    }
}
