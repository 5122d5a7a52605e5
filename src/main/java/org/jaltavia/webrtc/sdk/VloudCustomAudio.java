/*
 * Creates and releases one process-wide native custom-audio object, kept in the static field.
 * create asks native code for a handle and wraps it in VloudCustomAudioImp. destroy passes the
 * stored wrapper to native code and clears the field. Both hold the same lock and do nothing when
 * the native library is not loaded.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.NativeLibrary;

public abstract class VloudCustomAudio {
    private static final Object lock = new Object();
    static VloudCustomAudio vloudCustomAudio;

    public static VloudCustomAudio create() {
        if (!NativeLibrary.isLoaded()) {
            return null;
        }
        synchronized (lock) {
            long vloudCustomAudio = nativeCreate();
            VloudCustomAudio.vloudCustomAudio = new VloudCustomAudioImp(vloudCustomAudio);
            return VloudCustomAudio.vloudCustomAudio;
        }
    }

    public static void destroy() {
        if (!NativeLibrary.isLoaded()) {
            return;
        }
        synchronized (lock) {
            nativeDestroy(vloudCustomAudio);
            vloudCustomAudio = null;
        }
    }

    abstract long getNativeVloudCustomAudio();

    public abstract int setAudioFrameCallback(VloudCustomAudioImp.AudioFrameCallback audioFrameCallback);

    private static native long nativeCreate();

    private static native void nativeDestroy(VloudCustomAudio vloudCustomAudio);
}
