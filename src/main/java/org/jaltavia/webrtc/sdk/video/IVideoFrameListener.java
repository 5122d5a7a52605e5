/*
 * Hooks for capture start, per-frame processing and capture stop; onProcessVideoFrame returns the
 * frame that continues down the chain.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface IVideoFrameListener {

    void onCapturerStarted(boolean success);

    VideoFrame onProcessVideoFrame(VideoFrame videoFrame);

    void onCapturerStopped();

}
