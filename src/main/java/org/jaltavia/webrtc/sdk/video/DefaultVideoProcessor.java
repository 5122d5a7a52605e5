/*
 * Runs captured frames through an ordered chain of VloudVideoProcessor stages before handing them
 * to the sink set by setSink. Each stage receives the previous stage's output. The final frame is
 * adapted with the capture's adaptation parameters and then delivered. Capture start and stop
 * events go to every stage in insertion order.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

import java.util.LinkedList;
import java.util.List;

public class DefaultVideoProcessor implements VideoProcessor {
    private VideoSink srcSink;

    private List<VloudVideoProcessor> processors = new LinkedList<>();

    public DefaultVideoProcessor() {
    }

    public void addProcessor(VloudVideoProcessor videoProcessor) {
        processors.add(videoProcessor);
    }

    public void removeProcessor(VloudVideoProcessor videoProcessor) {
        processors.remove(videoProcessor);
    }

    public void clearProcessor() {
        processors.clear();
    }

    @Override
    public void setSink(VideoSink videoSink) {
        srcSink = videoSink;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        for (VloudVideoProcessor videoProcessor : processors) {
            videoProcessor.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        for (VloudVideoProcessor videoProcessor : processors) {
            videoProcessor.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame, FrameAdaptationParameters adaptationParameters) {
        VideoFrame newFrame = frame;
        // Stages run in insertion order, and each may return the same frame or a new one.
        for (VloudVideoProcessor processor : processors) {
            newFrame = processor.processorVideoFrame(newFrame);
        }

        VideoFrame adaptedFrame = VideoProcessor.applyFrameAdaptationParameters(newFrame, adaptationParameters);
        // A null result means adaptation dropped this frame, so nothing reaches the sink.
        if (adaptedFrame != null) {
            onFrameCaptured(adaptedFrame, true);
            // The adapted frame is released right after delivery, so a sink that keeps it must
            // retain it.
            adaptedFrame.release();
        }

        // Only a frame created inside the chain is released here; the incoming frame stays owned
        // by the caller.
        if (newFrame != frame && newFrame != null) {
            newFrame.release();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (srcSink != null) {
            srcSink.onFrame(frame);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, boolean flag) {
        // The flag is ignored; delivery matches the single-argument form.
        onFrameCaptured(videoFrame);
    }
}
