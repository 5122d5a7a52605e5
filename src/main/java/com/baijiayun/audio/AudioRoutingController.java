/*
 * Keeps a call's audio output on the wired headset, Bluetooth SCO, earpiece or loudspeaker as
 * devices come and go, audio focus changes and the app picks a route. A broadcast receiver turns
 * Bluetooth, SCO and headset-plug broadcasts into integer events, and sendEvent queues them on a
 * private HandlerThread. There the current controller state object handles them: start, stop or
 * error, created by changeState and reused through reset. In the start state most events end in
 * one of the switchTo*Mode methods, which drive AudioManager directly and record the chosen
 * AudioChannelMode so later SCO updates and focus regains can re-apply it. Routes reported by the
 * audio track or read back by queryCurrentAudioRouting go to the registered callback only when
 * they differ from the last one sent. initialize must run before startMonitoring, stopMonitoring
 * or setAudioRoute because they use the handler it creates, and dispose unregisters the receiver
 * and quits that thread.
 */
package com.baijiayun.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

public class AudioRoutingController {
  /**
   * Registered without a handler, so onReceive runs on the main thread and hands the work to
   * mEventHandler. The isRegistered flag lets dispose skip unregisterReceiver when registration
   * never happened.
   */
  private class AudioManagerScoStateReceiver extends BroadcastReceiver {
    private boolean isRegistered = false;

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      LogUtil.i(TAG, "BT AudioManagerScoStateReceiver onReceive action : " + action);
      if(action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
        // -99 is what a missing extra yields; it matches none of the branches below, so such an
        // intent is only logged.
        final int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -99);
        final int previousState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -99);

        LogUtil.i(TAG, "BT ACTION_SCO_AUDIO_STATE_UPDATED prev " + previousState + "[" + scoStateToString(previousState) + "], "
                + state + "[" + scoStateToString(state) + "]");

        // Error and connecting states are logged but never become events, so the handler thread
        // only sees SCO connected or disconnected.
        if (state == AudioManager.SCO_AUDIO_STATE_ERROR) {
          LogUtil.e(TAG, "Bluetooth SCO state error!");
          return;
        }

        if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
          LogUtil.i(TAG, "Bluetooth SCO state disconnected");

          // The Bluetooth plug flag is refreshed from the device inventory on both SCO outcomes,
          // before the event is queued.
          mIsBTHeadsetPlugged = mAudioDeviceInventory.isDeviceAvaliable(AudioRoute.HeadsetBluetooth.ordinal());
          // The raw AudioManager SCO state travels as info; the start state compares it with the
          // SCO constants to decide what to re-apply.
          sendEvent(EVT_BT_SCO, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);

