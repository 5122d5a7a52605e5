/*
 * Wraps an Android AudioRecord behind WebRtcAudioRecord.IAudioRecordWrap. startRecording builds
 * the recorder through initRecording, which sizes the buffer, picks the Builder or the constructor
 * by API level, enables effects, logs device state and warns about other apps already recording.
 * It then starts capture and schedules a delayed task on the shared executor that logs active
 * recording sessions and stores whether one matches this recorder. stopRecording cancels that task
 * and releases the effects and the recorder. The field audioRecord is shared by all methods;
 * getters return 0, -1 or null while it is absent.
 */
package com.baijiayun.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioRouting;
import android.os.Build;
import android.os.Handler;

import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

class VloudAudioRecord implements WebRtcAudioRecord.IAudioRecordWrap {

  private static final String TAG = "VloudAudioRecord";

  /**
   * Delay before the scheduled task inspects active recording sessions, so the system has time to
   * list this recorder's session after it starts.
   */
  private static final int CHECK_REC_STATUS_DELAY_MS = 100;
  /**
   * Holds three states: null means unknown, and true or false means a matching session was or was
   * not found. It is reset to null on each creation and release, and only the delayed task sets a
   * real value.
   */
  private final AtomicReference<Boolean> audioSourceMatchesRecordingSessionRef = new AtomicReference<>();
  private final Context context;
  private final AudioManager audioManager;
  private final int audioSource;
  private final int audioFormat;
  private final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
  private final ScheduledExecutorService executor;
  private final JavaAudioDeviceModule.AudioRecordStateCallback stateCallback;
  private WebRtcAudioEffects effects;
  /**
   * The pending delayed logging task. It is cancelled when a new one is scheduled and in
   * stopRecording.
   */
  private ScheduledFuture<String> future;
  /**
   * Null until initRecording succeeds and again after releaseAudioResources; most methods check it
   * first.
   */
  private AudioRecord audioRecord;

  /**
   * Multiplier applied to the platform minimum buffer size when sizing the recorder's buffer.
   */
  private static final int BUFFER_SIZE_FACTOR = 2;

  VloudAudioRecord(Context context, ScheduledExecutorService scheduler, AudioManager audioManager, int audioSource, int audioFormat,
                   JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback, JavaAudioDeviceModule.AudioRecordStateCallback stateCallback,
                   WebRtcAudioEffects effects) {
    super();
    this.context = context;
    executor = scheduler;
    this.audioManager = audioManager;
    this.audioSource = audioSource;
    this.audioFormat = audioFormat;
    this.errorCallback = errorCallback;
    this.stateCallback = stateCallback;
    this.effects = effects;
  }

  @Override
  public int read(ByteBuffer audioBuffer, int sizeInBytes) {
    // Calls the recorder directly, so it may only be used between a successful startRecording and
    // the next stopRecording.
    return audioRecord.read(audioBuffer, sizeInBytes);
  }

  @Override
  public int getAudioFormat() {
    // Returns 0 while no recorder exists; the channel count and sample rate getters below follow
    // the same rule.
    if (audioRecord == null) {
      LogUtil.e(TAG, "getAudioFormat failed: audioRecord is null!");
      return 0;
    }
    return audioRecord.getAudioFormat();
  }

  @Override
  public int getChannelCount() {
    if (audioRecord == null) {
      LogUtil.e(TAG, "getChannelCount failed: audioRecord is null!");
      return 0;
    }
    return audioRecord.getChannelCount();
  }

  @Override
  public int getSampleRate() {
    if (audioRecord == null) {
      LogUtil.e(TAG, "getSampleRate failed: audioRecord is null!");
      return 0;
    }
    return audioRecord.getSampleRate();
  }

  @Override
  public int getSessionId() {
    // Returns -1 while no recorder exists, so callers can tell there is no session id.
    return audioRecord != null ? audioRecord.getAudioSessionId() : -1;
  }

  @Override
  public void stop() {
    if (audioRecord == null) {
      LogUtil.e(TAG, "stop failed: audioRecord is null!");
      return;
    }
    // Halts capture but keeps the recorder allocated; only stopRecording releases it.
    audioRecord.stop();
  }

  @Override
  public boolean setPreferredDevice(AudioDeviceInfo preferredDevice) {
    LogUtil.d(TAG, "setPreferredDevice " + (preferredDevice != null ? preferredDevice.getId() : null));
    if (audioRecord != null) {
      // Routing is applied to the current recorder only, so a device set before creation is lost
      // unless it is passed to startRecording.
      return audioRecord.setPreferredDevice(preferredDevice);
    } else {
      return false;
    }
  }

