/*
 * Fans every audio frame callback out to each registered listener in registration order, so that
 * several consumers can share one callback slot. The listeners are kept in a plain ArrayList with
 * no locking. Registering the same listener twice delivers every frame to it twice, and
 * unregistering removes only one of those entries.
 */
package org.jaltavia.webrtc.sdk;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;

class BRTCCoreDefaultAudioFrameCallback implements BRTCCoreAudioFrameCallback {
    /**
     * Registering or unregistering from inside a callback changes the list while it is being
     * iterated, and ArrayList's iterator rejects that with ConcurrentModificationException.
     */
    private final List<BRTCCoreAudioFrameCallback> listeners = new ArrayList<>();

    public void registerListener(BRTCCoreAudioFrameCallback listener) {
        listeners.add(listener);
    }

    public void unRegisterListener(BRTCCoreAudioFrameCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCapturedRawAudioFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        // The same frame object is passed to every listener in turn, so any change one listener
        // makes is visible to the listeners after it.
        for (BRTCCoreAudioFrameCallback listener : listeners) {
            listener.onCapturedRawAudioFrame(brtcAudioFrame);
        }
    }

    @Override
    public void onLocalProcessedAudioFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        for (BRTCCoreAudioFrameCallback listener : listeners) {
            listener.onLocalProcessedAudioFrame(brtcAudioFrame);
        }
    }

    @Override
    public void onPlayAudioFrame(BRTCCoreAudioFrame brtcAudioFrame, String userId) {
        for (BRTCCoreAudioFrameCallback listener : listeners) {
            listener.onPlayAudioFrame(brtcAudioFrame, userId);
        }
    }

    @Override
    public void onMixedPlayAudioFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        for (BRTCCoreAudioFrameCallback listener : listeners) {
            listener.onMixedPlayAudioFrame(brtcAudioFrame);
        }
    }

    @Override
    public void onCustomAudioRenderingFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        for (BRTCCoreAudioFrameCallback listener : listeners) {
            listener.onCustomAudioRenderingFrame(brtcAudioFrame);
        }
    }
}