          return;
        }

        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
          LogUtil.i(TAG, "Bluetooth SCO state connected");

          mIsBTHeadsetPlugged = mAudioDeviceInventory.isDeviceAvaliable(AudioRoute.HeadsetBluetooth.ordinal());
          sendEvent(EVT_BT_SCO, AudioManager.SCO_AUDIO_STATE_CONNECTED);

          return;
        }

        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
          LogUtil.i(TAG, "Bluetooth SCO state connecting...");

          return;
        }
        return;
      } else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        LogUtil.i(TAG, "Bluetooth state change, state : " + state);
        // Adapter on/off changes are forwarded unfiltered; only STATE_OFF makes the start state
        // change route.
        sendEvent(EVT_BLUETOOTH_STATE_CHANGE, state);
      } else if(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
        // -1 when the extra is missing; the start state treats every value other than
        // STATE_CONNECTED, including connecting and disconnecting, as a disconnect.
        int state = intent.getIntExtra(
            BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
        sendEvent(EVT_BLUETOOTH_CONNECT_STATE_CHANGE, state);
      } else if(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
        final int state = intent.getIntExtra(
            BluetoothHeadset.EXTRA_STATE, -1);
        // The state value is not read downstream; this event only prompts the start state to
        // re-check or re-apply Bluetooth.
        sendEvent(EVT_BLUETOOTH_HEADSET_STATE_CHANGE, state);
      } else if(Intent.ACTION_HEADSET_PLUG.equals(action)) {
        final int state = intent.getIntExtra("state", -1);
        // Posted straight to the handler rather than through sendEvent, so plug changes are acted
        // on even while audio focus is not held. A missing extra gives -1, and neither branch
        // runs.
        mEventHandler.post(() -> {
          // 0-没插入  1-插入
          if (state == 0) {
            LogUtil.i(TAG, "有线耳机拔掉");
            // 先判断蓝牙是否可用
            isWireHeadsetOn = false;
            // On unplug the fallback order is Bluetooth if connected, then the earpiece if the app
            // chose it, otherwise the loudspeaker.
            if(isBluetoothConnect) {
              switchToBluetoothMode();
            } else {
              if(mUserRouting == AudioRoute.Earpiece.ordinal()) {
                switchToEarpieceMode();
              } else {
                switchToLoudSpeakerMode();
              }
            }
          } else if (state == 1) {

            // 判断当前是使用的是不是有线耳机输出，如果不是，再切换过去
            if (isWireHeadsetOn) {
              LogUtil.i(TAG, "有线耳机已经插入，不做调整");
            } else {
              LogUtil.i(TAG, "有线耳机插入");
              isWireHeadsetOn = true;
              switchToHeadsetMode();
            }
          }
        });
      }
    }

    public boolean getRegistered() {
      return this.isRegistered;
    }

    public void setRegistered(boolean isRegistered) {
      this.isRegistered = isRegistered;
    }

    /**
     * Used only for the log line above; values outside the four SCO constants, such as the -99
     * default, print as SCO_UNKNOWN.
     */
    private String scoStateToString(final int state) {
      switch(state) {
        case AudioManager.SCO_AUDIO_STATE_CONNECTED:
          return "SCO_CONNECTED";
        case AudioManager.SCO_AUDIO_STATE_CONNECTING:
          return "SCO_CONNECTING";
        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
          return "SCO_DISCONNECTED";
        case AudioManager.SCO_AUDIO_STATE_ERROR:
          return "SCO_ERROR";
        default:
          return "SCO_UNKNOWN";
      }
    }
  }

  /**
   * curAudioChannelMode holds the last mode a switch method applied, and SCO-connect and
   * focus-regain handling re-apply it.
   */
  public enum AudioChannelMode {
    MODE_HEADSET, MODE_EARPHONE,
    MODE_LOUDSPEAKER, MODE_BLUETOOTH, MODE_OFF
  }

  private static final String TAG = "AudioRoute";
  private boolean mIsWiredHeadsetPlugged = false;
  /**
   * -1 means no wired device. initialize sets 0 for Headset or 2 for HeadsetOnly, the matching
   * AudioRoute ordinals, and EVT_HEADSET overwrites it with its info.
   */
  private int mHeadsetType = -1;
  private boolean mIsBTHeadsetPlugged = false;

  /**
   * Reset to -1 (UNSET) on every start, stop and in-call transition; only a forced speaker in the
   * stop state sets it to a route.
   */
  private int mCurrentRouting = -1;
  /**
   * Route ordinal chosen by setAudioRoute, or by startMonitoring from the plugged devices. The
   * fallbacks after Bluetooth or a wired headset goes away pick the earpiece only when this equals
   * Earpiece.
   */
  public int mUserRouting = -1;
  /**
   * Last route passed on by notifyAudioRoutingChanged, which drops any route equal to it.
   */
  public int mActualRouting = -1;
  private final int mLastRouting = AudioRoute.Speakerphone.ordinal();
  /**
   * Starts at Speakerphone, so the start state's UNSET branch only applies after
   * CMD_SET_DEFAULT_ROUTING stores -1.
   */
  private int mDefaultRouting = AudioRoute.Speakerphone.ordinal();
  private int mForcedRouting = -1;
  private int mDefaultSystemRouting = -1;
  private int mChannelProfile = -1;
  private boolean mVideoDisabled = true;
  private boolean mMuteLocal = false;
  private boolean mMuteRemotes = false;
  private int mEngineRole = -1;
  private boolean mPhoneInCall = false;
  private boolean mForceUseA2dp = false;

  private int mBtScoState = BT_SCO_STATE_DISCONNECTED;
  private boolean mIsBTScoStarted = false;
  /**
   * Counts SCO re-requests since the last SCO connect; it is reset to 0 only when SCO reports
   * connected.
   */
  private int scoReconnectAttempts = 0;
  private int dynamic_timeout = 1000;

  /**
   * Current state object; the handler thread dispatches events to it. The three fields below cache
   * one instance of each state so changeState can reuse them.
   */
  private ControllerState mState;
  private ControllerStopState mStopState = null;
  private ControllerStartState mStartState = null;
  private ControllerErrorState mErrorState = null;
  private AudioDeviceInventory mAudioDeviceInventory;
  /**
   * Starts as GAIN so events flow before any focus report; any other value makes sendEvent drop
   * events.
   */
  private int audioFocusState = AudioManager.AUDIOFOCUS_GAIN;
  /**
   * May be null; route changes are then only tracked in mActualRouting.
   */
  private JavaAudioDeviceModule.AudioRouteStateCallback routeStateCallback;
  public interface AudioDeviceChangedSpecialMonitor {
    void AudioDeviceChangeCallback(boolean isAdd, android.media.AudioDeviceInfo audioDeviceInfo);
    String GetUSBDeviceVID(int sampleRate);
    String GetUSBDevicePID(int sampleRate);
    int GetUSBRouteType();
  }

  /**
   * When set, it is told about every record-route notification with isAdd true.
   */
  private static AudioDeviceChangedSpecialMonitor deviceSpecialMonitor;

  /**
   * Event and command codes share the Message.what space of EventHandler, so each value must stay
   * distinct across both groups.
   */
  private static final int EVT_HEADSET = 1;
  private static final int EVT_BT_HEADSET = 2;
  private static final int EVT_BT_SCO = 3;
  private static final int EVT_USB = 4;
  private static final int EVT_USB_HEADSET = 5;
  private static final int EVT_HDMI = 6;
  private static final int EVT_BLUETOOTH_STATE_CHANGE = 7;
  private static final int EVT_BLUETOOTH_CONNECT_STATE_CHANGE = 8;
  private static final int EVT_BLUETOOTH_HEADSET_STATE_CHANGE = 9;
  private static final int EVT_BT_HEADSET_RECONNECT = 23;
  public static final int EVT_CHANNEL_PROFILE = 20;
  public static final int EVT_ENGINE_ROLE_CHANGED = 21;
  public static final int EVT_PHONE_STATE_CHANGED = 22;

  public static final int CMD_SET_DEFAULT_ROUTING = 10;
  public static final int CMD_FORCE_TO_SPEAKER = 11;
  public static final int CMD_MUTE_VIDEO_LOCAL = 12;
  public static final int CMD_MUTE_VIDEO_REMOTES = 13;
  public static final int CMD_MUTE_VIDEO_ALL = 14;
  public static final int CMD_START_BT_SCO = 15;
  public static final int CMD_FORCE_TO_A2DP = 16;

  public static final int AUDIO_DEVICE_EVENT_FALLBACK_TO_A2DP = 4;

  /**
   * Both wired route kinds map to EVT_HEADSET; Earpiece, Speakerphone, Loudspeaker and UsbHeadset
   * have no entry.
   */
  private static final SparseIntArray ROUTE_TYPE_TO_EVT = new SparseIntArray();

  /**
   * Values returned by getState and accepted by changeState; anything other than START or STOP
   * yields the error state.
   */
  private static final int START = 1;
  private static final int STOP = 2;
  private static final int ERROR = 4;

  // Audio routings
  public static final int DEVICE_OUT_EARPIECE = 0x1;
  /**
   * Output device bit flags compared with the getDevicesForStream result in getCurrSystemRouting.
   */
  public static final int DEVICE_OUT_SPEAKER = 0x2;
  public static final int DEVICE_OUT_WIRED_HEADSET = 0x4;
  public static final int DEVICE_OUT_WIRED_HEADPHONE = 0x8;
  public static final int DEVICE_OUT_BLUETOOTH_A2DP = 0x80;
  public static final int DEVICE_OUT_BLUETOOTH_A2DP_HEADPHONES = 0x100;
  public static final int DEVICE_OUT_BLUETOOTH_A2DP_SPEAKER = 0x200;
  public static final int DEVICE_OUT_AUX_DIGITAL = 0x400;
  public static final int DEVICE_OUT_USB_DEVICE = 0x4000;
  public static final int DEVICE_OUT_USB_HEADSET = 0x4000000;

  /**
   * Internal SCO bookkeeping values, separate from the AudioManager SCO_AUDIO_STATE constants that
   * arrive in broadcasts.
   */
  private static final int BT_SCO_STATE_CONNECTING = 0;
  private static final int BT_SCO_STATE_CONNECTED = 1;
  private static final int BT_SCO_STATE_DISCONNECTING = 2;
  private static final int BT_SCO_STATE_DISCONNECTED = 3;

  /**
   * Compared with event info: 1 means connected or reconnected, the same value as
   * AudioManager.SCO_AUDIO_STATE_CONNECTED in EVT_BT_SCO handling.
   */
  public static final int DEVICE_EVT_BT_OFF = 0;
  public static final int DEVICE_EVT_BT_RECONNECT = 1;

  private static final int UNINIT = 0;
  /**
   * Limit on back-to-back SCO re-requests after SCO disconnects in Bluetooth mode.
   */
  private static final int MAX_SCO_CONNECT_ATTEMPS = 2;
  public static final int UNSET = -1;
  public static final int ON = 1;
  public static final int OFF = 0;

  static {
    ROUTE_TYPE_TO_EVT.put(AudioRoute.Headset.ordinal(), EVT_HEADSET);
    ROUTE_TYPE_TO_EVT.put(AudioRoute.HeadsetOnly.ordinal(), EVT_HEADSET);
    ROUTE_TYPE_TO_EVT.put(AudioRoute.HeadsetBluetooth.ordinal(), EVT_BT_HEADSET);
    ROUTE_TYPE_TO_EVT.put(AudioRoute.UsbDevice.ordinal(), EVT_USB);
    ROUTE_TYPE_TO_EVT.put(AudioRoute.HDMI.ordinal(), EVT_HDMI);
  }

  /**
   * initialize picks the implementation by API level; the controller only asks it
   * isDeviceAvaliable with AudioRoute ordinals.
   */
  public interface AudioDeviceInventory {
    void initialize();
    void dispose();
    void setAudioDeviceChangeCallback(AudioDeviceChangedCallback audioDeviceChangedCallback);
    boolean isDeviceAvaliable(int deviceType);
  }

  private ControllerAudioDeviceChangeCallback ctrlAudioDeviceCb = null;

  /**
   * Weak so the controller does not keep the context alive; every use re-fetches it and handles it
   * having been cleared.
   */
  private final WeakReference<Context> mContext;
  private EventHandler mEventHandler;
  private final ThreadUtils.ThreadChecker mThreadChecker;
  private boolean mDisposed = false;
  private final WeakReference<WebRtcAudioTrack> webrtcAudioTrack;

  // BT Headset state change receiver
  AudioManagerScoStateReceiver mScoStateReceiver = null;

  /**
   * Set by the reflective probe in initialize and by connection events; the routing fallbacks
   * prefer Bluetooth only when this is true.
   */
  private boolean isBluetoothConnect = false;
  /**
   * Seeded from AudioManager in initialize and then changed only by headset-plug broadcasts;
   * resetAudioRouting prefers the wired headset when it is set.
   */
  private boolean isWireHeadsetOn = false;

  private AudioChannelMode curAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;
  /**
   * Only stores references; nothing routes until initialize.
   */
  public AudioRoutingController(Context context, WebRtcAudioTrack webRtcAudioTrack) {
    mContext = new WeakReference<>(context);
    mThreadChecker = new ThreadUtils.ThreadChecker();
    webrtcAudioTrack = new WeakReference<>(webRtcAudioTrack);
  }

  /**
   * Asks the track, if it is still alive, to refresh its audio mode; each switch method calls this
   * before touching speaker or SCO settings.
   */
  private void updateAudioMode() {
    if (webrtcAudioTrack.get() != null) {
      webrtcAudioTrack.get().updateAudioMode(null);
    }
  }

  /**
   * Creates each state object on first use and afterwards calls reset on the cached one, which
   * re-runs its entry actions. For example, stopping and then starting again calls
   * mStartState.reset, which re-applies routing.
   */
  private ControllerState changeState(int newState) {
    if (newState == STOP) {
      if (mStopState == null)
        mStopState = new ControllerStopState();
      else
        mStopState.reset();

      return mStopState;
    }

    if (newState == START) {
      if (mStartState == null)
        mStartState = new ControllerStartState();
      else
        mStartState.reset();

      return mStartState;
    }

    if (mErrorState == null)
      mErrorState = new ControllerErrorState();
    else
      mErrorState.reset();

    return mErrorState;
  }

  /***
   *
   * @return 0 if succeed; -1 if failed.
   */
  public int initialize() {
    // An early failure leaves no receiver, thread or callbacks behind. On success the start state
    // is entered at the end, and that applies a route at once on the calling thread.
    LogUtil.i(TAG, "AudioRoutingController.initialize...");
    Context context = mContext.get();
    if (context == null) {
      LogUtil.e(TAG, "context has been GCed");
      return -1;
    }

    AudioManager audioManager = getAudioManager();
    if (audioManager == null) {
      LogUtil.e(TAG, "invalid context: can't get AudioManager");
      return -1;
    }

    ctrlAudioDeviceCb = new ControllerAudioDeviceChangeCallback();

    // Track route notifications feed notifyAudioRoutingChanged; record ones only reach
    // deviceSpecialMonitor.
    WebRtcAudioRecord.setRecordRouteCallback(ctrlAudioDeviceCb);
    WebRtcAudioTrack.setTrackRouteCallback(ctrlAudioDeviceCb);

    // Events and posted route switches all run on this dedicated thread, whose looper dispose
    // quits.
    final HandlerThread thread = new HandlerThread(TAG);
    thread.start();
    mEventHandler = new EventHandler(thread.getLooper());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      mAudioDeviceInventory = new AudioDeviceInventoryMorHigher(context);
    } else {
      mAudioDeviceInventory = new AudioDeviceInventoryLowerThanM(context);
    }

    mAudioDeviceInventory.setAudioDeviceChangeCallback(new AudioDeviceChangedCallbackImpl());
    mAudioDeviceInventory.initialize();

    // initial state
    if (mAudioDeviceInventory.isDeviceAvaliable(AudioRoute.Headset.ordinal())) {
      // Headset wins over HeadsetOnly when both are reported; mHeadsetType takes the matching
      // ordinal, 0 or 2.
      mIsWiredHeadsetPlugged = true;
      mHeadsetType = 0;
    } else if (mAudioDeviceInventory.isDeviceAvaliable(AudioRoute.HeadsetOnly.ordinal())) {
      mIsWiredHeadsetPlugged = true;
      mHeadsetType = 2;
    }
    LogUtil.i(TAG, "Headset setup: Plugged = " + mIsWiredHeadsetPlugged + " mHeadsetType " + mHeadsetType);

    mIsBTHeadsetPlugged = mAudioDeviceInventory.isDeviceAvaliable(AudioRoute.HeadsetBluetooth.ordinal());
    LogUtil.i(TAG, "BT Headset setup: Plugged = " + mIsBTHeadsetPlugged);

    mBtScoState = audioManager.isBluetoothScoOn() ? BT_SCO_STATE_CONNECTED : BT_SCO_STATE_DISCONNECTED;

    LogUtil.i(TAG,
        "initial Bluetooth SCO state " + (mBtScoState == BT_SCO_STATE_CONNECTED ? " enable " : " disable"));

    // Probed before the receiver is registered; later changes come through connection-state
    // broadcasts.
    isBluetoothConnect = checkBluetoothConnectState();
    isWireHeadsetOn = audioManager.isWiredHeadsetOn();

    mScoStateReceiver = new AudioManagerScoStateReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
    intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
    context.registerReceiver(mScoStateReceiver, intentFilter);
    mScoStateReceiver.setRegistered(true);

    mDisposed = false;

    // The start state's constructor calls resetAudioRouting, so the route is set here: wired
    // headset if plugged, else Bluetooth if connected, else loudspeaker.
    mState = changeState(START);

    LogUtil.i(TAG, "bluetooth connect : " + (isBluetoothConnect ? "Yes" : "No") + ", wired headset connect : " + (isWireHeadsetOn ? "Yes" : "No"));
    LogUtil.i(TAG, "AudioRoutingController.initialize done");
    return 0;
  }

  public void dispose() {
    // Repeated calls return here; mDisposed also makes notifyAudioRoutingChanged ignore later
    // routes.
    if (mDisposed) {
      return;
    }

    mDisposed = true;

    if (mAudioDeviceInventory != null) {
      mAudioDeviceInventory.dispose();
    }

    if (mScoStateReceiver != null && mScoStateReceiver.getRegistered()) {
      Context context = mContext.get();
      if (context != null) {
        context.unregisterReceiver(mScoStateReceiver);
      }

      mScoStateReceiver.setRegistered(false);
    }

    // The handler is missing if initialize() never got far enough to create it.
    if (mEventHandler != null) {
      // Quitting the looper drops queued events, and messages sent afterwards are not delivered.
      mEventHandler.getLooper().quit();
    }

    LogUtil.d(TAG, "dispose");
  }

  /**
   * mUserRouting is set on the calling thread at once, while the state change runs later on the
   * handler. Right after initialize the start state is already current, so the posted setState
   * only logs.
   */
  public void startMonitoring() {
    LogUtil.d(TAG, "startMonitoring()");
    mEventHandler.post(new Runnable() {
      @Override
      public void run() {
        mState.setState(START);
      }
    });

    // Set user routing
    if (mIsBTHeadsetPlugged) {
      // Priority is Bluetooth, then wired (using the stored headset type 0 or 2), then the default
      // routing.
      mUserRouting = AudioRoute.HeadsetBluetooth.ordinal();
    } else if (mIsWiredHeadsetPlugged) {
      mUserRouting = mHeadsetType;
    } else {
      mUserRouting = mDefaultRouting;
    }
  }

  /**
   * Entering the stop state stops SCO if it is on and clears mCurrentRouting; mDefaultRouting is
   * kept for the next start.
   */
  public void stopMonitoring() {
    LogUtil.d(TAG, "stopMonitoring()");
    mEventHandler.post(new Runnable() {
      @Override
      public void run() {
        mState.setState(STOP);
      }
    });
  }

  /**
   * Returns null once the context has been collected; the switch methods then do nothing.
   */
  private AudioManager getAudioManager() {
    Context context = mContext.get();
    if (context == null) {
      return null;
    }

    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  /**
   * Ordinals double as the int route values throughout. getAudioRouteDesc,
   * notifyAudioRoutingChanged, getCurrSystemRouting (7 for HDMI) and the headset types 0 and 2
   * hard-code them, so the order must not change.
   */
  public enum AudioRoute {
    Headset, // 0
    Earpiece,
    HeadsetOnly, // 2
    Speakerphone,
    Loudspeaker,
    HeadsetBluetooth, // 5
    UsbDevice,
    HDMI,
    UsbHeadset
  }

  /**
   * Entered via stopMonitoring. It handles only CMD_FORCE_TO_SPEAKER itself; the base handler
   * records settings and reports plug changes without switching routes.
   */
  private class ControllerStopState extends ControllerBaseState {
    public ControllerStopState() {
      LogUtil.i(TAG, "Monitor stopped");
      resetImpl();
    }

    private void resetImpl() {
      AudioManager am = getAudioManager();
      // Either flag triggers a stop, so an SCO link opened outside this class is shut down as
      // well.
      if (mIsBTScoStarted || (am != null && am.isBluetoothScoOn())) {
        mIsBTScoStarted = false;
        stopBtSco();
      }

      // Should not reset mDefaultRouting and mChannelProfile in stop state!!!!
      mCurrentRouting = -1;
    }

    public void reset() {
      LogUtil.i(TAG, "Monitor stop state, reset");
      resetImpl();
    }

    @Override
    public void onEvent(int event, int info) {
      LogUtil.d(TAG, "StopState: onEvent: " + evtAsString(event) + ", info: " + info);

      try {
        AudioManager am = getAudioManager();

        switch (event) {
          // info 1 turns the speaker on and records it; any other value turns it off and clears
          // mCurrentRouting. The route reported afterwards is read back from AudioManager, and a
          // null AudioManager ends in the catch and is only logged.
          case CMD_FORCE_TO_SPEAKER:
            am.setSpeakerphoneOn(info == 1); // Force use speaker
            mCurrentRouting = (info == 1) ? AudioRoute.Speakerphone.ordinal() : -1; // -1 is UNSET
            notifyAudioRoutingChanged(queryCurrentAudioRouting());
            break;
          default:
            super.onEvent(event, info);
            break;
        }
      } catch(Exception e) {
        LogUtil.e(TAG, "onEvent: Exception ", e);
      }
    }

    public int getState() {
      return STOP;
    }
  }

  /**
   * Reached through changeState with any value other than START or STOP; it inherits the base
   * handling and re-applies routing when re-entered.
   */
  private class ControllerErrorState extends ControllerBaseState {
    public int getState() {
      return ERROR;
    }
  }

  private class ControllerAudioDeviceChangeCallback
      implements WebRtcAudioRecord.AudioRecordRouteCallback,
                 WebRtcAudioTrack.AudioTrackRouteCallback {
    @Override
    public void onAudioRecordRouteNotify(int inputSource, android.media.AudioDeviceInfo audioDeviceInfo) {
      LogUtil.i(TAG, "Enter ControllerAudioDeviceChangeCallback.onAudioRecordRouteNotify");
      if(deviceSpecialMonitor != null) {
        deviceSpecialMonitor.AudioDeviceChangeCallback(true, audioDeviceInfo);
      }
    }

    @Override
    public void onAudioTrackRouteNotify(int sampleRate, android.media.AudioDeviceInfo audioDeviceInfo) {
      // Device types with no mapping give -1, which notifyAudioRoutingChanged reports as
      // Speakerphone unless -1 was the last route.
      int routing = audioDeviceToAudioRoute(audioDeviceInfo.getType());
      LogUtil.i(TAG, "onAudioTrackRouteNotify route : " + routing);
      // 向上层进行通知
      notifyAudioRoutingChanged(routing);
    }
  }

  /**
   * Both wired types map to Headset. Only SCO counts as Bluetooth here, so A2DP and every other
   * type return -1.
   */
  private int audioDeviceToAudioRoute(int deviceType) {
    switch (deviceType) {
      // 手机听筒
      case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
        return AudioRoute.Earpiece.ordinal();
      case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
        return AudioRoute.Speakerphone.ordinal();
      // 有线的耳机
      // Wired headphones
      case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
      // Device type for wired headset.
      case AudioDeviceInfo.TYPE_WIRED_HEADSET:
        return AudioRoute.Headset.ordinal();
      // 蓝牙耳机
      case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: {
        return AudioRoute.HeadsetBluetooth.ordinal();
      }
    }

    return -1;
  }

  public interface AudioDeviceChangedCallback {
    void onAudioDeviceChanged(boolean isAdd, int deviceType);
    void onAudioDeviceEvent(int enventType);
  }

  /**
   * Passes what as the event and arg1 as info to whichever state is current when the message is
   * handled; messages that arrive before initialize sets mState are dropped.
   */
  private class EventHandler extends Handler {
    public EventHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (mState != null)
        mState.onEvent(msg.what, msg.arg1);
    }
  }

  /**
   * Drops every event while focus is anything but AUDIOFOCUS_GAIN. GAIN_TRANSIENT also blocks
   * events, even though setAudioFocusState re-applies the route for it. Events are lost, not
   * queued for later, except that a Bluetooth disconnect still clears the connected flag.
   */
  public void sendEvent(int evt, int extra) {
    if (audioFocusState != AudioManager.AUDIOFOCUS_GAIN) {
      if (evt == EVT_BLUETOOTH_CONNECT_STATE_CHANGE && extra != BluetoothAdapter.STATE_CONNECTED
          && mEventHandler != null) {
        // Cleared on the handler thread so a later focus regain in setAudioFocusState does not
        // re-select a Bluetooth device that has gone.
        mEventHandler.post(() -> isBluetoothConnect = false);
      }
      LogUtil.w(TAG, "sendEvent: audio focus is lost, need not change route!");
      return;
    }

    LogUtil.d(TAG, "sendEvent: [" + evt + "]" + ", extra arg: " + extra + "... " + mEventHandler);
    if (mEventHandler != null) {
      // arg1 carries extra into onEvent's info.
      Message msg = mEventHandler.obtainMessage(evt, extra, 0);
      mEventHandler.sendMessage(msg);
    }
  }

  private interface ControllerState {
    void setState(int state);
    void reset();
    void onEvent(int evt, int info);
    int getState();
  }

  private abstract class ControllerBaseState implements ControllerState {
    /**
     * The same state is ignored, so repeated start or stop calls do not re-run entry actions.
     */
    public void setState(int newState) {
      if (newState == getState()) {
        LogUtil.i(TAG, "setState: state not changed!");
        return;
      }

      mState = changeState(newState);
    }

    /**
     * Default entry action, used by the error state: re-apply the wired, Bluetooth, loudspeaker
     * preference.
     */
    public void reset() {
      resetAudioRouting();
    }

    /**
     * Shared by every state. It records settings and reports plug changes through
     * notifyAudioRoutingChanged but calls no switch method.
     */
    public void onEvent(int evt, int info) {
      switch (evt) {
        case EVT_HEADSET:
          mHeadsetType = info;
          // A negative info means unplugged, and the route is then read back from AudioManager.
          // For example, info 0 reports Headset, while info -1 reports whatever
          // queryCurrentAudioRouting finds.
          mIsWiredHeadsetPlugged = (0 <= mHeadsetType);
          int audioroute = (mIsWiredHeadsetPlugged ? info : queryCurrentAudioRouting());
          notifyAudioRoutingChanged(audioroute);
          break;
        case EVT_BT_HEADSET:
          {
          // Only DEVICE_EVT_BT_RECONNECT counts as plugged; DEVICE_EVT_BT_OFF or any other value
          // falls back to the queried route.
          mIsBTHeadsetPlugged = (info == DEVICE_EVT_BT_RECONNECT);
          int btRoute = (mIsBTHeadsetPlugged ? AudioRoute.HeadsetBluetooth.ordinal() : queryCurrentAudioRouting());
          notifyAudioRoutingChanged(btRoute);
          break;
        }
        case CMD_FORCE_TO_A2DP:
          mForceUseA2dp = (info == DEVICE_EVT_BT_RECONNECT);
          LogUtil.w(TAG, "bluetooth protocol to: " + (mForceUseA2dp ? "a2dp" : "hfp"));
          break;
        case EVT_USB:
        case EVT_USB_HEADSET:
        case EVT_HDMI:
          // USB and HDMI route values are reported as given, and any other info is replaced by the
          // queried route. For example, info 6 reports UsbDevice, while info 8 reports the current
          // AudioManager route.
          notifyAudioRoutingChanged(((info != AudioRoute.UsbDevice.ordinal() && info != AudioRoute.HDMI.ordinal())
              ? queryCurrentAudioRouting() : info));
          break;

        case CMD_SET_DEFAULT_ROUTING:
          mDefaultRouting = info;
          LogUtil.i(TAG, "User set default routing to:" + getAudioRouteDesc(mDefaultRouting));
          break;

        case CMD_MUTE_VIDEO_LOCAL:
          mMuteLocal = (info > 0);
          break;
        case CMD_MUTE_VIDEO_REMOTES:
          mMuteRemotes = (info > 0);
          break;
        case CMD_MUTE_VIDEO_ALL:
          mVideoDisabled = (info > 0);
          break;

        case EVT_CHANNEL_PROFILE:
          mChannelProfile = info;
          break;
        case EVT_PHONE_STATE_CHANGED:
          mPhoneInCall = (info > 0);
          break;
        case EVT_ENGINE_ROLE_CHANGED:
          mEngineRole = info;
          break;
        default:
          LogUtil.w(TAG, "Unexpected event: " + evtAsString(evt));
          break;
      }
    }

    public int getState() {
      return 0;
    }
  }

  /**
   * Active while monitoring; turns device events into switch calls.
   */
  private class ControllerStartState extends ControllerBaseState {
    public ControllerStartState() {
      resetImpl();
      LogUtil.i(TAG, "Monitor start: default routing: " + getAudioRouteDesc(mDefaultRouting) + ", current routing: "
              + getAudioRouteDesc(mCurrentRouting));
    }

    private void resetImpl() {
      // mChannelProfile 1 picks Speakerphone as the default; any other value, including the unset
      // -1, picks Earpiece.
      if (mDefaultRouting == UNSET) {
        if (mChannelProfile == 1)
          mDefaultRouting = AudioRoute.Speakerphone.ordinal();
        else
          mDefaultRouting = AudioRoute.Earpiece.ordinal();
      }

      mCurrentRouting = -1;
      mForcedRouting = -1;

      // The route is applied on whichever thread changes state: the caller of initialize at first,
      // the handler thread later.
      resetAudioRouting();
    }

    public void reset() {
      resetImpl();
      LogUtil.i(TAG, "Monitor reset: default routing: " + getAudioRouteDesc(mDefaultRouting) + ", current routing: " + getAudioRouteDesc(mCurrentRouting));
    }

    @Override
    public void onEvent(int evt, int info) {
      LogUtil.d(TAG, "StartState: onEvent: " + evtAsString(evt) + ", info: " + info);

      switch (evt) {
        case EVT_HEADSET:
          // only add headset in this switch, not set isWireHeadsetOn
          switchToHeadsetMode();
          break;
        // Ignored here; Bluetooth routing follows the connection and SCO broadcasts instead.
        case EVT_BT_HEADSET:
          break;
        case EVT_BT_SCO:
          {
          // info is an AudioManager SCO state; 1 is recorded as connected and every other value as
          // disconnecting.
          int scoState = (info == DEVICE_EVT_BT_RECONNECT ? BT_SCO_STATE_CONNECTED : BT_SCO_STATE_DISCONNECTING);
          mBtScoState = scoState;
          // During a phone call the SCO state is recorded but the route is left alone.
          if (mPhoneInCall) {
            break;
          }

          // only add bluetooth headset in this switch, not add isBluetoothConnect
          if (info == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            // The valid SCO connection is established when info is SCO_AUDIO_STATE_CONNECTED
            LogUtil.i(TAG, "bluetooth sco connected");
            scoReconnectAttempts = 0;

            // A new SCO link re-applies the mode already chosen. If SCO comes up while the
            // earpiece, headset or loudspeaker is active, that mode's switch stops SCO again.
            if(curAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
              switchToBluetoothMode();
            } else if(curAudioChannelMode == AudioChannelMode.MODE_EARPHONE) {
              switchToEarpieceMode();
            } else if(curAudioChannelMode == AudioChannelMode.MODE_HEADSET) {
              switchToHeadsetMode();
            } else {
              switchToLoudSpeakerMode();
            }
          } else if(info == AudioManager.SCO_AUDIO_STATE_DISCONNECTED){
            LogUtil.i(TAG, "bluetooth sco disconnected");
            // Only re-requests SCO while Bluetooth is still connected and Bluetooth was the chosen
            // mode, at most MAX_SCO_CONNECT_ATTEMPS times in a row. In other modes a drop needs no action.
            if(isBluetoothConnect) {
              // 之前是蓝牙状态连接，现在蓝牙的SCO渠道变成断开
              if(curAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH
                  && scoReconnectAttempts < MAX_SCO_CONNECT_ATTEMPS) {
                // Example: three drops in a row with no connect in between give two retries, and
                // the third drop leaves the mode on Bluetooth with SCO off until a later switch.
                scoReconnectAttempts++;
                switchToBluetoothMode();
              }
            }
          }
          break;
        }
        // Forcing the speaker is only honoured in the stop state.
        case CMD_FORCE_TO_SPEAKER:
          break;

        case CMD_SET_DEFAULT_ROUTING: {
          mDefaultRouting = info;
          LogUtil.i(TAG, "User set default routing to:" + getAudioRouteDesc(mDefaultRouting));
          break;
        }
        case EVT_HDMI:
        case EVT_USB:
        case EVT_USB_HEADSET:
          // USB and HDMI arrivals leave the route alone; other values re-run the wired, Bluetooth,
          // loudspeaker choice.
          if(info != AudioRoute.UsbDevice.ordinal() && info != AudioRoute.HDMI.ordinal()) {
            resetAudioRouting();
          }
          break;

        case EVT_ENGINE_ROLE_CHANGED:
          break;

        case EVT_BT_HEADSET_RECONNECT: {
          break;
        }

        case EVT_PHONE_STATE_CHANGED:
          LogUtil.i(TAG, "phone state changed: " + info);

          // info 0 ends the call and re-applies routing. A positive value only clears
          // mCurrentRouting, and a negative one clears mPhoneInCall without re-routing.
          mPhoneInCall = (info > 0);
          if(info == 0) {
            resetAudioRouting();
          } else {
            // Only update mCurrentRouting!
            mCurrentRouting = -1; // UNSET
          }
          break;
        case EVT_BLUETOOTH_STATE_CHANGE:
          // Only the adapter turning off is acted on; isBluetoothConnect keeps its value until a
          // connection-state event arrives.
          if(info == BluetoothAdapter.STATE_OFF) {
            AudioManager am = getAudioManager();
            if(am != null && am.isWiredHeadsetOn()) {
              LogUtil.d(TAG, "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关，使用有线耳机输出");
              switchToHeadsetMode();
            } else {
              if(mUserRouting == AudioRoute.Earpiece.ordinal()) {
                switchToEarpieceMode();
              } else {
                LogUtil.d(TAG, "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关，使用外放输出");
                switchToLoudSpeakerMode();
              }
            }
          }
          break;
        case EVT_BLUETOOTH_CONNECT_STATE_CHANGE:
            // Any state other than STATE_CONNECTED counts as disconnected. The fallback is the
            // wired headset if AudioManager reports one, else the earpiece when the user picked
            // it, else the loudspeaker.
            if(info == BluetoothAdapter.STATE_CONNECTED) {
              isBluetoothConnect = true;
              switchToBluetoothMode();
            } else {
              isBluetoothConnect = false;
              AudioManager am = getAudioManager();
              if(am != null && am.isWiredHeadsetOn()) {
                LogUtil.d(TAG, "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关，使用有线耳机输出");
                switchToHeadsetMode();
              } else {
                if(mUserRouting == AudioRoute.Earpiece.ordinal()) {
                  switchToEarpieceMode();
                } else {
                  LogUtil.d(TAG, "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关，使用外放输出");
                  switchToLoudSpeakerMode();
                }
              }
            }
          break;
        case EVT_BLUETOOTH_HEADSET_STATE_CHANGE: {
          // info is not read. A connected Bluetooth in Bluetooth mode is re-applied; when not
          // connected, the probe runs again and switches if it now finds a device. A connected
          // device in another mode is left alone.
          if(isBluetoothConnect && (curAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH)) {
            LogUtil.w(TAG, "蓝牙佩戴状态发生变化，蓝牙还是连接状态，并且当前还是选择的蓝牙通道，保持使用蓝牙通道");
            switchToBluetoothMode();
          } else {
            if(!isBluetoothConnect) {
              isBluetoothConnect = checkBluetoothConnectState();
              if(isBluetoothConnect) {
                switchToBluetoothMode();
              }
            }
          }
          break;
        }
        default:
          // Channel profile, mute and A2DP commands are stored by the base handler.
          super.onEvent(evt, info);
          break;
      }
    }

    public int getState() {
      return START;
    }
  }

  private String modeAsString(int mode) {
    switch(mode) {
      case AudioManager.MODE_IN_CALL:
        return "MODE_IN_CALL";
      case AudioManager.MODE_IN_COMMUNICATION:
        return "MODE_IN_COMMUNICATION";
      case AudioManager.MODE_NORMAL:
        return "MODE_NORMAL";
      case AudioManager.MODE_RINGTONE:
        return "MODE_RINGTONE";
      default:
        return "Unknown " + mode;
    }
  }

  private String btStateAsString(int state) {
    switch(state) {
      case BT_SCO_STATE_CONNECTED:
        return "SCO_CONNECTED";
      case BT_SCO_STATE_CONNECTING:
        return "SCO_CONNECTING";
      case BT_SCO_STATE_DISCONNECTED:
        return "SCO_DISCONNECTED";
      case BT_SCO_STATE_DISCONNECTING:
        return "SCO_DISCONNECTING";
      default:
        return "Unknown " + state;
    }
  }

  /**
   * Codes without a label, such as EVT_HDMI or the Bluetooth state events, print as "evt" plus the
   * number.
   */
  private String evtAsString(int evt) {
    switch (evt) {
      case EVT_HEADSET: return "EVT_HEADSET";
      case EVT_BT_HEADSET: return "EVT_BT_HEADSET";
      case EVT_BT_SCO: return "EVT_BT_SCO";
      case EVT_USB: return "EVT_USB";
      case CMD_SET_DEFAULT_ROUTING: return "CMD_SET_DEFAULT_ROUTING";
      case CMD_FORCE_TO_SPEAKER: return "CMD_FORCE_TO_SPEAKER";
      case CMD_MUTE_VIDEO_ALL: return "CMD_MUTE_VIDEO_ALL";
      case EVT_CHANNEL_PROFILE: return "EVT_CHANNEL_PROFILE";
      case EVT_PHONE_STATE_CHANGED: return "EVT_PHONE_STATE_CHANGED";
      case EVT_BT_HEADSET_RECONNECT: return "EVT_BT_HEADSET_RECONNECT";
      case CMD_FORCE_TO_A2DP: return "CMD_FORCE_TO_A2DP";
      default: return "evt " + evt;
    }
  }

  /**
   * Exceptions from stopBluetoothSco are printed and swallowed, so stopping never throws to the
   * caller.
   */
  private void doStopBTSco(AudioManager am) {
    LogUtil.i(TAG, "doStopBTSco " + Build.VERSION.SDK_INT + " sco on: " + am.isBluetoothScoOn());

    try {
      am.stopBluetoothSco();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Marks SCO disconnected if it is already off and disconnecting otherwise, then asks
   * AudioManager to stop it in both cases.
   */
  private void stopBtSco() {
    AudioManager am = getAudioManager();
    if (am == null) {
      return;
    }

    int mode = am.getMode();
    LogUtil.i(TAG, "try to stopping bt sco " + mode + "[" + modeAsString(mode) + "] " + mBtScoState + "[" + btStateAsString(mBtScoState) + "] sco on: " + am.isBluetoothScoOn());

    if (!am.isBluetoothScoOn()) {
      mBtScoState = BT_SCO_STATE_DISCONNECTED;
    } else {
      mBtScoState = BT_SCO_STATE_DISCONNECTING;
    }

    doStopBTSco(am);
  }

  /**
   * Reads the music stream's output device mask through the reflective getDevicesForStream call;
   * any failure leaves the mask at 0, which matches no case and gives -1.
   */
  private int getCurrSystemRouting() {
    int rountingType = -1;

    AudioManager am = getAudioManager();
    int playoutDevice = 0;
    try {
      Method method = AudioManager.class.getMethod("getDevicesForStream", Integer.TYPE);
      playoutDevice = (Integer)method.invoke(am, new Object[] {AudioManager.STREAM_MUSIC});
      LogUtil.i(TAG, "System playout device: " + playoutDevice);
    } catch(Exception e) {
      LogUtil.e(TAG, "Error while getDevicesForStream! ", e);
    }

    // Only single-flag masks match. A mask of DEVICE_OUT_SPEAKER | DEVICE_OUT_WIRED_HEADSET, 0x6,
    // returns -1.
    switch (playoutDevice) {
      case DEVICE_OUT_AUX_DIGITAL:
        // 7 is the ordinal of AudioRoute.HDMI.
        rountingType = 7;
        break;
      case DEVICE_OUT_BLUETOOTH_A2DP:
      case DEVICE_OUT_BLUETOOTH_A2DP_HEADPHONES:
      case DEVICE_OUT_BLUETOOTH_A2DP_SPEAKER:
        rountingType = AudioRoute.HeadsetBluetooth.ordinal();
        break;
      case DEVICE_OUT_SPEAKER:
        rountingType = AudioRoute.Speakerphone.ordinal();
        break;
      case DEVICE_OUT_WIRED_HEADSET:
        rountingType = AudioRoute.Headset.ordinal();
        break;
      case DEVICE_OUT_WIRED_HEADPHONE:
        rountingType = AudioRoute.HeadsetOnly.ordinal();
        break;
      case DEVICE_OUT_USB_DEVICE:
      case DEVICE_OUT_USB_HEADSET:
        rountingType = AudioRoute.UsbDevice.ordinal();
        break;
    }

    return rountingType;
  }

  /**
   * Preference order is wired headset, then Bluetooth, then loudspeaker, taken from the cached
   * flags rather than from AudioManager; this path never chooses the earpiece.
   */
  private void resetAudioRouting() {
    getAudioManager();
    if(isWireHeadsetOn) {
      switchToHeadsetMode();
    } else if(isBluetoothConnect) {
      switchToBluetoothMode();
    } else {
      switchToLoudSpeakerMode();
    }
  }

  /**
   * Checks in order: speakerphone, Bluetooth SCO or A2DP, wired headset, then the system device
   * mask. It returns -1 when AudioManager is missing or the first check throws.
   */
  public int queryCurrentAudioRouting() {
    int currentDevice = -1;

    AudioManager am = getAudioManager();
    if (am == null) {
      return currentDevice;
    }

    try {
      if (am.isSpeakerphoneOn()) {
        currentDevice = AudioRoute.Speakerphone.ordinal();
      } else if (am.isBluetoothScoOn() || am.isBluetoothA2dpOn()) {
        currentDevice = AudioRoute.HeadsetBluetooth.ordinal();
      } else if (am.isWiredHeadsetOn()) {
        currentDevice = AudioRoute.Headset.ordinal();
      } else {
        currentDevice = getCurrSystemRouting();

        // Only HDMI and USB devices are kept, everything else is treated as earpiece
        if (currentDevice != AudioRoute.HDMI.ordinal() && currentDevice != AudioRoute.UsbDevice.ordinal()) {
          currentDevice = AudioRoute.Earpiece.ordinal();
        }
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "fatal error @queryCurrentAudioRouting", e);
    }

    return currentDevice;
  }

  /**
   * Reports a route only when it differs from mActualRouting; the value is recorded even when no
   * callback is set.
   */
  private void notifyAudioRoutingChanged(int audioRouteType) {
    LogUtil.i(TAG, "Enter notifyAudioRoutingChanged: " + audioRouteType + "[" + getAudioRouteDesc(audioRouteType) + "]");
    if (mDisposed) {
      LogUtil.w(TAG, "notifyAudioRoutingChanged returned cause of disposed");
      return;
    }

    if (audioRouteType == mActualRouting) {
      LogUtil.w(TAG, "notifyAudioRoutingChanged: has notified, no need again");
      return;
    }

    mActualRouting = audioRouteType;

    if(routeStateCallback != null) {
      AudioRoute audioRoute = AudioRoute.Speakerphone;
      // The callback only ever receives Headset, Earpiece, HeadsetBluetooth or Speakerphone; every
      // other value, such as 2, 6 or -1, arrives as Speakerphone.
      switch (audioRouteType) {
        case 0:
          audioRoute = AudioRoute.Headset;
          break;
        case 1:
          audioRoute = AudioRoute.Earpiece;
          break;
        case 5:
          audioRoute = AudioRoute.HeadsetBluetooth;
          break;
        case 3:
        default:
          audioRoute = AudioRoute.Speakerphone;
          break;
      }
      routeStateCallback.onAudioRouteChanged(audioRoute);
    }
  }

  /**
   * Stores the choice at once and posts the switch to the handler thread, so initialize must have
   * run. UsbDevice, HDMI and UsbHeadset are stored, but nothing is posted for them.
   */
  public void setAudioRoute(AudioRoute route) {
    mUserRouting = route.ordinal();
    LogUtil.d(TAG, "setAudioRoute: " + mUserRouting);

    if(route.ordinal() == AudioRoute.Headset.ordinal() || route.ordinal() == AudioRoute.HeadsetOnly.ordinal()) {
      mEventHandler.post(() -> switchToHeadsetMode());
    } else if(route.ordinal() == AudioRoute.Earpiece.ordinal()){
      mEventHandler.post(() -> switchToEarpieceMode());
    } else if(route.ordinal() == AudioRoute.Loudspeaker.ordinal() ||
              route.ordinal() == AudioRoute.Speakerphone.ordinal()) {
      mEventHandler.post(() -> switchToLoudSpeakerMode());
    } else if(route.ordinal() == AudioRoute.HeadsetBluetooth.ordinal()) {
      mEventHandler.post(() -> switchToBluetoothMode());
    }
  }

  /**
   * Keys are AudioRoute ordinals; 7 (HDMI) has no case and prints as Unknown.
   */
  public static String getAudioRouteDesc(int audioRoute) {
    switch(audioRoute) {
      case 0:
        return "Headset";
      case 1:
        return "Earpiece";
      case 3:
        return "Speakerphone";
      case 6:
        return "USBDevice";
      case 5:
        return "HeadsetBluetooth";
      case -1:
        return "Default";
      case 4:
        return "Loudspeaker";
      case 2:
        return "HeadsetOnly";
      case 8:
        return "USB_HEADSET";
      default:
        return "Unknown";
    }
  }


  /**
   * Reflectively reads the adapter's overall connection state and scans bonded devices only when
   * it is connected. The result becomes true once a device reports isConnected and either has the
   * audio major class or the adapter holds a headset or A2DP profile connection. A null adapter or
   * any reflective failure lands in the catch, which returns whatever was found before it.
   */
  private boolean checkBluetoothConnectState() {
    LogUtil.i(TAG, "checkBluetoothConnectState()");
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    boolean isActive = false;
    try {
      // 通过反射获取BluetoothAdapter的getConnectionState方法
      Class<?> c2 = Class.forName("android.bluetooth.BluetoothAdapter");
      Method mathod = c2.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
      // 打开权限
      mathod.setAccessible(true);
      int connectionState = (int) mathod.invoke(bluetoothAdapter, (Object[]) null);
      LogUtil.i(TAG, "bluetooth state: " + connectionState);

      if (connectionState == BluetoothAdapter.STATE_CONNECTED) {
        // 已连接，查询所有的设备情况
        LogUtil.i(TAG, "BluetoothAdapter.STATE_CONNECTED");
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
        LogUtil.i(TAG, "devices:" + devices.size());
        for (BluetoothDevice device : devices) {
          String name = device.getName();
          /* 通过反射调用getBluetoothClass，获取到BluetoothClass对象
           */
          Class<?> deviceClass = Class.forName("android.bluetooth.BluetoothDevice");
          Method getBluetoothClass = deviceClass.getDeclaredMethod("getBluetoothClass", (Class<?>[]) null);
          getBluetoothClass.setAccessible(true);
          BluetoothClass bluetoothClass = (BluetoothClass) getBluetoothClass.invoke(device, (Object[]) null);
          int deviceclass = bluetoothClass.getDeviceClass();
          int Majordeviceclass = bluetoothClass.getMajorDeviceClass();

          /* 通过反射调用isConnected，得到是否已连接的状态
           */
          Class<?> deviceCla = Class.forName("android.bluetooth.BluetoothDevice");
          Method isConnected = deviceCla.getDeclaredMethod("isConnected", (Class<?>[]) null);
          isConnected.setAccessible(true);
          boolean isConnect = (boolean) isConnected.invoke(device, (Object[]) null);

          boolean isReallyConnected = false;
          LogUtil.i(TAG, "Found bluetooth device : " + name + ", device class : " + deviceclass + ", major device class : "
              + Majordeviceclass + ", connected: " + isConnect);
          // 通过几种方式来判断蓝牙连接
          if(isConnect) {
            // These profile checks ask the adapter, not the device being looped over.
            if(bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
              isReallyConnected = true;
              LogUtil.i(TAG, "BluetoothProfile.HEADSET connected");
            } else if(bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED){
              isReallyConnected = true;
              LogUtil.i(TAG, "BluetoothProfile.A2DP connected");
            }
          }

          if (!isActive) {
            // Majordeviceclass == 1024判断是否连接到了可以播放声音的外围设备
            if (isConnect && (Majordeviceclass == 1024 || isReallyConnected)) {
              isActive = true;
            }
          }
        }
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "checkBluetoothConnectState() error: " + e.getMessage());
      e.printStackTrace();
    }
    return isActive;
  }

  /**
   * Looks up getAvailableCommunicationDevices and setCommunicationDevice by reflection, selects
   * the first available device whose type equals pnvDeviceType and returns
   * setCommunicationDevice's result. It returns false on a lookup failure, an empty list, no match
   * or any exception.
   */
  private boolean switchToDeviceForAPIGreaterThanOrEqualto31(AudioManager panvAudioManager, int pnvDeviceType) {
    LogUtil.i(TAG, "switchToDeviceForAPIGreaterThanOrEqualto31");
    Method mGetAvailableCommunicationDevicesMethod;
    Method mSetCommunicationDevice;
    try {
      // 获取到可用的音频输出设备
      mGetAvailableCommunicationDevicesMethod = AudioManager.class.getDeclaredMethod("getAvailableCommunicationDevices", (Class<?>[]) null);
      if(mGetAvailableCommunicationDevicesMethod != null) {
        LogUtil.i(TAG, "get method getAvailableCommunicationDevices success");
      } else {
        LogUtil.w(TAG, "get method getAvailableCommunicationDevices failed");
      }
      // 获取切换音频设备
      mSetCommunicationDevice = AudioManager.class.getDeclaredMethod("setCommunicationDevice", AudioDeviceInfo.class);
      if(mGetAvailableCommunicationDevicesMethod != null) {
        LogUtil.i(TAG, "get method setCommunicationDevice success");
      } else {
        LogUtil.w(TAG, "get method setCommunicationDevice failed");
      }
    } catch(NoSuchMethodException noSuchMethodException) {
      LogUtil.w(TAG, "no method getAvailableCommunicationDevices or setCommunicationDevice, error message : " + noSuchMethodException.getLocalizedMessage());
      return false;
    } catch(NullPointerException nullPointerException) {
      LogUtil.w(TAG, "get method getAvailableCommunicationDevices or setCommunicationDevice null point exception, error message : " + nullPointerException.getLocalizedMessage());
      return false;
    } catch(SecurityException securityException) {
      LogUtil.w(TAG, "get method getAvailableCommunicationDevices or setCommunicationDevice with out permission, error message : " + securityException.getLocalizedMessage());
      return false;
    }  catch(Exception invocationTargetException) {
      LogUtil.w(TAG, "get method getAvailableCommunicationDevices or setCommunicationDevice exception, error message : " + invocationTargetException.getLocalizedMessage());
      return false;
    }

    try {
      List<AudioDeviceInfo> audioDeviceInfoList = (List<AudioDeviceInfo>) mGetAvailableCommunicationDevicesMethod.invoke(panvAudioManager, (Object[])null);
      if (audioDeviceInfoList.isEmpty()) {
        LogUtil.w(TAG, "getAvailableCommunicationDevices return no device");
        return false;
      }

      for (AudioDeviceInfo audioDeviceInfo: audioDeviceInfoList) {
        if(audioDeviceInfo.getType() == pnvDeviceType) {
          LogUtil.i(TAG, "find device with type : " + pnvDeviceType + ", device address : " + audioDeviceInfo.getAddress());
          Object ret = mSetCommunicationDevice.invoke(panvAudioManager, audioDeviceInfo);
          boolean bSuccess = (boolean) ret;
          LogUtil.i(TAG, "setCommunicationDevice result : " + bSuccess);
          return bSuccess;
        }
      }
    } catch(Exception e) {
      LogUtil.w(TAG, "setCommunicationDevice with exception : " + e.getMessage());
      return false;
    }

    LogUtil.w(TAG, "could not find device with type : " + pnvDeviceType);
    return false;
  }

  /**
   * Returns false when the reflective call fails for any reason, true otherwise.
   */
  private boolean clearCommunicationDevice(AudioManager am) {
    LogUtil.i(TAG, "clearCommunicationDevice");
    try {
      Method mClearCommunicationDevice = AudioManager.class.getDeclaredMethod("clearCommunicationDevice", (Class<?>[]) null);
      mClearCommunicationDevice.invoke(am, (Object[])null);
    } catch(Exception exception) {
      LogUtil.w(TAG, exception.getMessage());
      return false;
    }
    LogUtil.i(TAG, "clearCommunicationDevice success");
    return true;
  }

  /**
   * Same AudioManager steps as the earpiece switch, but curAudioChannelMode is left untouched, so
   * regaining focus restores the mode in use before the loss.
   */
  private void resetMode() {
    AudioManager audioManager = getAudioManager();
    if (audioManager != null) {
      updateAudioMode();

      LogUtil.i(TAG, "stop bluetooth and set speakerphoneon false");
      audioManager.setSpeakerphoneOn(false);
      audioManager.stopBluetoothSco();
      audioManager.setBluetoothScoOn(false);
    }
  }

  private void switchToEarpieceMode() {
    LogUtil.i(TAG, "switchToEarpieceMode, SDK_INT : " + Build.VERSION.SDK_INT);
    AudioManager audioManager = getAudioManager();
    if(audioManager != null) {
      // The mode is recorded before AudioManager is touched, so SCO and focus handlers re-apply
      // the earpiece.
      curAudioChannelMode = AudioChannelMode.MODE_EARPHONE;

      updateAudioMode();

      LogUtil.i(TAG, "switchToEarpieceMode api < 31");
      audioManager.setSpeakerphoneOn(false);
      audioManager.stopBluetoothSco();
      audioManager.setBluetoothScoOn(false);
    }
  }

  private void switchToLoudSpeakerMode() {
    LogUtil.i(TAG, "switchToLoudSpeakerMode, SDK_INT : " + Build.VERSION.SDK_INT);
    AudioManager audioManager = getAudioManager();
    if(audioManager != null) {
      curAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;

      updateAudioMode();

      LogUtil.i(TAG, "switchToLoudSpeakerMode api < 31");

      // SCO is stopped before the speaker is turned on.
      audioManager.stopBluetoothSco();
      audioManager.setBluetoothScoOn(false);
      audioManager.setSpeakerphoneOn(true);
    }
  }

  private void switchToHeadsetMode() {
    LogUtil.i(TAG, "switchToHeadsetMode, SDK_INT : " + Build.VERSION.SDK_INT);
    AudioManager audioManager = getAudioManager();
    if(audioManager != null) {
      // Without a wired headset the call returns before recording the mode, so curAudioChannelMode
      // keeps its previous value.
      if(!audioManager.isWiredHeadsetOn()) {
        LogUtil.e(TAG, "当前没有接入有线耳机");
        return;
      }

      curAudioChannelMode = AudioChannelMode.MODE_HEADSET;

      updateAudioMode();

      LogUtil.i(TAG, "switchToHeadsetMode api < 31");
      audioManager.setSpeakerphoneOn(false);
      audioManager.stopBluetoothSco();
      audioManager.setBluetoothScoOn(false);
    }
  }

  private void switchToBluetoothMode() {
    LogUtil.i(TAG, "switchToBluetoothMode, SDK_INT : " + Build.VERSION.SDK_INT);

    AudioManager audioManager = getAudioManager();

    if(audioManager != null) {
      curAudioChannelMode = AudioChannelMode.MODE_BLUETOOTH;

      updateAudioMode();

      LogUtil.i(TAG, "switchToBluetoothMode api < 31");
      try {
        // SCO setup is asynchronous; the connected broadcast later arrives as EVT_BT_SCO and
        // re-applies this mode. On an exception the mode stays recorded as Bluetooth.
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
      } catch (Exception exception) {
        LogUtil.e(TAG, "switchToBluetoothMode exception : " + exception.getMessage());
      }
    }
  }


  private class AudioDeviceChangedCallbackImpl implements AudioDeviceChangedCallback {
    @Override
    public void onAudioDeviceChanged(boolean isAdd, int deviceType) {

    }

    @Override
    public void onAudioDeviceEvent(int event) {

    }
  }

  /**
   * Applies to the next route that differs from mActualRouting.
   */
  public void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback audioRouteStateCallback) {
    this.routeStateCallback = audioRouteStateCallback;
  }

  public int getAudioFocusState() {
    return audioFocusState;
  }

  /**
   * Runs on the caller's thread, not the handler. LOSS resets speaker and SCO only when the track
   * asked for automatic focus handling, and GAIN or GAIN_TRANSIENT re-apply curAudioChannelMode.
   * Any other value is only stored and makes sendEvent drop events.
   */
  public void setAudioFocusState(int pnvAudioFocusState) {
    LogUtil.i(TAG, "set audio focus state : " + pnvAudioFocusState);
    audioFocusState = pnvAudioFocusState;
    if (pnvAudioFocusState == AudioManager.AUDIOFOCUS_LOSS) {
      if (webrtcAudioTrack.get() != null
          && webrtcAudioTrack.get().getEnableAutoRequestAudioFocus()) {
        LogUtil.i(TAG, "audio focus loss, reset audio mode");
        resetMode();
      }
    } else if (pnvAudioFocusState == AudioManager.AUDIOFOCUS_GAIN ||
        pnvAudioFocusState == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
      // Bluetooth mode with isBluetoothConnect false matches no branch, so nothing is switched.
      if(isBluetoothConnect && (curAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH)) {
        switchToBluetoothMode();
      } else if(curAudioChannelMode == AudioChannelMode.MODE_HEADSET) {
        switchToHeadsetMode();
      } else if(curAudioChannelMode == AudioChannelMode.MODE_LOUDSPEAKER) {
        switchToLoudSpeakerMode();
      } else if(curAudioChannelMode == AudioChannelMode.MODE_EARPHONE) {
        switchToEarpieceMode();
      }
    }
  }
}
