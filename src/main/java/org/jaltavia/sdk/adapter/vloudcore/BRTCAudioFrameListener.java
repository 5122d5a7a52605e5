/*
 * Adapts the core engine's audio-frame callbacks to the public BRTCListener.BRTCAudioFrameListener
 * set through setListener. Captured, locally processed and custom-rendering frames are each copied
 * into a new BRTCDef.BRTCAudioFrame and forwarded. Per-user play frames and mixed play frames are
 * dropped. With no listener set, each forwarding callback returns without converting the frame.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;

public class BRTCAudioFrameListener implements BRTCCoreAudioFrameCallback {

    private BRTCListener.BRTCAudioFrameListener listener;

    public void setListener(BRTCListener.BRTCAudioFrameListener listener) {
        this.listener = listener;
    }

    public BRTCListener.BRTCAudioFrameListener getListener() {
        return listener;
    }

    @Override
    public void onCapturedRawAudioFrame(BRTCCoreAudioFrame audioFrame) {
        // The field is read once into a local, so a concurrent setListener(null) after the null
        // check cannot make the call below hit null.
        BRTCListener.BRTCAudioFrameListener listener = this.listener;
        if (listener != null) {
            listener.onCapturedRawAudioFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    @Override
    public void onLocalProcessedAudioFrame(BRTCCoreAudioFrame audioFrame) {
        BRTCListener.BRTCAudioFrameListener listener = this.listener;
        if (listener != null) {
            listener.onLocalProcessedAudioFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    @Override
    public void onPlayAudioFrame(BRTCCoreAudioFrame audioFrame, String userId) {
        // do nothing
    }

    @Override
    public void onMixedPlayAudioFrame(BRTCCoreAudioFrame audioFrame) {
        // do nothing
    }

    @Override
    public void onCustomAudioRenderingFrame(BRTCCoreAudioFrame audioFrame) {
        BRTCListener.BRTCAudioFrameListener listener = this.listener;
        if (listener != null) {
            listener.onCustomAudioRenderingFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    private BRTCDef.BRTCAudioFrame convertCoreAudioFrameToBRTCAudioFrame(BRTCCoreAudioFrame frame) {
        BRTCDef.BRTCAudioFrame brtcAudioFrame = new BRTCDef.BRTCAudioFrame();
        // Copies exactly getLength() bytes into a fresh array, so the listener never shares the
        // core buffer. For example, a length of 1920 gives a 1920-byte array even if
        // getAudioData() returns a longer one.
        brtcAudioFrame.data = new byte[frame.getLength()];
        System.arraycopy(frame.getAudioData(), 0, brtcAudioFrame.data, 0, frame.getLength());
        brtcAudioFrame.sampleRate = frame.getSampleRate();
        brtcAudioFrame.channel = frame.getChannel();
        brtcAudioFrame.timestamp = frame.getTimestamp();
        return brtcAudioFrame;
    }
}
