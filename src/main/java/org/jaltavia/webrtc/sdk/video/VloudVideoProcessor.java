/*
 * One stage in a frame chain: it transforms each frame and is notified when capture starts and
 * stops.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface VloudVideoProcessor {

    VideoFrame processorVideoFrame(VideoFrame videoFrame);

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void start();

    void stop();
}
