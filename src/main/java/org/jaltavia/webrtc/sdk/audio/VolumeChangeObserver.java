/*
 * Turns the system's volume-changed broadcast into callbacks for the media and voice-call streams.
 * A caller builds the observer with a context, sets a listener, then calls registerReceiver. A
 * private receiver holds the observer only weakly, remembers the last volume it reported for each
 * stream, and forwards only changed values to the listener. unregisterReceiver detaches the
 * receiver and drops both the remembered volumes and the listener. The two volume getters query
 * the audio service directly and do not need registration.
 */
package org.jaltavia.webrtc.sdk.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 音量变化observer
 * <p>
 * 当系统音量发生变化时，会收到通知
 * <p>
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_TYPE_ALIAS = "android.media.EXTRA_VOLUME_STREAM_TYPE_ALIAS";
    public static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";
    public static final String EXTRA_PREV_VOLUME_STREAM_VALUE = "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";

    private final Context context;
    /**
     * Taken from the application context. The receiver, by contrast, is registered on the context
     * passed in, and unregisterReceiver uses that same stored context.
     */
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;
    /**
     * Set by registerReceiver and cleared only by a successful unregisterReceiver, so
     * unregistering without a prior registration does nothing.
     */
    private boolean registerd;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 通过音频流类型获取当前音量
     */
    public int getCurrentVolumeByType(int streamType){
        // Returns -1 when the audio service could not be obtained, which callers can tell apart
        // from a real volume of 0.
        int curVolume = -1;
        if (audioManager != null) {
            curVolume = audioManager.getStreamVolume(streamType);
        }
        return curVolume;
    }

    /**
     * 通过音频流类型获取它的最大音量
     */
    public int getMaxVolumeByType(int streamType){
        // Falls back to 15 when there is no audio service to query.
        int maxVolume = 15;
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(streamType);
        }
        return maxVolume;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return volumeChangeListener;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }


    public void registerReceiver() {
        // Each call builds a fresh receiver with an empty volume map, so the first change seen on
        // each stream is always reported.
        volumeBroadcastReceiver = new VolumeBroadcastReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeBroadcastReceiver, intentFilter);
        registerd = true;
    }

    public void unregisterReceiver() {
        if (registerd) {
            try {
                context.unregisterReceiver(volumeBroadcastReceiver);
                volumeBroadcastReceiver.clear();
                volumeBroadcastReceiver = null;
                // Because the listener is cleared here, a later registerReceiver delivers nothing
                // until setVolumeChangeListener is called again.
                volumeChangeListener = null;
                registerd = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface VolumeChangeListener {
        /**
         * 音量变化回调
         *
         * @param volume          音量大小
         * @param streamType      音量流
         * @param prevVolume 前一次的音量
         */
        void onVolumeChanged(int streamType, int volume,int prevVolume);
    }

    private static class VolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Held weakly so a registered receiver does not keep the observer reachable; once the
         * observer is collected, broadcasts are ignored.
         */
        private final WeakReference<VolumeChangeObserver> volumeChangeObserver;
        private Map<Integer, Integer> streamVolume;

        public VolumeBroadcastReceiver(VolumeChangeObserver volumeChangeObserver) {
            this.volumeChangeObserver = new WeakReference<>(volumeChangeObserver);
            this.streamVolume = new HashMap<>();
        }

        public void clear() {
            streamVolume.clear();
        }

        /**
         * 判断当前的值是否与之前的值相同，用于过滤重复的音量通知
         * @param streamType 发生音量类型
         * @param volume 音量值
         * @return false-与之前音量值未发生改变，true-与之前音量值有变化或之前未记录
         */
        private boolean shouldNotify(int streamType, int volume) {
            // containsKey is checked first so a missing key never unboxes null. Trace:
            // STREAM_MUSIC at 7 with nothing stored stores 7 and returns true; a second 7 returns
            // false; then 8 stores 8 and returns true.
            if (streamVolume.containsKey(streamType) && streamVolume.get(streamType) == volume) {
                return false;
            } else {
                streamVolume.put(streamType, volume);
                return true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                // A broadcast without this extra yields -1, which matches neither accepted stream
                // and is dropped.
                final int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                // 只关注媒体音量和通话音量的变化
                if (streamType == AudioManager.STREAM_MUSIC || streamType == AudioManager.STREAM_VOICE_CALL) {
                    final VolumeChangeObserver observer = volumeChangeObserver.get();
                    if (observer != null) {
                        final VolumeChangeListener volumeChangeListener = observer.getVolumeChangeListener();
                        if (volumeChangeListener != null) {
                            int volume = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE,-1);
                            int prevVolume = intent.getIntExtra(EXTRA_PREV_VOLUME_STREAM_VALUE,-1);
                            // Only the new volume drives the duplicate check, and prevVolume is
                            // passed through untouched. The check runs only while a listener is
                            // set, so changes that arrive with no listener are not remembered.
                            if (shouldNotify(streamType, volume)) {
                                volumeChangeListener.onVolumeChanged(streamType,volume,prevVolume);
                            }
                        }
                    }
                }

            }
        }
    }
}
