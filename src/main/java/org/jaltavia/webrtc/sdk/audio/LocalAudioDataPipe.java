/*
 * Receives each recorded audio buffer from the audio device module, optionally dumps it to a raw
 * PCM file, and hands a copy to registered sinks. On the recording thread, the code only opens the
 * dump file under the lock. Writing and sink delivery run later as tasks posted to a private
 * handler thread, which also performs every sink add and remove. A flag switches dumping on and
 * off; the file is opened on the next 16-bit frame, and writes stop at a fixed byte cap.
 */
package org.jaltavia.webrtc.sdk.audio;

import android.media.AudioFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baijiayun.ContextUtils;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * A pipe to receive local audio data and send PCM raw data to <code>AudioSink</code> instances.
 * The PCM data are in 16-bit.
 *
 */
public class LocalAudioDataPipe implements JavaAudioDeviceModule.SamplesReadyCallback {
    /**
     * Byte cap for one dump file. It is checked before each write, so the file can end up to one
     * buffer past it.
     */
    private static final long MAX_FILE_SIZE_IN_BYTES = 58348800L;

    private static final String TAG = "LocalAudioDataPipe";

    /**
     * Guards dumpRunning, rawAudioFileOutputStream and fileSizeInBytes. These are touched from the
     * recording thread, the handler thread and callers of start and stop.
     */
    private final Object lock = new Object();
    /**
     * Sinks are added and removed only inside tasks on the handler thread, which is also where
     * delivery iterates the list.
     */
    private final LinkedList<AudioSink> sinks;
    private OutputStream rawAudioFileOutputStream;
    private long fileSizeInBytes;
    private boolean dumpRunning;
    private HandlerThread handlerThread;
    private Handler handler;

    public LocalAudioDataPipe() {
        handlerThread = new HandlerThread("LocalAudioDataPipe");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        sinks = new LinkedList<>();
    }

    public void dispose() {
        if (handlerThread != null) {
            // quitSafely lets frame tasks that are already queued run before the looper ends, and
            // the join waits at most 2000 ms for that.
            handlerThread.quitSafely();
            try {
                handlerThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            handlerThread = null;
            handler = null;
        }
    }

    public void addSink(AudioSink sink) {
        // Posted rather than applied directly, so the sink joins after frames already queued and
        // never while the list is being iterated.
        handler.post(() -> {
            sinks.add(sink);
        });
    }

    public void removeSink(AudioSink sink) {
        handler.post(() -> {
            sinks.remove(sink);
        });
    }

    /* Checks if external storage is available for read and write */
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Start to dump raw audio data of local recording to a file.
     */
    public boolean startDumpRawAudioData() {
        if (!isExternalStorageWritable()) {
            return false;
        }
        synchronized (lock) {
            LogUtil.i(TAG, "start dump raw audio data");
            // Only the flag is set here. The file is opened on the next frame, when its sample
            // rate and channel count are known.
            dumpRunning = true;
            return true;
        }
    }

    /**
     * Stop the raw auidio data dump task.
     */
    public void stopDumpRawAudioData() {
        synchronized (lock) {
            LogUtil.i(TAG, "stop dump raw audio data");
            dumpRunning = false;
            if (rawAudioFileOutputStream != null) {
                try {
                    rawAudioFileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "Failed to close raw audio file: " + e.getMessage());
                }
                rawAudioFileOutputStream = null;
            }
            fileSizeInBytes = 0;
        }
    }

    /**
     * Create or open an audio data output file. The file will be stored in the app's external
     * files directory, or in the external storage root if that directory is unavailable.
     */
    private void openRawAudioOutputFile(int sampleRate, int channels) {
        if (rawAudioFileOutputStream != null) {
            return;
        }

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);

        File path = ContextUtils.getApplicationContext().getExternalFilesDir(null);
        String fileRoot;
        if (path != null && path.exists()) {
            fileRoot = path.getPath();
        } else {
            fileRoot = Environment.getExternalStorageDirectory().getPath();
        }

        // With 48000 Hz and one channel, the name is BRTC_recorded_audio_16bits_48000Hz_mono_
        // followed by the timestamp and .pcm. Any channel count other than 1 is labelled stereo.
        String outputFileName = fileRoot + File.separator + "BRTC_recorded_audio_16bits_" +
                String.valueOf(sampleRate) + "Hz" + (channels == 1 ? "_mono_" : "_stereo_") +
                dateFormat.format(new Date(System.currentTimeMillis())) + ".pcm";
        File outputFile = new File(outputFileName);
        try {
            rawAudioFileOutputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            // On failure the stream stays null, so the next frame that arrives with dumping on
            // tries to open a file again.
            LogUtil.e(TAG, "Failed to open raw audio output file: " + e.getMessage());
        }
        LogUtil.i(TAG, "Open raw audio output file: " + outputFileName);
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
        // Frames in any other encoding are dropped before both dumping and sink delivery, so every
        // frame that reaches the sinks is 16-bit, matching the constant 16 passed to onData.
        if (audioSamples.getAudioFormat() != AudioFormat.ENCODING_PCM_16BIT) {
            return;
        }

        synchronized (lock) {
            if (dumpRunning && rawAudioFileOutputStream == null) {
                openRawAudioOutputFile(audioSamples.getSampleRate(), audioSamples.getChannelCount());
                fileSizeInBytes = 0;
            }
        }

        // The file write happens inside the posted task, so with no sinks registered nothing is
        // dumped either.
        if (sinks.size() == 0) {
            return;
        }

        handler.post(() -> {
            synchronized (lock) {
                if (rawAudioFileOutputStream != null) {
                    try {
                        // Once the cap is reached, later frames are skipped, but the stream stays
                        // open until stopDumpRawAudioData.
                        if (fileSizeInBytes < MAX_FILE_SIZE_IN_BYTES) {
                            rawAudioFileOutputStream.write(audioSamples.getData());
                            fileSizeInBytes += audioSamples.getData().length;
                        }
                    } catch (IOException e) {
                        Log.w(TAG, "Failed to write audio to file: " + e.getMessage());
                    }
                }
            }
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(audioSamples.getData().length);
            byteBuffer.put(audioSamples.getData());
            for (AudioSink sink: sinks) {
                sink.onData(byteBuffer, 16, audioSamples.getSampleRate(), audioSamples.getChannelCount(),
                        audioSamples.getAudioFormat());
            }
        });
    }
}