  // Reports other sessions that already record from the mic or voice communication source.
  private void checkActiveRecordingSessions() {
    // getActiveRecordingConfigurations exists only from Android N, so older devices skip the check
    // entirely.
    if (audioRecord != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      List<AudioRecordingConfiguration> configs = audioManager.getActiveRecordingConfigurations();
      if (!configs.isEmpty()) {
        int sessionId = audioRecord.getAudioSessionId();
        for (AudioRecordingConfiguration configuration : configs) {
          int clientAudioSource = configuration.getClientAudioSource();
          // 1 = MIC, 7 = VOICE_COMMUNICATION
          boolean isMicSource = clientAudioSource == 1 || clientAudioSource == 7;
          // Sessions with this recorder's own id are skipped, so only other clients using a
          // mic-type source are reported.
          if (configuration.getClientAudioSessionId() != sessionId && isMicSource) {
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.WARNING, BRTCCoreLogModuleTag.LM_ADM,
                "App (ClientAudioSessionId=" + configuration.getClientAudioSessionId()
                + ") is using audio source(type=" + clientAudioSource + ") before us(AudioSessionId="
                + sessionId + ", current Android version is " + Build.VERSION.SDK_INT
                + ", total configs: " + configs.size());
            // The conflict is always logged, but the callback fires only below Android Q.
            if (stateCallback != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
              stateCallback.onAudioRecordConflict(clientAudioSource);
            }
          }
        }
      }
    }
  }

  /** Helper method which throws an exception  when an assertion has failed. */
  private static void assertTrue(boolean condition) {
    if (!condition) {
      throw new AssertionError("Expected condition to be true");
    }
  }

  /**
   * Logs the error with the audio state and active sessions, then notifies the callback. It passes
   * false for verification, so the match flag is left untouched.
   */
  private void reportVloudAudioRecordInitError(String errorMessage) {
    BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,"Init recording error: " + errorMessage);
    WebRtcAudioUtils.logAudioState(TAG, context, audioManager);
    logRecordingConfigurations(audioRecord, false, "reportVloudAudioRecordInitError");
    if (errorCallback != null) {
      errorCallback.onWebRtcAudioRecordInitError(errorMessage);
    }
  }

  private void reportVloudAudioRecordStartError(
      JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
    // Same reporting sequence as the init error path, with the start error code included in the
    // message.
    BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,"Start recording error: " + errorCode + ". " + errorMessage);
    WebRtcAudioUtils.logAudioState(TAG, context, audioManager);
    logRecordingConfigurations(audioRecord, false, "reportVloudAudioRecordStartError");
    if (errorCallback != null) {
      errorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
    }
  }

  // Logs the active recording configurations shortly after recording has started,
  // replacing any earlier pending task.
  private void scheduleLogRecordingConfigurationsTask(AudioRecord audioRecord) {
    // Below Android N nothing is scheduled, so the match flag stays null for the recorder's
    // lifetime.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return;
    }

    LogUtil.d(TAG, "scheduleLogRecordingConfigurationsTask");

    Callable<String> callable = () -> {
      // The lambda captures the recorder passed in. If the field was released or replaced before
      // the task runs, it only logs the change and does not inspect the new recorder.
      if (this.audioRecord == audioRecord) {
        logRecordingConfigurations(audioRecord, true, "scheduleLogRecordingConfigurationsTask");
      } else {
        LogUtil.d(TAG, "audio record has changed");
      }

      return "Scheduled task is done";
    };

    // Cancels an earlier pending task so at most one delayed check is outstanding.
    if (future != null && !future.isDone()) {
      future.cancel(true);
    }

    future = executor.schedule(callable, CHECK_REC_STATUS_DELAY_MS, TimeUnit.MILLISECONDS);
  }

  @Override
  public boolean startRecording(int sampleRate, int inputChannels, int minBufferSizeInBytes, AudioDeviceInfo preferredDevice) {
    BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,"VloudAudioRecord.startRecording");
    // initRecording returns true at once if a recorder already exists, so a repeated call reuses
    // it with its original parameters.
    if (!initRecording(sampleRate, inputChannels, minBufferSizeInBytes, preferredDevice)) {
      return false;
    }

    // An already-recording recorder is not started again, but the delayed check is still
    // rescheduled below.
    if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
      try {
        LogUtil.d(TAG, "Call AudioRecord.startRecording");

        audioRecord.startRecording();

        // The state is read again because startRecording can return without the recorder reaching
        // the recording state.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
          reportVloudAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH, "AudioRecord.startRecording failed - incorrect state: " + audioRecord.getRecordingState());
          return false;
        }
      } catch (IllegalStateException e) {
        reportVloudAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_EXCEPTION, "AudioRecord.startRecording failed: " + e.getMessage());
        return false;
      }

    }

    // Runs only after a successful start or when capture was already running.
    scheduleLogRecordingConfigurationsTask(audioRecord);
    return true;
  }

  @Override
  public void stopRecording() {
    BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,"VloudAudioRecord.stopRecording");

    // Cancels the pending check and clears the handle, so a later start schedules a fresh task.
    if (future != null) {
      if (!future.isDone()) {
        future.cancel(true);
      }

      future = null;
    }

    // Effects are released before the recorder whose session id they were bound to.
    if (effects != null) {
      effects.release();
    }

    releaseAudioResources();
  }

  private boolean initRecording(int sampleRate, int inputChannels, int minBufferSizeInBytes, AudioDeviceInfo preferredDevice) {
    // Keeps the existing recorder and ignores the new parameters.
    if (audioRecord != null) {
      LogUtil.w(TAG, "Try to initRecording but audioRecord is not null, may be already init!");
      return true;
    }
    // Converts the channel count to a channel mask: one channel gives mono, and any other count
    // gives stereo.
    int inputChannelConfig = channelCountToConfiguration(inputChannels);
    int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, inputChannelConfig, this.audioFormat);
    // The values -1 and -2 are AudioRecord.ERROR and ERROR_BAD_VALUE, which mean the parameters
    // were rejected.
    if (minBufferSize != -1 && minBufferSize != -2) {
      LogUtil.d(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);
      // Takes the larger of twice the platform minimum and the caller's minimum. For example, a
      // minimum of 3840 with a request of 4000 gives 7680, while a request of 10000 gives 10000.
      int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, minBufferSizeInBytes);
      LogUtil.d(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);

      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          audioRecord = createAudioRecordOnMOrHigher(this.audioSource, sampleRate, inputChannelConfig, this.audioFormat, bufferSizeInBytes);
          // A new recorder has not been verified yet, so the match flag is reset to unknown.
          audioSourceMatchesRecordingSessionRef.set(null /* unknown */);
          if (preferredDevice != null) {
            // The preferred device is applied right after creation, and only on M or higher.
            setPreferredDevice(preferredDevice);
          }
        } else {
          audioRecord = createAudioRecordOnLowerThanM(this.audioSource, sampleRate, inputChannelConfig, this.audioFormat, bufferSizeInBytes);
          audioSourceMatchesRecordingSessionRef.set(null /* unknown */);
        }
      } catch (IllegalArgumentException | UnsupportedOperationException e) {
        reportVloudAudioRecordInitError("AudioRecord ctor error: " + e.getMessage());
        releaseAudioResources();
        return false;
      }

      // A recorder can be built without error yet still be uninitialized, so it is released and
      // treated as a failure.
      if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
        reportVloudAudioRecordInitError("Failed to create a new AudioRecord instance");
        releaseAudioResources();
        return false;
      }

      if (effects != null) {
        // Effects attach to this recorder's audio session id, so they must be enabled after
        // creation.
        effects.enable(audioRecord.getAudioSessionId());
      }

      logMainParameters();
      logMainParametersExtended();
      WebRtcAudioUtils.reportRecordingAudioState(TAG, audioManager);
      WebRtcAudioUtils.reportAudioDeviceInfo(TAG, audioManager);
      WebRtcAudioUtils.reportSelectedDeviceInfo(TAG, audioRecord);
      if (stateCallback != null) {
        stateCallback.onAudioRecordDeviceCreated();
      }

      // Runs last, after the created callback, so conflicts are reported against a fully set-up
      // recorder.
      checkActiveRecordingSessions();
      return true;
    } else {
      this.reportVloudAudioRecordInitError("AudioRecord.getMinBufferSize failed: " + minBufferSize);
      return false;
    }
  }

  @Override
  public Boolean getAudioSourceMatchingRecordingSession() {
    return audioSourceMatchesRecordingSessionRef.get();
  }

  @Override
  public android.media.AudioDeviceInfo getPreferredDevice() {
    if (audioRecord == null) {
      LogUtil.e(TAG, "getPreferredDevice failed: audioRecord is null!");
      return null;
    }
    return audioRecord.getPreferredDevice();
  }

  @Override
  public android.media.AudioDeviceInfo getRoutedDevice() {
    if (audioRecord == null) {
      LogUtil.e(TAG, "getRoutedDevice failed: audioRecord is null!");
      return null;
    }
    return audioRecord.getRoutedDevice();
  }

  @Override
  public void addOnRoutingChangedListener(android.media.AudioRouting.OnRoutingChangedListener listener, Handler handler) {
    if (audioRecord == null) {
      LogUtil.e(TAG, "addOnRoutingChangedListener failed: audioRecord is null!");
      return;
    }
    audioRecord.addOnRoutingChangedListener(listener, handler);
  }

  @Override
  public void removeOnRoutingChangedListener(android.media.AudioRouting.OnRoutingChangedListener listener) {
    if (audioRecord == null) {
      LogUtil.e(TAG, "removeOnRoutingChangedListener failed: audioRecord is null!");
      return;
    }
    audioRecord.removeOnRoutingChangedListener(listener);
  }

  /**
   * For example, 1 gives CHANNEL_IN_MONO, while 2 and also 0 or 6 give CHANNEL_IN_STEREO.
   */
  private int channelCountToConfiguration(int channels) {
    return (channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
  }

  /**
   * Can be called repeatedly; the second call only logs and resets the match flag.
   */
  private void releaseAudioResources() {
    LogUtil.d(TAG, "releaseAudioResources");

    if (audioRecord != null) {
      audioRecord.release();
      audioRecord = null;
    }

    audioSourceMatchesRecordingSessionRef.set(null);
  }

  /**
   * The Builder carries the source, the encoding, rate and channel mask, and the buffer size;
   * routing is set separately afterwards.
   */
  private static AudioRecord createAudioRecordOnMOrHigher(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
    LogUtil.d(TAG, "createAudioRecordOnMOrHigher");

    // Use the AudioRecord.Builder class on Android M (23) and above.
    return (new AudioRecord.Builder()).setAudioSource(audioSource).setAudioFormat((new AudioFormat.Builder()).setEncoding(audioFormat).setSampleRate(sampleRate).setChannelMask(channelConfig).build()).setBufferSizeInBytes(bufferSizeInBytes).build();
  }

  /**
   * The constructor takes the same values positionally; nothing else is configured.
   */
  private static AudioRecord createAudioRecordOnLowerThanM(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
    LogUtil.d(TAG, "createAudioRecordOnLowerThanM");

    // Use the old AudioRecord constructor for API levels below 23.
    return new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
  }

  private void logMainParameters() {
    LogUtil.i(TAG, "AudioRecord: source: " + audioRecord.getAudioSource() + ", format: " + audioRecord.getAudioFormat() + ", session ID: " + audioRecord.getAudioSessionId() + ", channels: " + audioRecord.getChannelCount() + ", sample rate: " + audioRecord.getSampleRate());
  }

  /**
   * getBufferSizeInFrames needs API 23, so older devices log nothing here.
   */
  private void logMainParametersExtended() {
    if (Build.VERSION.SDK_INT >= 23) {
      LogUtil.d(TAG, "AudioRecord: buffer size in frames: " + audioRecord.getBufferSizeInFrames());
    }

  }

  // Logs the active recording sessions and, if requested, stores whether one of them
  // matches the configuration of the given AudioRecord.
  private int logRecordingConfigurations(AudioRecord audioRecord, boolean verifyAudioConfig, String caller) {
    // Both early exits return 0 and leave the match flag unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      LogUtil.w(TAG, "AudioManager#getActiveRecordingConfigurations() requires N or higher");
      return 0;
    } else if (audioRecord == null) {
      return 0;
    } else {
      List<AudioRecordingConfiguration> configs = audioManager.getActiveRecordingConfigurations();
      int numActiveRecordingSessions = configs.size();
      LogUtil.d(TAG, "Number of active recording sessions: " + numActiveRecordingSessions);
      // With no active sessions the flag keeps its previous value, which is null after creation.
      if (numActiveRecordingSessions > 0) {
        logActiveRecordingConfigs(audioRecord.getAudioSessionId(), configs, caller);
        if (verifyAudioConfig) {
          audioSourceMatchesRecordingSessionRef.set(verifyAudioConfig(audioRecord.getAudioSource(),
              audioRecord.getAudioSessionId(), audioRecord.getFormat(), audioRecord.getRoutedDevice(), configs));
        }
      }

      // Returns the session count; the callers shown ignore it.
      return numActiveRecordingSessions;
    }
  }

  /**
   * Builds one JSON object holding this recorder's session id and one entry per active session.
   * Each entry has the session id, source name, the silenced flag on Q and above, and device
   * details when the device is an input. It also holds the client-requested and actual formats
   * when present. It returns false only for an empty list.
   */
  private static boolean logActiveRecordingConfigs(int sessionId, List<AudioRecordingConfiguration> configs, String caller) {
    if (configs.isEmpty()) {
      return false;
    } else {
      JsonObject json = new JsonObject();
      json.addProperty("mySessionId", sessionId);
      JsonArray activeConfigs = new JsonArray();

      for (AudioRecordingConfiguration configuration : configs) {
        JsonObject each = new JsonObject();
        each.addProperty("sessionId", configuration.getClientAudioSessionId());
        each.addProperty("source", WebRtcAudioUtils.audioSourceToString(configuration.getClientAudioSource()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          each.addProperty("isSilenced", configuration.isClientSilenced());
        }

        AudioDeviceInfo device = configuration.getAudioDevice();
        // Device fields are added only for a source device, so output devices never appear in the
        // log.
        if (device != null && device.isSource()) {
          String productName = device.getProductName().toString();
          each.addProperty("deviceName", productName);
          each.addProperty("deviceType", WebRtcAudioUtils.deviceTypeToString(device.getType()));
          each.addProperty("deviceId", device.getId());
        }

        AudioFormat clientFmt = configuration.getClientFormat();
        if (clientFmt != null) {
          JsonObject clientFormatJson = new JsonObject();
          clientFormatJson.addProperty("ChannelCount", clientFmt.getChannelCount());
          clientFormatJson.addProperty("Encoding", WebRtcAudioUtils.audioEncodingToString(clientFmt.getEncoding()));
          clientFormatJson.addProperty("SampleRate", clientFmt.getSampleRate());
          each.add("clientFormat", clientFormatJson);
        }

        AudioFormat fmt = configuration.getFormat();
        if (fmt != null) {
          JsonObject formatJson = new JsonObject();
          formatJson.addProperty("ChannelCount", fmt.getChannelCount());
          formatJson.addProperty("Encoding", WebRtcAudioUtils.audioEncodingToString(fmt.getEncoding()));
          formatJson.addProperty("SampleRate", fmt.getSampleRate());
          each.add("format", formatJson);
        }

        activeConfigs.add(each);
      }

      json.add("activeConfigs", activeConfigs);
      // The array has one entry per configuration and the list is non-empty here, so the report is
      // always written on this branch.
      if (activeConfigs.size() > 0) {
        String loggableJson = (new Gson()).toJson(json);
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,"logActiveRecordingConfigs(" + caller + "): " + loggableJson);
      }

      return true;
    }
  }

  /**
   * Returns true on the first session that meets all of these conditions: it has this recorder's
   * source and session id, its client format matches the recorder's format exactly, and its actual
   * format has a nonzero encoding, a positive rate and some channel mask. Its device must also
   * equal the routed device. Otherwise it returns false.
   */
  private static boolean verifyAudioConfig(int source, int sessionId, AudioFormat format, AudioDeviceInfo routedDevice, List<AudioRecordingConfiguration> configs) {
    // The caller checks the list size first; an empty list raises AssertionError.
    assertTrue(!configs.isEmpty());

    for (AudioRecordingConfiguration configuration : configs) {
      AudioDeviceInfo device = configuration.getAudioDevice();
      if (device == null
          || configuration.getClientAudioSource() != source
          || configuration.getClientAudioSessionId() != sessionId
          || configuration.getClientFormat().getEncoding() != format.getEncoding()
          || configuration.getClientFormat().getSampleRate() != format.getSampleRate()
          || configuration.getClientFormat().getChannelMask() != format.getChannelMask()
          || configuration.getClientFormat().getChannelIndexMask() != format.getChannelIndexMask()
          || configuration.getFormat().getEncoding() == 0
          || configuration.getFormat().getSampleRate() <= 0
          || (configuration.getFormat().getChannelMask() == 0 && configuration.getFormat().getChannelIndexMask() == 0)
          || !checkDeviceMatch(device, routedDevice)) {
        // Any single mismatch skips this session and the loop tries the next one.
        continue;
      }

      LogUtil.i(TAG, "Verify AudioRecord Config: PASS");
      return true;
    }

    LogUtil.e(TAG, "Verify AudioRecord Config: FAILED");
    return false;
  }

  private static boolean checkDeviceMatch(AudioDeviceInfo device1, AudioDeviceInfo device2) {
    // Two devices are the same only when both their id and their type match.
    return device1.getId() == device2.getId() && device1.getType() == device2.getType();
  }
}
