/*
 * Tracks which audio output routes are available (Bluetooth SCO headset, wired or USB headset,
 * speakerphone, earpiece), picks one and applies it through Android's AudioManager. The
 * constructor runs start at once. start saves the current mode and flags, unmutes the microphone,
 * resets the selections to NONE, computes a route and registers receivers for headset plugging and
 * speakerphone changes. Every route change passes through updateAudioDeviceState, which rebuilds
 * the available set, starts or stops SCO and picks a device. It calls setAudioDeviceInternal only
 * when that device differs from the current one. The selected, previous and user-chosen devices
 * and the cached wired-headset flag are shared between the public calls and the receivers.
 */
package com.baijiayun.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jaltavia.webrtc.sdk.BRTCUtils;

public class BRTCAudioManager {
    private static final String TAG = BRTCAudioManager.class.getSimpleName();

    /**
     * Matched against Build.MANUFACTURER + "_" + Build.MODEL; on a match, SCO audio is not started
     * while the audio mode is MODE_NORMAL. The list is a public mutable ArrayList, so entries can
     * be added at runtime.
     */
    public static List<String> BLUETOOTH_SCO_BLACK_LIST = new ArrayList(Arrays.asList("Xiaomi_M2102J2SC", "Meizu_M1822"));
    private final Context apprtcContext;
    private BRTCAudioManager.AudioManagerState amState;
    /**
     * Overwritten by start, which the constructor already runs, so the -2 initial value is only
     * seen during construction.
     */
    public int savedAudioMode = -2;
    private boolean savedIsSpeakerPhoneOn = false;
    private boolean savedIsMicrophoneMute = false;
    /**
     * Cached wired or USB headset presence: set in start, then updated only by
     * WiredHeadsetReceiver; updateAudioDeviceState reads this cache instead of querying the
     * platform.
     */
    private boolean hasWiredHeadset = false;
    /**
     * Route used when the user has no choice and neither wired nor Bluetooth audio is active;
     * setDefaultAudioDevice only stores SPEAKER_PHONE or EARPIECE here.
     */
    private BRTCAudioManager.AudioDevice defaultAudioDevice;
    public BRTCAudioManager.AudioDevice selectedAudioDevice;
    /**
     * Value selectedAudioDevice had before the most recent setAudioDeviceInternal;
     * WiredHeadsetReceiver returns to it when a headset is unplugged.
     */
    public BRTCAudioManager.AudioDevice latestAudioDevice;
    /**
     * NONE means automatic choice in updateAudioDeviceState; any other value overrides the
     * automatic priority.
     */
    private BRTCAudioManager.AudioDevice userSelectedAudioDevice;
    private BRTCAudioManager.AudioManagerEvents audioManagerEvents;
    private AudioManager audioManager;
    private Set<BRTCAudioManager.AudioDevice> audioDevices;
    private BroadcastReceiver wiredHeadsetReceiver;
    private BroadcastReceiver speakerReceiver;
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    /**
     * Starts at 1 (AUDIOFOCUS_GAIN) and is changed only by setAudioFocusState; SpeakerReceiver
     * ignores broadcasts while it holds a loss value.
     */
    private int audioFocusState;
    private boolean isBackground;
    private AudioFocusRequest audioFocusRequest;
    public final BRTCBluetoothManager bluetoothManager;

