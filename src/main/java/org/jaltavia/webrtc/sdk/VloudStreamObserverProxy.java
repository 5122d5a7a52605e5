/*
 * Relays stream and local-frame events to one delegate observer that can be swapped at any time.
 * Every callback takes observerLock, checks whether a delegate is set, and calls the same method
 * on it while still holding the lock. Because setObserver takes the same lock, a swap waits for
 * any running delegate call to return, and a callback runs entirely against either the old or the
 * new delegate. While no delegate is set, events are dropped. onStreamFailed is the only callback
 * that filters: it forwards one code, logs one other, and ignores the rest.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

public class VloudStreamObserverProxy extends VloudStreamObserver {

    /**
     * Used only by the warning log in onStreamFailed.
     */
    private final static String TAG = "StreamObserverProxy";

    /**
     * Final and private, so only this class can lock on it; it guards every read and write of
     * observer.
     */
    private final Object observerLock = new Object();
    /**
     * Stays null until setObserver is called, and can be set back to null, which makes every
     * callback a no-op.
     */
    private VloudStreamObserver observer;

    /**
     * Package-private, so code outside this package cannot swap the delegate; if a callback is
     * running on another thread, this call blocks until that callback's delegate method returns.
     */
    void setObserver(VloudStreamObserver observer) {
        synchronized (observerLock) {
            this.observer = observer;
        }
    }

    /**
     * The callbacks from here down follow the same lock, null check and forward pattern, with
     * arguments passed through unchanged.
     */
    @Override
    public void onVideoTrackAdded(VloudStream vldStream) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onVideoTrackAdded(vldStream);
            }
        }
    }

    @Override
    public void onVideoTrackRemoved(VloudStream vldStream) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onVideoTrackRemoved(vldStream);
            }
        }
    }

    @Override
    public void onAudioTrackAdded(VloudStream vldStream) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onAudioTrackAdded(vldStream);
            }
        }
    }

    @Override
    public void onAudioTrackRemoved(VloudStream vldStream) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onAudioTrackRemoved(vldStream);
            }
        }
    }

    @Override
    public void onStreamAVStateChange(VloudStream stream, boolean videoState, boolean audioState) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onStreamAVStateChange(stream, videoState, audioState);
            }
        }
    }

    @Override
    public void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState state) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onStreamConnectionChange(stream, state);
            }
        }
    }

    @Override
    public void onStreamReport(VloudStream stream, VloudStatsReport report) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onStreamReport(stream, report);
            }
        }
    }

    @Override
    public void onStreamAudioReport(VloudStream stream, VloudStatsReport report) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onStreamAudioReport(stream, report);
            }
        }
    }

    @Override
    public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState status) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onStreamStateChange(stream, status);
            }
        }
    }


    @Override
    public void onStreamBridgeStateChange(VloudStream vldStream, boolean isOnline) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onStreamBridgeStateChange(vldStream, isOnline);
            }
        }
    }

    @Override
    public void onStreamFailed(VloudStream stream, int code, String msg) {
        // Returns before the lock, so a null stream is neither forwarded nor logged; the warning
        // below also calls stream.getUserId().
        if (stream == null) {
            return;
        }

        // Only one failure code is forwarded; the other known code is just logged as a warning
        if (code == 2817) {
            synchronized (observerLock) {
                if (observer != null) {
                    observer.onStreamFailed(stream, code, msg);
                }
            }
        } else if (code == 64769) {
            // This code only produces a log line and never reaches the delegate; codes other than
            // these two are dropped without a log line.
            LogUtil.w(TAG, "VldStream(" + stream.getUserId() + ") warning! code: " + code + ", message: " + msg);
        }
    }

    /**
     * The data array is handed to the delegate as the same reference, so the delegate sees the
     * caller's buffer.
     */
    @Override
    public void onRecvSEIMsg(VloudStream vldStream, byte[] data) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onRecvSEIMsg(vldStream, data);
            }
        }
    }

    @Override
    public void onVideoSwitch(VloudStream stream, boolean isActive) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onVideoSwitch(stream, isActive);
            }
        }
    }

    @Override
    public void onFirstVideoFrame(VloudStream stream, long elapsed, int width, int height) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onFirstVideoFrame(stream, elapsed, width, height);
            }
        }
    }

    @Override
    public void onFirstAudioFrame(VloudStream stream, long elapsed) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onFirstAudioFrame(stream, elapsed);
            }
        }
    }

    /**
     * This overload and the one taking a size each forward to the delegate's matching overload, so
     * a delegate must override both to receive both.
     */
    @Override
    public void onSendFirstLocalVideoFrame() {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onSendFirstLocalVideoFrame();
            }
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(int size) {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onSendFirstLocalVideoFrame(size);
            }
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        synchronized (observerLock) {
            if (observer != null) {
                observer.onSendFirstLocalAudioFrame();
            }
        }
    }

}