    BRTCAudioManager(Context context, AudioManager audioManager, JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback) {
        this.defaultAudioDevice = BRTCAudioManager.AudioDevice.SPEAKER_PHONE;
        this.audioDevices = new HashSet();
        this.audioFocusState = 1;
        LogUtil.d(TAG, "ctor");
        this.apprtcContext = context;
        this.audioManager = audioManager;
        // The Bluetooth manager holds only a weak reference back to this object; it must exist
        // before start, which calls its start and getState.
        this.bluetoothManager = BRTCBluetoothManager.create(context, audioManager, new WeakReference(this));
        this.amState = AudioManagerState.UNINITIALIZED;
        // A new instance is therefore already RUNNING with a listener that only logs; a later
        // start call logs an error and keeps this listener.
        this.start(new AudioManagerEvents() {
            public void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices) {
                LogUtil.d(BRTCAudioManager.TAG, "onAudioDeviceChanged: " + (selectedAudioDevice == null ? "Unkown" : selectedAudioDevice.name()));
            }
        });
        LogUtil.d(TAG, "defaultAudioDevice: " + this.defaultAudioDevice);
    }

    public static BRTCAudioManager create(Context context, AudioManager audioManager, JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback) {
        return new BRTCAudioManager(context, audioManager, audioTrackStateCallback);
    }

    public void release() {
        stop();
    }

    /**
     * Ignored with an error log when already RUNNING. The saved mode and flags are read before the
     * microphone is unmuted, and both selections are reset to NONE so updateAudioDeviceState picks
     * the automatic route and, since NONE never equals a real device, calls
     * setAudioDeviceInternal.
     */
    public void start(BRTCAudioManager.AudioManagerEvents audioManagerEvents) {
        if (this.amState == AudioManagerState.RUNNING) {
            LogUtil.e(TAG, "AudioManager is already active");
        } else {
            LogUtil.i(TAG, "BRTCAudioManager starts...");
            this.audioManagerEvents = audioManagerEvents;
            this.amState = AudioManagerState.RUNNING;

            this.savedAudioMode = this.audioManager.getMode();
            this.savedIsSpeakerPhoneOn = this.audioManager.isSpeakerphoneOn();
            this.savedIsMicrophoneMute = this.audioManager.isMicrophoneMute();
            // Calls the platform query method of the same name and caches its result in the field.
            this.hasWiredHeadset = this.hasWiredHeadset();

            this.setMicrophoneMute(false);
            this.userSelectedAudioDevice = AudioDevice.NONE;
            this.selectedAudioDevice = AudioDevice.NONE;
            this.audioDevices.clear();

            this.updateAudioDeviceState();
            this.bluetoothManager.start();
            this.wiredHeadsetReceiver = new BRTCAudioManager.WiredHeadsetReceiver();
            this.speakerReceiver = new BRTCAudioManager.SpeakerReceiver();
            // HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug state
            // straight away; onReceive logs this through isInitialStickyBroadcast.
            this.registerReceiver(this.wiredHeadsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
            this.registerReceiver(this.speakerReceiver, new IntentFilter("android.media.action.SPEAKERPHONE_STATE_CHANGED"));
            LogUtil.d(TAG, "AudioManager started");
        }
    }

    /**
     * Works only from RUNNING and resets the state first. It unregisters both receivers and stops
     * Bluetooth. It does not restore the saved mode: it overwrites the saved flags, turns the
     * speakerphone on, unmutes the microphone and drops the listener.
     */
    public void stop() {
        LogUtil.d(TAG, "stop");
        if (this.amState != AudioManagerState.RUNNING) {
            LogUtil.e(TAG, "Trying to stop AudioManager in incorrect state: " + this.amState);
        } else {
            this.amState = AudioManagerState.UNINITIALIZED;

            if (this.wiredHeadsetReceiver != null) {
                this.unregisterReceiver(this.wiredHeadsetReceiver);
                this.wiredHeadsetReceiver = null;
            }

            if (this.speakerReceiver != null) {
                this.unregisterReceiver(this.speakerReceiver);
                this.speakerReceiver = null;
            }

            this.bluetoothManager.stop();
            this.savedIsSpeakerPhoneOn = true;
            this.savedIsMicrophoneMute = false;
            this.setSpeakerphoneOn(true);
            this.setMicrophoneMute(this.savedIsMicrophoneMute);
            this.audioManagerEvents = null;
            LogUtil.d(TAG, "AudioManager stopped");
        }
    }

    /**
     * Stores the old selection in latestAudioDevice before overwriting it. SPEAKER_PHONE turns the
     * speakerphone on, while EARPIECE, wired and Bluetooth turn it off. EARPIECE also sets the
     * voice-call stream to its maximum volume. NONE only logs, though it is still recorded as
     * selected. The listener then gets the live available set rather than a copy.
     */
    public void setAudioDeviceInternal(AudioDevice device) {
        LogUtil.d(TAG, "setAudioDeviceInternal(device=" + device + ")");
        this.latestAudioDevice = this.selectedAudioDevice;
        this.selectedAudioDevice = device;
        LogUtil.d(TAG, "New device status: available=" + this.audioDevices + ", selected=" + device);
        switch (device) {
            case SPEAKER_PHONE:
            case EARPIECE:
                this.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
                if (device == AudioDevice.EARPIECE) {
                    this.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                }
                break;
            case WIRED_HEADSET:
            case BLUETOOTH:
                this.setSpeakerphoneOn(false);
                if (device == AudioDevice.WIRED_HEADSET) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.audioManager.adjustStreamVolume(this.savedAudioMode, AudioManager.ADJUST_UNMUTE, 0);
                    } else {
                        this.audioManager.setStreamMute(this.savedAudioMode, false);
                    }
                }
                break;
            default:
                LogUtil.e(TAG, "Invalid audio device selection");
        }

        if (this.audioManagerEvents != null) {
            this.audioManagerEvents.onAudioDeviceChanged(this.selectedAudioDevice, this.audioDevices);
        }
        // selectedAudioDevice cannot be null here, because the switch on a null device would
        // already have thrown.
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, TAG, "onAudioDeviceChanged: " + this.selectedAudioDevice.name());
        WebRtcAudioUtils.reportPlayOutAudioState(TAG, this.audioManager);
    }

    /**
     * Only SPEAKER_PHONE and EARPIECE are accepted; EARPIECE becomes SPEAKER_PHONE when
     * hasEarpiece is false, and other values keep the previous default. The refresh changes the
     * route only if automatic choice lands on the default.
     */
    public void setDefaultAudioDevice(BRTCAudioManager.AudioDevice defaultDevice) {
        LogUtil.d(TAG, "setDefaultAudioDevice: " + defaultDevice);
        switch (defaultDevice) {
            case SPEAKER_PHONE:
                this.defaultAudioDevice = defaultDevice;
                break;
            case EARPIECE:
                if (this.hasEarpiece()) {
                    this.defaultAudioDevice = defaultDevice;
                } else {
                    this.defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
                }
                break;
            default:
                LogUtil.e(TAG, "Invalid default audio device selection");
        }
        LogUtil.d(TAG, "setDefaultAudioDevice(device=" + this.defaultAudioDevice + ")");
        this.updateAudioDeviceState();
    }

    /**
     * No-op when the device is already selected. A wired request without a cached wired headset,
     * or a Bluetooth request while the headset is unavailable, is replaced by the default.
     * Example: WIRED_HEADSET requested with hasWiredHeadset false and default EARPIECE stores
     * EARPIECE as the user choice.
     */
    public void selectAudioDevice(BRTCAudioManager.AudioDevice device) {
        if (device == selectedAudioDevice) {
            return;
        }
        if (((device == AudioDevice.WIRED_HEADSET && !this.hasWiredHeadset) || (device == AudioDevice.BLUETOOTH && bluetoothManager.getState() == BRTCBluetoothManager.State.HEADSET_UNAVAILABLE))) {
            LogUtil.w(TAG, "selectAudioDevice: select Wired HeadSet or Bluetooth, but current state is not support, so automatic select speakerphone");
            device = this.defaultAudioDevice;
        }
        this.userSelectedAudioDevice = device;
        this.updateAudioDeviceState();
    }

    public Set<BRTCAudioManager.AudioDevice> getAudioDevices() {
        // Copied into a fresh set and wrapped read-only, so callers hold a snapshot that later
        // rebuilds or removals do not change.
        return Collections.unmodifiableSet(new HashSet(this.audioDevices));
    }

    public BRTCAudioManager.AudioDevice getSelectedAudioDevice() {
        return this.selectedAudioDevice;
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // No permission and a null handler, so onReceive runs on the main thread.
        this.apprtcContext.registerReceiver(receiver, filter, null, null);
    }

    private void unregisterReceiver(BroadcastReceiver receiver) {
        this.apprtcContext.unregisterReceiver(receiver);
    }

    /**
     * Synchronized; it always writes the flag, even when it is unchanged, and logs the previous
     * value.
     */
    public synchronized void setSpeakerphoneOn(boolean on) {
        boolean wasOn = this.audioManager.isSpeakerphoneOn();
        LogUtil.d(TAG, "wasOn: " + wasOn + "; on: " + on);
        this.audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Writes only when the requested mute state differs from the current one.
     */
    private void setMicrophoneMute(boolean on) {
        boolean wasMuted = this.audioManager.isMicrophoneMute();
        if (wasMuted != on) {
            this.audioManager.setMicrophoneMute(on);
        }
    }

    private boolean hasEarpiece() {
        AudioManager audioManager = (AudioManager)this.apprtcContext.getSystemService("audio");
        boolean ret;
        ret = this.apprtcContext.getPackageManager().hasSystemFeature("android.hardware.telephony");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            int count = devices.length;

            for(int index = 0; index < count; ++index) {
                AudioDeviceInfo deviceInfo = devices[index];
                if (AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == deviceInfo.getType()) {
                    ret = true;
                    break;
                }
            }
        } else {
            ret = audioManager.isBluetoothA2dpOn() || ret;
        }

        return ret;
    }

    /**
     * Below API 23 it uses isWiredHeadsetOn. From API 23 it scans all input and output devices and
     * returns true at the first wired headset, wired headphones, USB device or USB headset.
     */
    @Deprecated
    public boolean hasWiredHeadset() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return this.audioManager.isWiredHeadsetOn();
        } else {
            AudioDeviceInfo[] devices = this.audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            int count = devices.length;

            for(int index = 0; index < count; ++index) {
                AudioDeviceInfo device = devices[index];
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                        type == AudioDeviceInfo.TYPE_USB_HEADSET
                ) {
                    LogUtil.d(TAG, "hasWiredHeadset: found wired headset");
                    return true;
                }
            }

            return false;
        }
    }

    public void updateAudioDeviceState() {
        LogUtil.d(TAG, "updateAudioDeviceState: wired headset=" + this.hasWiredHeadset + ", BT state=" + this.bluetoothManager.getState());
        LogUtil.d(TAG, "Device status: available=" + this.audioDevices + ", selected=" + this.selectedAudioDevice + ", user selected=" + this.userSelectedAudioDevice);
        // Refreshes the Bluetooth manager's headset view only in states where SCO is not connected
        // or connecting.
        if (this.bluetoothManager.getState() == BRTCBluetoothManager.State.HEADSET_AVAILABLE || this.bluetoothManager.getState() == BRTCBluetoothManager.State.HEADSET_UNAVAILABLE || this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_DISCONNECTING) {
            this.bluetoothManager.updateDevice();
        }

        // A fresh set is built each time. Speakerphone is always present, and Bluetooth is present
        // while a headset is available or SCO is connecting or connected.
        Set<BRTCAudioManager.AudioDevice> newAudioDevices = new HashSet();
        if (this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_CONNECTED || this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_CONNECTING || this.bluetoothManager.getState() == BRTCBluetoothManager.State.HEADSET_AVAILABLE) {
            newAudioDevices.add(AudioDevice.BLUETOOTH);
        }

        if (this.hasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        }
        newAudioDevices.add(AudioDevice.SPEAKER_PHONE);

        if (this.hasEarpiece()) {
            newAudioDevices.add(AudioDevice.EARPIECE);
        }

        this.audioDevices = newAudioDevices;
        // Start is wanted when a headset is available and the user chose NONE or BLUETOOTH. Stop
        // is wanted when SCO is connected or connecting and the user chose some other device. For
        // one Bluetooth state both cannot hold.
        boolean needBluetoothAudioStart = this.bluetoothManager.getState() == BRTCBluetoothManager.State.HEADSET_AVAILABLE && (this.userSelectedAudioDevice == AudioDevice.NONE || this.userSelectedAudioDevice == AudioDevice.BLUETOOTH);
        boolean needBluetoothAudioStop = (this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_CONNECTED || this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_CONNECTING) && (this.userSelectedAudioDevice != AudioDevice.NONE && this.userSelectedAudioDevice != AudioDevice.BLUETOOTH);
        if (this.bluetoothManager.getState() == BRTCBluetoothManager.State.HEADSET_AVAILABLE || this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_CONNECTING || this.bluetoothManager.getState() == BRTCBluetoothManager.State.SCO_CONNECTED) {
            LogUtil.d(TAG, "Need BT audio: start=" + needBluetoothAudioStart + ", stop=" + needBluetoothAudioStop + ", BT state=" + this.bluetoothManager.getState());
        }
        // Placeholder only; both branches below overwrite it.
        AudioDevice newAudioDevice = selectedAudioDevice;
        if (needBluetoothAudioStop) {
            this.bluetoothManager.stopScoAudio();
            this.bluetoothManager.updateDevice();
        }

        // On a listed model in MODE_NORMAL, SCO is never started here. Elsewhere, a failed
        // startScoAudio removes BLUETOOTH from the available set, but the choice below still reads
        // the Bluetooth state.
        if (BLUETOOTH_SCO_BLACK_LIST.contains(Build.MANUFACTURER + "_" + Build.MODEL)
                && audioManager.getMode() == AudioManager.MODE_NORMAL) {
            LogUtil.w(TAG, "updateAudioDeviceState: this device skips to start sco audio");
        } else {
            if (needBluetoothAudioStart && !needBluetoothAudioStop && !this.bluetoothManager.startScoAudio()) {
                this.audioDevices.remove(AudioDevice.BLUETOOTH);
            }
        }

        // Automatic priority: SCO connected or connecting gives BLUETOOTH, then a cached wired
        // headset, then the default. Example: no SCO, hasWiredHeadset true and default
        // SPEAKER_PHONE gives WIRED_HEADSET.
        if (this.userSelectedAudioDevice == AudioDevice.NONE) {
            if ((this.bluetoothManager.getState() != BRTCBluetoothManager.State.SCO_CONNECTED) && (this.bluetoothManager.getState() != BRTCBluetoothManager.State.SCO_CONNECTING)) {
                if (this.hasWiredHeadset) {
                    newAudioDevice = AudioDevice.WIRED_HEADSET;
                } else {
                    newAudioDevice = this.defaultAudioDevice;
                }
            } else {
                newAudioDevice = AudioDevice.BLUETOOTH;
            }
        } else {
            // The user choice wins; moving from Bluetooth to the wired headset stops SCO here.
            newAudioDevice = this.userSelectedAudioDevice;
            if (newAudioDevice == AudioDevice.WIRED_HEADSET && this.selectedAudioDevice == AudioDevice.BLUETOOTH) {
                this.bluetoothManager.stopScoAudio();
                this.bluetoothManager.updateDevice();
            }
        }

        // Skipped when unchanged, so latestAudioDevice, the listener and the report are touched
        // only by real route changes.
        if (newAudioDevice != this.selectedAudioDevice) {
            this.setAudioDeviceInternal(newAudioDevice);
        }

        LogUtil.d(TAG, "updateAudioDeviceState done");
    }

    public AudioDevice getCurrentAudioRoute() {
        return selectedAudioDevice;
    }

    /**
     * Expects AudioManager focus-change values; it is only stored for SpeakerReceiver and is not
     * passed to the platform.
     */
    public void setAudioFocusState(int state) {
        this.audioFocusState = state;
    }

    /**
     * While true, SpeakerReceiver leaves the speakerphone flag alone.
     */
    public void setBackgroundState(boolean isBackground) {
        this.isBackground = isBackground;
    }

    /**
     * Called from setAudioDeviceInternal after each route change, with the live available set.
     */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(BRTCAudioManager.AudioDevice selectedAudioDevice, Set<BRTCAudioManager.AudioDevice> availableAudioDevices);
    }

    //BroadcastReceiver
    private class SpeakerReceiver extends BroadcastReceiver {
        private SpeakerReceiver() {
        }

        /**
         * Keeps the system speakerphone flag in line with selectedAudioDevice: it turns the
         * speaker off when it is on and another route is selected, and on when it is off and
         * SPEAKER_PHONE is selected. It does nothing after focus loss or in background. It calls
         * the platform AudioManager directly, not the synchronized setSpeakerphoneOn.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (audioFocusState == AudioManager.AUDIOFOCUS_LOSS
                    || audioFocusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || isBackground) {
                LogUtil.d(TAG, "other app may be operating the speaker");
            } else {
                if (action.equals("android.media.action.SPEAKERPHONE_STATE_CHANGED")) {
                    AudioManager _audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (_audioManager.isSpeakerphoneOn()) {
                        LogUtil.d(TAG, "SpeakerReceiver.onReceive: speaker on");
                        if (selectedAudioDevice != AudioDevice.SPEAKER_PHONE) {
                            LogUtil.d(TAG, "current audio route is not speaker, force set speaker off");
                            _audioManager.setSpeakerphoneOn(false);
                        }
                    } else {
                        LogUtil.d(TAG, "SpeakerReceiver.onReceive: speaker off");
                        if (selectedAudioDevice == AudioDevice.SPEAKER_PHONE) {
                            LogUtil.d(TAG, "current audio route is speaker, force set speaker on");
                            _audioManager.setSpeakerphoneOn(true);
                        }
                    }
                }
            }

        }
    }

    private class WiredHeadsetReceiver extends BroadcastReceiver {
        /**
         * Values of the HEADSET_PLUG broadcast's state and microphone extras; onReceive compares
         * the extras with the literals 0 and 1, which carry the same meaning.
         */
        private static final int STATE_UNPLUGGED = 0;
        private static final int STATE_PLUGGED = 1;
        private static final int HAS_NO_MIC = 0;
        private static final int HAS_MIC = 1;

        private WiredHeadsetReceiver() {
        }

        /**
         * The cached flag is updated before selecting, so selectAudioDevice's wired check sees the
         * new state. Example: with speaker selected, plugging in makes latest SPEAKER_PHONE and
         * selected WIRED_HEADSET. Unplugging then calls selectAudioDevice(SPEAKER_PHONE). If
         * latest was itself the headset, nothing is reselected.
         */
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);
            String name = intent.getStringExtra("name");
            LogUtil.d(TAG, "WiredHeadsetReceiver.onReceive: a=" + intent.getAction() + ", s=" + (state == 0 ? "unplugged" : "plugged") + ", m=" + (microphone == 1 ? "mic" : "no mic") + ", n=" + name + ", sb=" + this.isInitialStickyBroadcast());
            hasWiredHeadset = state == 1;
            if (hasWiredHeadset) {
                selectAudioDevice(AudioDevice.WIRED_HEADSET);
            } else if (latestAudioDevice != AudioDevice.WIRED_HEADSET) {
                selectAudioDevice(latestAudioDevice);
            }
        }
    }

    /**
     * NONE marks "no user choice" and the selection before the first route is applied.
     */
    public static enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE,;

        private AudioDevice() {
        }
    }

    /**
     * Within this class only UNINITIALIZED and RUNNING are ever assigned.
     */
    public static enum AudioManagerState {
        UNINITIALIZED,
        PREINITIALIZED,
        RUNNING,;

        private AudioManagerState() {
        }
    }
}
