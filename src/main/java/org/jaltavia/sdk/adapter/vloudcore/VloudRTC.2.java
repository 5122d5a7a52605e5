/*
 * Adapts the Vloud native client to the ABRTC interface by turning native room, user, stream and
 * camera callbacks into calls on getEventHandler(). The constructor builds two observers: a client
 * observer for connection, room, user-list and publish events, and a stream observer for track,
 * state, statistics and audio-level events. Most native callbacks capture a
 * StreamPropertyCollection on the calling thread and then post the real work to the Java work
 * thread with postTask or handler, where the process* methods call checkIsOnJavaWorkThread(). On
 * that thread they keep remoteUsers (one BRTCVloudStreamWrapper per remote user), localStreams,
 * uidToVolumeState and flags such as inRoom, isPaging and isRoomErroring consistent. A room error
 * saves and releases the local main stream, and the next onRoomJoined rebuilds it.
 */
package org.jaltavia.sdk.adapter.vloudcore;
import android.os.Bundle;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.sdk.utils.TransErrorCode;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudClientImp;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamImp;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.VloudUser;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

/**
 * Built only through its private constructor. Its state is changed mainly from tasks posted to the
 * single "VloudJavaThread" work thread passed to the base class.
 */
public class VloudRTC extends ABRTC {
  private VloudClientObserver clientObserver;
  private VloudStreamObserver streamObserver;
  /**
   * Counts delayed camera recovery attempts. onCameraOpened and onFirstFrameAvailable reset it to
   * 0, and recoveryCamera stops retrying once it reaches 15.
   */
  private int cameraExceptionRecoveryRetryCount;
  /**
   * Minimum gap in milliseconds between two onUserVoiceVolume reports, compared against
   * reportVolumeTs in processStreamAudioReport.
   */
  private int audioVolumeIntervalMs;
  /**
   * Wall-clock time of the last volume report; 0 until the first one, so the first audio report is
   * sent once the interval has passed since the epoch.
   */
  private long reportVolumeTs;
  /**
   * When false, onStreamAudioReport drops native audio reports before posting them.
   */
  private boolean enableAudioVolume;
  private CameraCaptureWrapper cameraCaptureWrapper;
  /**
   * Wraps timerStatistics(); assigned in the constructor so the lambda can capture this instance.
   */
  private final Runnable statisticsProcess;
  /**
   * Gate for track, A/V state, connection and statistics callbacks; while false those events are
   * ignored.
   */
  private boolean inRoom;
  private boolean isAudioAllMute;
  /**
   * True while the server's user list spans more than one page. It is updated from onRoomSynced
   * and from both onUserList variants.
   */
  private boolean isPaging;
  /**
   * Set by OnRoomError after the local main stream has been released. While true, onRoomJoined
   * runs processRoomError instead of reporting onEnterRoom.
   */
  private boolean isRoomErroring;
  private boolean isVideoAllMute;
  private LocalStreamWrapper localStreams;
  /**
   * Snapshot of the local main stream's state taken in OnRoomError and read by processRoomError to
   * restore the mute state.
   */
  private BRTCStream oldBRTCStream;
  /**
   * Copy of the main stream's render views taken before release, so they can be reattached to the
   * replacement stream.
   */
  private List<BRTCVideoView> oldCanvasList;
  /**
   * Start time for entering a room; onRoomJoined reports now minus this value as the elapsed
   * milliseconds.
   */
  private long roomEnterTime;
  /**
   * Starts as the NORMAL ordinal and is replaced by the room type from VloudRoomInfo on join or
   * sync.
   */
  private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
  /**
   * Remote userId to that user's stream wrapper. Entries are added in processParticipantJoin and
   * removed in processParticipantLeft.
   */
  private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
  private BRTCDef.BRTCVideoStreamType ScreenType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
  /**
   * Updated after a camera switch; it selects the second mirror argument (17 or 1) passed to
   * setMirrorMode.
   */
  private boolean isFrontCamera = true;
  private String preferredCameraId = "";
  private BRTCDef.BRTCLogLevel nativeLogLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelDebug;
  private int mVideoBitmapFps = 5;
  private int configuredAudioAttribute = 1;
  private BRTCDef.BRTCSystemVolumeType configuredSystemVolumeType = BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto;
  /**
   * Remote userId to a requested stream index. onQueryUser applies the index with
   * setRemoteVideoStreamType after the user's stream is processed, then removes the entry.
   */
  private ConcurrentHashMap<String, Integer> pendingSwitchStreamIndexList = new ConcurrentHashMap<>();
  private final BRTCAudioFrameListener audioFrameListener = new BRTCAudioFrameListener();

  /**
   * Receives camera lifecycle events. Errors, disconnects and freezes each trigger a delayed
   * recovery before the error is surfaced.
   */
  private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener = new CameraCaptureWrapper.CameraDeviceEventListener() {

    @Override
    public void onCameraOpened() {
      LogUtil.i("BRTC-Impl", "Camera opened");
      // A successful open gives later failures a fresh budget of 15 recovery attempts.
      cameraExceptionRecoveryRetryCount = 0;
      getEventHandler().onCameraDidReady();
    }

    @Override
    public void onCameraError(String reason) {
      LogUtil.e("BRTC-Impl", "Camera error: " + reason);
      // Recovery is scheduled first, so the preview reset runs 2 s later even if the error report
      // below throws.
      recoveryCamera();
      reportError(-1301, reason);
    }

    @Override
    public void onCameraDisconnected() {
      LogUtil.e("BRTC-Impl", "Camera disconnected");
      recoveryCamera();
      reportError(-1325);
    }

    @Override
    public void onCameraClosed() {
      LogUtil.w("BRTC-Impl", "Camera closed");
    }

    @Override
    public void onCameraFreezed(String error) {
      LogUtil.e("BRTC-Impl", "Camera frozen:" + error);
      recoveryCamera();
      // Unlike the other camera failures, this one goes straight to onError instead of through
      // reportError.
      getEventHandler().onError(-1324, error, null);
    }

    @Override
    public void onCameraSwitchDone(boolean front) {
      // Posted so that isFrontCamera and the local stream's mirror mode change only on the work
      // thread. The mirror update is skipped when there is no local stream yet.
      postTask(() -> {
        isFrontCamera = front;
        if (localStreams != null) {
          localStreams.getMainBRTCVloudStream().setMirrorMode(
                  localStreams.getMainBRTCVloudStream().getMirrorMode(), //首先继承用户设置的镜像模式
                  isFrontCamera ? 17 : 1);
        }
      });
    }

    @Override
    public void onCameraSwitchError(String error) {
      LogUtil.e("BRTC-Impl", "Camera switch error: " + error);
      reportError(-1316, error);
    }

    @Override
    public void onFirstFrameAvailable() {
      LogUtil.i("BRTC-Impl", "The first camera frame available");
      cameraExceptionRecoveryRetryCount = 0;
    }

    // Every call schedules one check 2000 ms later, so several quick errors schedule several
    // attempts and each one uses a retry. After 15 attempts with no successful open or first frame
    // in between, the check reports -1326 instead of resetting the preview.
    private void recoveryCamera() {
      postDelayTask(() -> {
        if (cameraExceptionRecoveryRetryCount < 15) {
          cameraExceptionRecoveryRetryCount++;
          resetPreview();
        } else {
          reportError(-1326, "Camera exception recovery max retries");
        }
      }, 2000L);
    }
  };

  /**
   * Tells processAVTrackChanged which branch to run: the video branch for the two VIDEO values,
   * the audio branch for the two AUDIO values.
   */
  private enum MEDIATRACK_EVENT_TYPE {
    VIDEO_TRACK_ADDED,
    VIDEO_TRACK_REMOVED,
    AUDIO_TRACK_ADDED,
    AUDIO_TRACK_REMOVED
  }

  private final String[] nativeTagBlacklist = new String[]{
          "turn_port", "p2p_transport", "dtls_srtp_transport", "channel", "basic_port_allocator",
          "acm_receiver", "remote_ntp_time_estimator", "audio_device_buffer", "video_render_frames",
          "render_delay_buffer"
  };

  /**
   * Latest playout level per remote userId on a 0–100 scale, rounded. The whole map is reported on
   * each throttled tick, and an entry is dropped when its user leaves.
   */
  private final ConcurrentHashMap<String, Integer> uidToVolumeState = new ConcurrentHashMap<>();
  private final BRTCStatistics statistics = new BRTCStatistics();

  /**
   * Room silence flag copied from VloudRoomInfo on join and sync.
   */
  private boolean silence = false;

  /**
   * Builds the observers in order and applies params.extraParams last, once both observers exist.
   */
  private VloudRTC(BRTCInternalParams params) {
    super(params, "VloudJavaThread");
    statisticsProcess = () -> timerStatistics();
    clientObserver = new VloudClientObserver() {
      @Override
      public void onFailed(int errCode, String errMsg, int methodId, String sid) {
        LogUtil.e("BRTC-ClientObserver", "onFailed(): code:" + errCode + ", msg: " + errMsg + ", methodId: " + methodId + ", streamId: " + sid);
        if (errCode == 65025) { // 该错误码不上报
          return;
        }
        // The bundle asks reportError to forward the error to the app and records which native
        // method failed. The native code is translated through TransErrorCode first.
        Bundle params = new Bundle();
        params.putBoolean("reportErrorToOutside", true);
        params.putInt("reportErrorMethod", methodId);
        reportError(TransErrorCode.TranErrorCodeFromFailedCode(errCode), errMsg, params);
      }

      @Override
      public void onClientStateChanged(int i, String s) {
        LogUtil.d("BRTC-ClientObserver", "onClientStateChanged: code-" + i + ", msg-" + s);
      }

      @Override
      public void onControlStreamFailed(String userId, int productType,
                                            int cmd,
                                            boolean result) {
        LogUtil.e("BRTC-ClientObserver", "onControlStreamFailed: userId-" + userId + ", streamType-" + productType
                + ", controlType-" + cmd + ", wantMute-" + result);
        // Only the SCREEN product type maps to the sub stream; every other value is reported as
        // the big stream.
        BRTCDef.BRTCVideoStreamType streamType = productType == VloudStreamConfig.VideoStreamType.SCREEN.ordinal() ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        getEventHandler().onControlStreamFailed(userId, streamType.ordinal(), cmd, result);
      }

      @Override
      public void onRoomJoined(String s, VloudRoomInfo roomInfo) {
        // Joining after a room error restores the local stream instead of firing onEnterRoom
        // again. The statistics reporter is started on both paths.
        if (isRoomErroring) {
          postTask(this::processRoomError);
        } else {
          // A failure while reporting codec information is printed and swallowed, so onEnterRoom
          // still fires.
          try {
            reportMediaCodecInfo();
          } catch (Exception e) {
            e.printStackTrace();
          }
          getEventHandler().onEnterRoom(System.currentTimeMillis() - roomEnterTime);
          if (roomInfo != null) {
            roomType = roomInfo.getRoomType();
            silence = roomInfo.isSilence();
            LogUtil.i("BRTC-ClientObserver", "onRoomJoined: " + roomInfo);
          }
        }
        initStatisticsReporter();
      }

      @Override
      public void onLeaveRoom(String s) {
        LogUtil.i("BRTC-ClientObserver", "Receive native leave room notification");
        getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.ACTIVE.ordinal());
      }

      @Override
      public void onRoomClosed(String s) {
        LogUtil.i("BRTC-ClientObserver", "Receive native room closed notification");
        // The room is left locally before the app is told, so the app sees the exit only after
        // cleanup has started.
        leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.CLOSED);
        getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.CLOSED.ordinal());
      }

      @Override
      public void onRoomSynced(String roomId, VloudRoomInfo roomInfo) {
        LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") sync done. " + roomInfo);
        if (roomInfo != null) {
          roomType = roomInfo.getRoomType();
          silence = roomInfo.isSilence();
          LogUtil.i("BRTC-ClientObserver", "onRoomSynced: " + roomInfo);
        }
        // Paging is worked out on the work thread. For example, pageSize 50 and total 30 give
        // isPaging false and a page notification of true. With no room info, the previous isPaging
        // value is reported.
        postTask(() -> {
          getEventHandler().onRoomSynced(roomId);
          if (roomInfo != null) {
            isPaging = roomInfo.getPageSize() < roomInfo.getTotal();
          }
          getEventHandler().onUserListPageNotify(!isPaging);
        });
      }

      @Override
      public void onUserList(String roomId, VloudClientImp.UsersPageInfo usersPageInfo) {
        // Callbacks that arrive after the work thread has stopped are dropped. This handler posts
        // directly rather than through postTask.
        if (handler == null || !handlerThread.isAlive()) {
          LogUtil.w("BRTC-Impl", "Receive onUserList but handler is null");
          return;
        }
        LogUtil.i("BRTC-Impl", "onUserList, users count:" + usersPageInfo.users.length + " pageSize:" + usersPageInfo.pageSize + " total:" + usersPageInfo.total);
        for (VloudUser user : usersPageInfo.users) {
          // The join task is queued before the user's stream tasks. Because the handler runs tasks
          // in order, processStreamPublished then finds the wrapper instead of returning with "not
          // found the user".
          handler.post(() -> processParticipantJoin(user));
          VloudStream[] streams = user.getStreams();
          if (streams == null) continue;
          for (VloudStream stream : streams) {
            // The observer is registered on the native thread right away, so track and state
            // events for this stream reach streamObserver even before the posted task runs.
            stream.registerObserver(streamObserver);
            try {
              // Stream properties are read here on the callback thread. If reading throws
              // IllegalStateException, only this stream is skipped; the user join still runs.
              StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(stream);
              handler.post(() -> processStreamPublished(streamPropertyCollection, false));
            } catch (IllegalStateException e) {
              LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
            }
          }
        }
        // Queued after every user and stream task, so the app hears about the page only after
        // those tasks are done. For example, pageSize 20 and total 45 notify false and set
        // isPaging to true.
        handler.post(() -> {
          getEventHandler().onUserListPageNotify(usersPageInfo.pageSize >= usersPageInfo.total);
          isPaging = usersPageInfo.pageSize < usersPageInfo.total;
        });
      }

      @Override
      public void onUserList(String roomId, VloudUser[] userList, boolean isEnd) {
        if (handler == null || !handlerThread.isAlive()) {
          LogUtil.w("BRTC-Impl", "Receive onUserList but handler is null");
          return;
        }
        LogUtil.i("BRTC-Impl", "onUserList, users count:" + userList.length + ", isUserListEof:" + isEnd);
        for (VloudUser user : userList) {
          handler.post(() -> processParticipantJoin(user));
          VloudStream[] streams = user.getStreams();
          if (streams == null) continue;
          for (VloudStream stream : streams) {
            stream.registerObserver(streamObserver);
            try {
              StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(stream);
              handler.post(() -> processStreamPublished(streamPropertyCollection, false));
            } catch (IllegalStateException e) {
              LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
            }
          }
        }
        handler.post(() -> {
          getEventHandler().onUserListPageNotify(isEnd);
          isPaging = !isEnd;
        });
      }

      @Override
      public void onQueryUser(String roomId, String[] userIds, VloudUser[] userList) {
        if (handler == null || !handlerThread.isAlive()) {
          LogUtil.w("BRTC-Impl", "Receive onQueryUser but handler is null");
          return;
        }

        // Collects the ids the server actually returned, which may differ from the requested
        // userIds.
        List<String> realUserIds = new ArrayList<>();
        LogUtil.i("BRTC-Impl", "onQueryUser, users count:" + userList.length + ", room id:" + roomId);
        for (VloudUser user : userList) {
          realUserIds.add(user.getUserId());
          handler.post(() -> processParticipantJoin(user));
          VloudStream[] streams = user.getStreams();
          if (streams == null) continue;
          for (VloudStream stream : streams) {
            stream.registerObserver(streamObserver);
            try {
              StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(stream);
              handler.post(() -> {
                // Passing true forces a subscription and pushes the cached mute and volume state
                // to the native stream.
                processStreamPublished(streamPropertyCollection, true);
                try {
                  // The pending index is removed in finally, so it is used at most once whether
                  // the switch succeeds or throws. If a user has several streams, only the first
                  // processed task finds the entry.
                  if (pendingSwitchStreamIndexList.containsKey(user.getUserId())) {
                    LogUtil.d("BRTC-Impl","Auto switch stream index for user: " + user.getUserId() + " to " + pendingSwitchStreamIndexList.get(user.getUserId()) + " after query user.");
                    setRemoteVideoStreamType(user.getUserId(), pendingSwitchStreamIndexList.get(user.getUserId()));
                  }
                } catch (IllegalStateException e) {
                  LogUtil.e("BRTC-Impl", "Exception occurred when processing auto switch stream index on onQueryUser callback");
                } finally {
                  pendingSwitchStreamIndexList.remove(user.getUserId());
                }
              });
            } catch(IllegalStateException e){
              LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
            }
          }
        }
        // Called directly on the callback thread, so the app can receive this before the queued
        // join and publish tasks have run.
        getEventHandler().onQueryUser(roomId, userIds, realUserIds.toArray(new String[0]));
      }

      @Override
      public void onMessage(String s, VloudClientImp.MessageInfo messageInfo) {
        String sender = messageInfo.userId;
        String cmd = messageInfo.msg;
        int seq = messageInfo.seq;
        int cmdId = messageInfo.cmdid;
        // The message text is turned into bytes with the platform default charset.
        getEventHandler().onRecvCustomCmdMsg(sender, cmdId, seq, cmd.getBytes());
        LogUtil.i("BRTC-ClientObserver", "Room(id:" + s + ") onMessage. cmdId: " + cmdId + ", msg: " + cmd + ", seq: " + seq);
      }

      // Runs on the work thread and ignores empty ids. A wrapper is created only when none exists,
      // so a repeated join keeps the user's known streams but still fires onRemoteUserEnterRoom.
      private void processParticipantJoin(VloudUser vloudUser) {
        checkIsOnJavaWorkThread();

        final String userId = vloudUser.getUserId();
        if (userId.isEmpty()) {
          return;
        }

        LogUtil.i("BRTC-ClientObserver", "onParticipantJoin: " + vloudUser);
        BRTCVloudStreamWrapper remoteBRTCStream = remoteUsers.get(userId);

        if (remoteBRTCStream == null) {
          BRTCVloudStreamWrapper brtcUserInfoWrapper = new BRTCVloudStreamWrapper(userId);
          remoteUsers.put(userId, brtcUserInfoWrapper);
        }

        LogUtil.i("BRTC-ClientObserver", "Current participant count: " + remoteUsers.size());
        getEventHandler().onRemoteUserEnterRoom(userId);
      }

      @Override
      public void onParticipantJoin(String roomId, VloudUser vloudUser) {
        postTask(() -> processParticipantJoin(vloudUser));
      }

      // For each stream that was sent a subscribe, it stops status and audio-level reporting. It
      // then clears the wrapper, forgets the user and its volume entry, and reports the leave with
      // the given reason. The leave event also fires for a user that was never in remoteUsers.
      private void processParticipantLeft(VloudUser vloudUser, int reason) {
        checkIsOnJavaWorkThread();

        final String userId = vloudUser.getUserId();
        if (userId.isEmpty()) {
          return;
        }

        LogUtil.i("BRTC-ClientObserver", "onParticipantLeft, " + userId);
        BRTCVloudStreamWrapper streamWrapper = remoteUsers.get(userId);
        if (streamWrapper != null) {
          for (BRTCVloudStream brtcStream : streamWrapper.getAllStreams()) {
            VloudStream vloudStream = brtcStream.getVloudStream();
            if (brtcStream != null && brtcStream.isSendSubscribe() && vloudStream != null) {
              try {
                vloudStream.stopReportStatus();
                vloudStream.stopGetAudioLevel();
              } catch (IllegalStateException e) {
                e.printStackTrace();
              }
            }
          }
          streamWrapper.removeAll();
        }

        remoteUsers.remove(userId);

        LogUtil.i("BRTC-ClientObserver", "(" + vloudUser.getUserId() + ") leave room, current participant count : " + remoteUsers.size());

        uidToVolumeState.remove(userId);
        getEventHandler().onRemoteUserLeaveRoom(vloudUser.getUserId(), reason);
      }

      @Override
      public void onParticipantLeft(String roomId, VloudUser vloudUser) {
        postTask(() -> processParticipantLeft(vloudUser, BRTCDef.BRTC_REMOTE_USER_LEAVE_REASON.ACTIVE.ordinal()));
      }

      @Override
      public void onEvicted(String s, VloudUser vloudUser) {
        String userId = vloudUser.getUserId();
        if (userId != null && !userId.isEmpty()) {
          LogUtil.i("BRTC-ClientObserver", "onEvicted, " + userId);
          if (localUserId.equals(userId)) {
            leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.EVICTED);
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.EVICTED.ordinal());
          } else {
            postTask(() -> processParticipantLeft(vloudUser, BRTCDef.BRTC_REMOTE_USER_LEAVE_REASON.EVICTED.ordinal()));
          }
        }
      }

      @Override
      public void onUserRejoined(String s, VloudClientImp.UserRejoinedInfo rejoinedUser) {
        LogUtil.i("BRTC-ClientObserver", "onUserRejoined, info: " + rejoinedUser);
        leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.REJOIN);
        getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.REJOIN.ordinal());
      }

      // Pushes the wrapper's cached audio mute, video mute and volume to the native stream. Volume
      // is kept in percent and converted to a fraction, so 50 becomes 0.5. The default of 100 is
      // not sent.
      private void updateStreamPropertiesOnQueryUserMode(BRTCVloudStream brtcVloudStream) {
        if (brtcVloudStream == null) {
          return;
        }
        LogUtil.d("BRTC-Impl", "updateStreamPropertiesOnQueryUserMode for " + brtcVloudStream.getUserId() + ", streamId: " +
                brtcVloudStream.getStreamId() + ", isMutedAudio: " + brtcVloudStream.isMutedAudio() + ", isMutedVideo: " +
                brtcVloudStream.isMutedVideo() + ", Volume: " + brtcVloudStream.getVolume());
        VloudStream vloudStream = brtcVloudStream.getVloudStream();
        if (vloudStream != null) {
          try {
            vloudStream.enableAudio(!brtcVloudStream.isMutedAudio());
            vloudStream.enableVideo(!brtcVloudStream.isMutedVideo());
            if (brtcVloudStream.getVolume() != 100) {
              vloudStream.setVolume((double) brtcVloudStream.getVolume() / 100);
            }
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
        }
      }

      // Handles three cases on the work thread. The same streamId already known only refreshes
      // availability. The same stream type under a new streamId replaces the native stream and
      // keeps the earlier subscription choice. Any other stream adds a new entry. Availability
      // callbacks are fired in every case.
      private void processStreamPublished(StreamPropertyCollection streamPropertyCollection, boolean isSubOnQueryUserMode) {
        checkIsOnJavaWorkThread();

        final String userId = streamPropertyCollection.getUserId();
        final String streamId = streamPropertyCollection.getStreamId();
        if (userId.isEmpty() || streamId.isEmpty()) {
          return;
        }

        BRTCVloudStreamWrapper brtcVloudStreamWrapper = remoteUsers.get(userId);
        if (brtcVloudStreamWrapper == null) {
          LogUtil.e("BRTC-ClientObserver", "Receive stream published but not found the user(" + userId + ")");
          return;
        }

        boolean isScreen = streamPropertyCollection.isScreenShare();
        final BRTCDef.BRTCVideoStreamType streamType = isScreen ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;

        try {
          final boolean hasV = streamPropertyCollection.hasVideo();
          final boolean hasA = streamPropertyCollection.hasAudio();
          final boolean isVideoEnable = streamPropertyCollection.isVideoEnable();
          final boolean isAudioEnable = streamPropertyCollection.isAudioEnable();

          LogUtil.i("BRTC-ClientObserver", "onStreamPublished, uid:" + userId + ", stream_id:" + streamId
                  + ", src.has.v:" + hasV + ", src.has.a:" + hasA + ", src.v.enable:"
                  + isVideoEnable + ", src.a.enable:" + isAudioEnable + ", streamType:" + streamType);

          // A repeated publish of a known stream only re-announces its enabled flags; screen
          // streams report sub-stream availability, camera streams report both video and audio.
          if (brtcVloudStreamWrapper.isStreamExist(userId, streamId)) {
            LogUtil.d("BRTC-ClientObserver", "Found the same stream by userId(" + userId + ") and streamId(" + streamId + "), isForceSub: " + isSubOnQueryUserMode);
            BRTCVloudStream existedBRTCVloudStream = brtcVloudStreamWrapper.getStreamByType(streamType);
            if (isScreen) {
              existedBRTCVloudStream.onUserSubStreamAvailable(userId, isVideoEnable, getEventHandler());
            } else {
              existedBRTCVloudStream.onUserVideoAvailable(userId, isVideoEnable, getEventHandler());
              existedBRTCVloudStream.onUserAudioAvailable(userId, isAudioEnable, getEventHandler());
            }
            if (isSubOnQueryUserMode) {
              updateStreamPropertiesOnQueryUserMode(existedBRTCVloudStream);
            }
            return;
          }

          // For example, a user republishes the camera under a new streamId. The old subscription
          // is dropped, the new native stream and id are attached to the existing entry, and it is
          // subscribed again if the old one was or if query mode forces it.
          if (brtcVloudStreamWrapper.isStreamTypeExist(streamType)) {
            BRTCVloudStream existedBRTCVloudStream = brtcVloudStreamWrapper.getStreamByType(streamType);
            LogUtil.d("BRTC-ClientObserver", "Found the stream by type: " + streamType + ", isForceSub: " + isSubOnQueryUserMode
                    + ", isSendSubscribe: " + existedBRTCVloudStream.isSendSubscribe() + ", isScreen: " + isScreen);
            unsubscribe(existedBRTCVloudStream);
            existedBRTCVloudStream.setVloudStream(streamPropertyCollection.getStream());
            existedBRTCVloudStream.getBRTCStream().setStreamId(streamId);
            // This condition is equivalent to isSendSubscribe() || isSubOnQueryUserMode.
            if (existedBRTCVloudStream.isSendSubscribe() || (isSubOnQueryUserMode && !existedBRTCVloudStream.isSendSubscribe())) {
              subscribe(existedBRTCVloudStream);
            } else {
              if (isScreen) {
                existedBRTCVloudStream.onUserSubStreamAvailable(userId, isVideoEnable, getEventHandler());
              } else {
                existedBRTCVloudStream.onUserVideoAvailable(userId, isVideoEnable, getEventHandler());
                existedBRTCVloudStream.onUserAudioAvailable(userId, isAudioEnable, getEventHandler());
              }
            }
            if (isSubOnQueryUserMode) {
              updateStreamPropertiesOnQueryUserMode(existedBRTCVloudStream);
            }
          } else {
            LogUtil.i("BRTC-ClientObserver", "Not found the stream by type: " + streamType + ", add a new stream");
            // add stream to wrapper
            int cnt = brtcVloudStreamWrapper.addStream(userId, streamId, streamType);
            LogUtil.i("BRTC-ClientObserver", "After add, current stream count of " + userId + " is: " + cnt);

            BRTCVloudStream brtcVloudStream = brtcVloudStreamWrapper.getStreamByType(streamType);
            brtcVloudStream.setVloudStream(streamPropertyCollection.getStream());
            brtcVloudStream.getBRTCStream().setStreamId(streamId);

            // In query mode a new stream is subscribed before any availability or auto-receive
            // handling below.
            if (isSubOnQueryUserMode && !brtcVloudStream.isSendSubscribe()) {
              subscribe(brtcVloudStream);
            }

            // A screen share with enabled video takes the global video-mute flag and is announced
            // as available. Audio-level polling is not started for this path.
            if (isScreen && hasV && isVideoEnable) {
              brtcVloudStream.setMutedVideo(isVideoAllMute);
              brtcVloudStream.onUserSubStreamAvailable(userId, true, getEventHandler());

            } else {
              // Audio-level polling starts with argument 100 for every non-screen path, whether or
              // not the stream has audio.
              streamPropertyCollection.getStream().startGetAudioLevel(100);

              //自动拉流模式下直接订阅
              if (isAutoRecvMode()) {
                LogUtil.i("BRTC-Impl", "Auto receive mode, subscribe the stream " + streamId);
                // In auto-receive mode the remote audio is unmuted and the stream subscribed at
                // once; no availability events are fired here.
                muteRemoteAudio(userId, false);
                subscribe(brtcVloudStream);
              } else {
                if (hasV && isVideoEnable) {
                  // Each newly available camera track takes the matching global all-mute flag
                  // before the app is told it exists.
                  brtcVloudStream.setMutedVideo(isVideoAllMute);
                  brtcVloudStream.onUserVideoAvailable(userId, true, getEventHandler());
                }

                if (hasA && isAudioEnable) {
                  brtcVloudStream.setMutedAudio(isAudioAllMute);
                  brtcVloudStream.onUserAudioAvailable(userId, true, getEventHandler());
                }

                if (isSubOnQueryUserMode) {
                  LogUtil.i("BRTC-Impl", "Mute audio on query user mode for user: " + brtcVloudStream.getUserId() + ", " + brtcVloudStream.getStreamId());
                  // In query mode audio starts muted, and the cached state is then pushed to the
                  // native stream.
                  brtcVloudStream.setMutedAudio(true);
                  updateStreamPropertiesOnQueryUserMode(brtcVloudStream);
                }
              }
            }
          }
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onStreamPublished(VloudStream vloudStream) {
        // Registering before posting lets track events for this stream reach streamObserver even
        // if the posted task has not run yet.
        vloudStream.registerObserver(streamObserver);
        try {
          StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(vloudStream);
          postTask(() -> processStreamPublished(streamPropertyCollection, false));
        } catch (IllegalStateException e) {
          LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamPublished callback");
        }
      }

      // Works in a set order: stop reports, remove the entry from the wrapper, fire unavailable
      // events, detach the native stream, then dispose it. Events for unknown users or streams are
      // logged and ignored.
      private void processStreamUnpublished(StreamPropertyCollection streamPropertyCollection) {
        checkIsOnJavaWorkThread();

        final String userId = streamPropertyCollection.getUserId();
        final String streamId = streamPropertyCollection.getStreamId();
        if (userId.isEmpty() || streamId.isEmpty()) {
          return;
        }

        BRTCVloudStreamWrapper brtcVloudStreamWrapper = remoteUsers.get(userId);
        if (brtcVloudStreamWrapper == null) {
          LogUtil.w("BRTC-ClientObserver", "Receive stream unpublished but not found the user(" + userId + ")");
          return;
        }

        boolean isScreen = streamPropertyCollection.isScreenShare();
        final BRTCDef.BRTCVideoStreamType streamType = isScreen ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;

        if (!brtcVloudStreamWrapper.isStreamExist(userId, streamId)) {
          LogUtil.w("BRTC-Impl", "onStreamUnpublished, user: " + userId + ", stream: " + streamId + " not exist");
          return;
        }
        BRTCVloudStream existingBRTCVloudStream = brtcVloudStreamWrapper.getStreamByIds(userId, streamId); // 根据user id和stream id获取BRTCVloudStream

        if (existingBRTCVloudStream == null) {
          LogUtil.w("BRTC-ClientObserver", "Receive stream unpublished message but not found stream object for user: " + userId + ", stream: " + streamId);
          return;
        }

        LogUtil.i("BRTC-ClientObserver", "onStreamUnpublished(" + userId + "): " + streamId);

        try {
          // Reporting is stopped before removal so no status or audio-level callbacks arrive for a
          // stream that has left the wrapper.
          streamPropertyCollection.getStream().stopReportStatus();
          streamPropertyCollection.getStream().stopGetAudioLevel();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }

        int cnt = brtcVloudStreamWrapper.removeStream(existingBRTCVloudStream);
        LogUtil.i("BRTC-ClientObserver", "After stream unpublished, current streams count for user " + userId + " is: " + cnt);

        if (isScreen) {
          existingBRTCVloudStream.onUserSubStreamAvailable(userId, false, getEventHandler());
        } else {
          existingBRTCVloudStream.onUserVideoAvailable(userId, false, getEventHandler());
          existingBRTCVloudStream.onUserAudioAvailable(userId, false, getEventHandler());
        }
        // Detached before dispose so the BRTCVloudStream no longer holds the native object that is
        // about to be released.
        existingBRTCVloudStream.setVloudStream(null);

        try {
          streamPropertyCollection.getStream().dispose();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onStreamUnpublished(VloudStream vloudStream) {
        try {
          StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(vloudStream);
          postTask(() -> processStreamUnpublished(streamPropertyCollection));
        } catch (IllegalStateException e) {
          LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamUnpublished callback");
        }

      }

      @Override
      public void OnRoomError(String errMsg) {
        LogUtil.e("BRTC-ClientObserver", "Room error msg: " + errMsg);
        postTask(()-> {
          reportError(-3302, errMsg);
          if (localStreams  != null) {
            oldBRTCStream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            oldCanvasList = new ArrayList<>(localStreams.getMainBRTCVloudStream().getCanvasList());
            releaseLocalStream(false, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            localStreams.removeStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            isRoomErroring = true;
          }
        });
      }

      // Called from onRoomJoined while isRoomErroring is set. It adds a new main stream with a
      // random UUID id and reattaches the saved canvases. Unless both audio and video were muted
      // before, it reapplies the old mute state and schedules a preview. Returning early on a null
      // snapshot leaves the flag set.
      private void processRoomError() {
        if (oldBRTCStream == null) {
          LogUtil.e("BRTC-Impl", "Old local stream is null, cannot process room error");
          return;
        }
        localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (oldCanvasList != null) {
          localStreams.getMainBRTCVloudStream().setCanvasList(oldCanvasList);
        }

        if (oldBRTCStream.isMuteAudio()) {
          if (oldBRTCStream.isMuteVideo()) {
            // 之前音视频均已关闭，无需恢复
            isRoomErroring = false;
            return;
          }
        }

        // Video mute is applied before audio mute, and both are applied before the preview is
        // scheduled.
        muteLocalVideo(oldBRTCStream.isMuteVideo());
        muteLocalAudio(oldBRTCStream.isMuteAudio());
        // With no main handler the method returns before clearing isRoomErroring, so the next join
        // takes this path again.
        if (mainHandler == null) {
          return;
        }
        // The preview goes through the main thread first and then back onto the work thread, so it
        // runs after tasks already queued there.
        mainHandler.post(() -> postTask(() -> {
          try {
            localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig).preview();
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
        }));
        isRoomErroring = false;
      }

      @Override
      public void onReConnect() {
        LogUtil.i("BRTC-ClientObserver", "Reconnect finish");
        getEventHandler().onConnectionRecovery();
      }

      @Override
      public void onReConnectFailed() {
        LogUtil.e("BRTC-ClientObserver", "Reconnect failed");
        // A failed reconnect goes through reportError without a message.
        reportError(-3309);
      }

      @Override
      public void onConnect() {
        LogUtil.i("BRTC-ClientObserver", "Connected");
      }

      @Override
      public void onConnectFailed(int i, String s) {
        LogUtil.e("BRTC-ClientObserver", "Connect failed, code:" + i + ", msg=" + s);
        // Connect failures are passed with the native code untranslated, and the bundle marks them
        // as not forwarded to the app.
        Bundle bundle = new Bundle();
        bundle.putBoolean("reportErrorToOutside", false);
        reportError(i, s, bundle);
      }

      @Override
      public void onDisConnect() {
        LogUtil.i("BRTC-ClientObserver", "Disconnect");
      }

      @Override
      public void onTryToReConnect() {
        LogUtil.i("BRTC-ClientObserver", "onTryToReConnect");
        getEventHandler().onTryToReconnect();
      }

      @Override
      public void onConnectLost() {
        LogUtil.i("BRTC-ClientObserver", "onConnectLost");
        getEventHandler().onConnectionLost();
      }
    };

    // Receives per-stream native events for both local and remote streams. Each event that changes
    // state is moved to the work thread, like the client observer does.
    streamObserver = new VloudStreamObserver() {
      @Override
      public void onVideoTrackAdded(VloudStream vloudStream) {
        // The proxy video sink is created with the stream id before the track change is processed.
        vloudStream.initializeProxyVideoSink(vloudStream.getStreamId());
        avTrackChanged(vloudStream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED);
      }

      @Override
      public void onVideoTrackRemoved(VloudStream vloudStream) {
        avTrackChanged(vloudStream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED);
      }

      @Override
      public void onAudioTrackAdded(VloudStream vloudStream) {
        avTrackChanged(vloudStream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED);
      }

      @Override
      public void onAudioTrackRemoved(VloudStream vloudStream) {
        avTrackChanged(vloudStream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED);
      }

      // Ignores events while out of the room. A local stream is found by its native object in
      // localStreams; a remote one by user and type, and it must still be in the wrapper under the
      // same streamId, so events from a replaced stream are dropped. The cached mute state is
      // reapplied to the native track, and remote availability is reported as has-track and
      // source-enabled together.
      private void processAVTrackChanged(StreamPropertyCollection streamPropertyCollection, MEDIATRACK_EVENT_TYPE eventType) {
        checkIsOnJavaWorkThread();

        final String userId = streamPropertyCollection.getUserId();
        final String streamId = streamPropertyCollection.getStreamId();

        if (!inRoom || userId.isEmpty()) {
          return;
        }

        boolean isMyself = userId.equals(localUserId);
        boolean isScreen = streamPropertyCollection.isScreenShare();

        if (isMyself && localStreams == null) {
          LogUtil.w("BRTC-Impl", "localStreams is null");
          return;
        }

        BRTCDef.BRTCVideoStreamType streamType = isScreen ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        BRTCVloudStream brtcVloudStream = isMyself ? localStreams.getBRTCVloudStreamByVloudStream(streamPropertyCollection.getStream()) : getStreamInfoByStreamType(userId, streamType);

        if (brtcVloudStream == null) {
          LogUtil.w("BRTC-StreamObserver", "Try to process (" + streamId + ") video/audio track changed but stream object is null");
          return;
        }

        if (!isMyself) {
          BRTCVloudStreamWrapper remoteBRTCStream = remoteUsers.get(userId);
          if (remoteBRTCStream == null) {
            return;
          }

          if (!remoteBRTCStream.isStreamExist(userId, streamId)) {
            LogUtil.w("BRTC-Impl", "processAVTrackChanged, user: " + userId + ", stream: " + streamId + ", type: " + streamType + " not exist");
            return;
          }
        }

        final boolean isMuteV = brtcVloudStream.isMutedVideo();
        final boolean isMuteA = brtcVloudStream.isMutedAudio();
        if (eventType == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED || eventType == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED) {
          boolean avState = eventType == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED;
          LogUtil.i("BRTC-StreamObserver", new StringBuilder().append(isMyself ? "local" : userId + ", " + streamId)
              .append(" video track changed to ").append(avState ? "added" : "removed")
              .append(", mute:").append(isMuteV)
              .append(", sourceEnabled:").append(streamPropertyCollection.isVideoEnable())
              .toString());
          try {
            // Reapplies the user's video mute, so a newly added track stays off when isMutedVideo
            // is true.
            streamPropertyCollection.getStream().enableVideo(!isMuteV);
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }

          if (!isMyself) {
            boolean hasStream = streamPropertyCollection.hasVideo() && streamPropertyCollection.isVideoEnable();
            LogUtil.i("BRTC-StreamObserver", userId + ", " + streamId + ", src.has.v:" + streamPropertyCollection.hasVideo() + ", src.v.enable:" + streamPropertyCollection.isVideoEnable() + ", isScreenShare:"+ isScreen);
            if (isScreen) {
              brtcVloudStream.onUserSubStreamAvailable(userId, hasStream, getEventHandler());
            } else {
              brtcVloudStream.onUserVideoAvailable(userId, hasStream, getEventHandler());
            }
          }
        }

        if (eventType == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED || eventType == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED) {
          boolean avState = eventType == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED;
          LogUtil.i("BRTC-StreamObserver", new StringBuilder().append(isMyself ? "local" : userId + ", " + streamId)
                  .append(" audio track changed to ").append(avState ? "added" : "removed")
                  .append(", mute:").append(isMuteA)
                  .append(", sourceEnabled:").append(streamPropertyCollection.isAudioEnable())
                  .toString());
          try {
            streamPropertyCollection.getStream().enableAudio(!isMuteA);
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }

          // Audio availability is reported only for remote camera streams; screen streams never
          // report it.
          if (!isMyself && !isScreen) {
            boolean hasStream = streamPropertyCollection.hasAudio() && streamPropertyCollection.isAudioEnable();
            LogUtil.i("BRTC-StreamObserver", "src.has.a: " + streamPropertyCollection.hasAudio() + ", src.a.enable: " + streamPropertyCollection.isAudioEnable());
            brtcVloudStream.onUserAudioAvailable(userId, hasStream, getEventHandler());
          }
        }
      }

      // Reads the stream properties on the native thread; if that throws IllegalStateException,
      // the event is logged and dropped.
      private void avTrackChanged(VloudStream vloudStream, MEDIATRACK_EVENT_TYPE eventType) {
        try {
          StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(vloudStream);
          postTask(() -> processAVTrackChanged(streamPropertyCollection, eventType));
        } catch (IllegalStateException e) {
          LogUtil.e("BRTC-Impl", "Exception occurred when processing avTrackChanged callback");
        }
      }

      @Override
      public void onStreamAVStateChange(VloudStream vloudStream, boolean hasAudio, boolean hasVideo) {
        try {
          StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(vloudStream);
          postTask(() -> processStreamAVStateChange(streamPropertyCollection, hasAudio, hasVideo));
        } catch (IllegalStateException e) {
          LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamAVStateChange callback");
        }
      }

      // Uses the hasAudio and hasVideo flags from the callback rather than the collection's enable
      // flags. It logs and then ignores the local user's own streams.
      private void processStreamAVStateChange(StreamPropertyCollection streamPropertyCollection, boolean hasAudio, boolean hasVideo) {
        checkIsOnJavaWorkThread();

        final String userId = streamPropertyCollection.getUserId();
        boolean isScreen = streamPropertyCollection.isScreenShare();
        if (!inRoom || userId.isEmpty()) {
          return;
        }

        try {
          LogUtil.i("BRTC-StreamObserver", userId + "StreamUpdate, src.has.a:"
                  + streamPropertyCollection.hasAudio() + ", src.a.enable:" + hasAudio
                  + ", src.has.v:" + streamPropertyCollection.hasVideo() +
                  ", src.v.enable:" + hasVideo);
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }

        if (userId.equals(localUserId)) {
          return;
        }

        BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, isScreen ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (vloudStream == null) {
          LogUtil.w("BRTC-Impl", "Receive stream av state change but not found its info");
          return;
        }
        if (isScreen) {
          vloudStream.onUserSubStreamAvailable(userId, hasVideo, getEventHandler());
        } else {
          vloudStream.onUserVideoAvailable(userId, hasVideo, getEventHandler());
          vloudStream.onUserAudioAvailable(userId, hasAudio, getEventHandler());
        }
      }

      @Override
      public void onStreamConnectionChange(VloudStream vloudStream, VloudStreamImp.ConnectionState connectionState) {
        try {
          StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(vloudStream);
          postTask(() -> processStreamConnectionChange(streamPropertyCollection, connectionState));
        } catch (IllegalStateException e) {
          LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamConnectionChange callback");
        }
      }

      private void processStreamConnectionChange(StreamPropertyCollection streamPropertyCollection, VloudStreamImp.ConnectionState connectionState) {
        checkIsOnJavaWorkThread();

        if (!inRoom || streamPropertyCollection.getUserId() == null) {
          return;
        }

        // Any state not listed below keeps this INITED default.
        InternalConstant.BRTCStreamState brtcStreamState = InternalConstant.BRTCStreamState.INITED;

        switch (connectionState) {
          case INITED:
            brtcStreamState = InternalConstant.BRTCStreamState.INITED;
            break;
          case CONNECTING:
            brtcStreamState = InternalConstant.BRTCStreamState.CONNECTING;
            break;
          case FAILED:
            brtcStreamState = InternalConstant.BRTCStreamState.FAILED;
            break;
          case DISCONNECTED:
            brtcStreamState = InternalConstant.BRTCStreamState.DISCONNECTED;
            break;
          case CONNECTED:
            brtcStreamState = InternalConstant.BRTCStreamState.CONNECTED;
            break;
          case CLOSED:
            brtcStreamState = InternalConstant.BRTCStreamState.CLOSED;
            break;
          default:
            break;
        }
        LogUtil.i("BRTC-StreamObserver", streamPropertyCollection.getUserId() + ", " + streamPropertyCollection.getStreamId() + " connection state changed to: " + connectionState);
        String userId = streamPropertyCollection.getUserId();

        BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, streamPropertyCollection.isScreenShare() ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        // Only CONNECTING and CLOSED change the subscribe flag: CONNECTING sets it to true and
        // CLOSED clears it. FAILED and DISCONNECTED keep the previous value.
        if (brtcVloudStream != null) {
          brtcVloudStream.setStreamState(brtcStreamState);
          if (brtcStreamState == InternalConstant.BRTCStreamState.CONNECTING) { // 正在连接中也置为true
            brtcVloudStream.setSendSubscribe(true);
          } else if (brtcStreamState == InternalConstant.BRTCStreamState.CLOSED) {
            brtcVloudStream.setSendSubscribe(false);
          }
        }
      }

      @Override
      public void onStreamStateChange(VloudStream vloudStream, VloudStreamImp.StreamState state) {
        if (vloudStream != null) {
          LogUtil.i("BRTC-StreamObserver", "(" + vloudStream.getUserId() + ") stream state changed to: " + state);
          // The state is stored on the native object directly on the callback thread, without
          // going through the work thread.
          VloudStreamImp vloudStreamImp = (VloudStreamImp) vloudStream;
          vloudStreamImp.setStreamState(state);
        }
      }

      @Override
      public void onStreamReport(VloudStream vloudStream, VloudStatsReport streamStats) {
        try {
          StreamPropertyCollection streamPropertyCollection = new StreamPropertyCollection(vloudStream);
          // Statistics are posted straight to the handler only while in the room; a failure while
          // reading properties drops this one report.
          if (inRoom && handler != null) {
            handler.post(() -> calculateStatistics(streamPropertyCollection, streamStats));
          }
        } catch (IllegalStateException e) {
          LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamReport callback");
        }
      }

      @Override
      public void onStreamAudioReport(VloudStream vloudStream, VloudStatsReport streamStats) {
        final String userId = vloudStream.getUserId();
        // Posts the report only when volume reporting is enabled; the user id is read here on the
        // callback thread.
        if (inRoom && enableAudioVolume && handler != null) {
          handler.post(() -> processStreamAudioReport(userId, streamStats));
        }
      }

      private void processStreamAudioReport(String userId, VloudStatsReport streamStats) {
        checkIsOnJavaWorkThread();

        // The level is scaled to percent and rounded half up; for example 0.456 becomes 45.6 + 0.5
        // = 46.1, which is cast to 46. It is stored even when the report below is throttled.
        uidToVolumeState.put(userId, (int) (((streamStats).audioLevel * 100.0) + 0.5));
        long now = System.currentTimeMillis();
        // Throttles reports: if less than audioVolumeIntervalMs has passed since the last one,
        // only the stored level changes.
        if (now - reportVolumeTs < audioVolumeIntervalMs) {
          return;
        }
        reportVolumeTs = now;
        // Despite its name, maxLoudUid holds the largest volume value found, not a user id, and it
        // starts at 0.
        int maxLoudUid = 0;
        ArrayList<BRTCDef.BRTCVolumeInfo> volumeInfos = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : uidToVolumeState.entrySet()) {
          if (maxLoudUid < entry.getValue()) {
            maxLoudUid = entry.getValue();
          }
          volumeInfos.add(new BRTCDef.BRTCVolumeInfo(entry.getKey(), entry.getValue()));
        }
        getEventHandler().onUserVoiceVolume(volumeInfos, maxLoudUid);
      }

      @Override
      public void onStreamFailed(VloudStream vloudStream, int errCode, String errMsg) {
        LogUtil.e("BRTC-StreamObserver", "!!!!! " + vloudStream.getUserId() + " failed, code: " + errCode + ", message: " + errMsg);
      }

      @Override
      public void onRecvSEIMsg(VloudStream vloudStream, byte[] data) {
        getEventHandler().onRecvSEIMsg(vloudStream.getUserId(), data);
      }

      @Override
      public void onVideoSwitch(VloudStream vloudStream, boolean isAudioOnly) {
        String fullUserId = vloudStream.getUserId();
        boolean isMe = vloudStream.isLocal();
        // Fallback events outside the room are dropped; the local stream reports
        // onLocalVideoFallback and remote streams report onRemoteVideoFallback.
        if (!inRoom) {
          return;
        }
        if (isMe) {
          getEventHandler().onLocalVideoFallback(isAudioOnly);
        } else {
          getEventHandler().onRemoteVideoFallback(fullUserId, isAudioOnly);
        }
      }

      @Override
      public void onFirstVideoFrame(VloudStream vloudStream, long timestamp, int width, int height) {
        LogUtil.i("BRTC-StreamObserver", vloudStream.getStreamId() + " onFirstVideoFrame(" + width + "x" + height + ")");
      }

      @Override
      public void onFirstAudioFrame(VloudStream vloudStream, long timestamp) {
        // A null stream is logged as "Unknown", and the event is still sent to the app.
        String streamId = "Unknown";
        String userId = "Unknown";
        int volume = 0;

        if (vloudStream != null) {
          streamId = vloudStream.getStreamId();
          userId = vloudStream.getUserId();
        }

        // If reading the playout volume fails, the error is logged and volume stays 0.
        try {
          volume = getAudioPlayoutVolume();
        } catch (Exception e) {
          LogUtil.e("BRTC-StreamObserver", "getAudioPlayoutVolume exception: " + e.getMessage());
          e.printStackTrace();
        }

        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-StreamObserver", "onFirstAudioFrame(" + streamId + ", " + timestamp + "), current playout volume: " + volume);
        getEventHandler().onFirstAudioFrame(userId);
      }

      @Override
      public void onSendFirstLocalVideoFrame() {
      }

      @Override
      public void onSendFirstLocalVideoFrame(int streamType) {
        LogUtil.i("BRTC-StreamObserver", "onSendFirstLocalVideoFrame, native streamType:" + streamType);

        final BRTCDef.BRTCVideoStreamType brtcVideoStreamType = streamType == VloudStreamConfig.VideoStreamType.SCREEN.ordinal() ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;

        // The first big-stream frame from a fake camera is not reported. Sub-stream frames are
        // always forwarded.
        if (brtcVideoStreamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig && cameraCaptureWrapper != null && cameraCaptureWrapper.isCameraFake()) {
          LogUtil.w("BRTC-Impl", "onSendFirstLocalVideoFrame event ignored because camera is fake");
          return;
        }

        getEventHandler().onSendFirstLocalVideoFrame(brtcVideoStreamType.ordinal());
      }

      @Override
      public void onSendFirstLocalAudioFrame() {
        // Checked on the callback thread, so without microphone permission nothing is posted.
        if (!BRTCUtils.hasMicPhonePermission(context)) {
          LogUtil.w("BRTC-Impl", "onSendFirstLocalAudioFrame event ignored because microphone permission is not granted");
          return;
        }

        postTask(this::processSendFirstLocalAudioFrame);
      }

      // Fires onSendFirstLocalAudioFrame only when the local big stream exists and its record
      // volume can be read. An IllegalStateException suppresses the event.
      private void processSendFirstLocalAudioFrame() {
        checkIsOnJavaWorkThread();

        int recordVolume;
        if (localStreams == null) {
          LogUtil.w("BRTC-Impl", "localStreams is null");
          return;
        }
        VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

        if (vloudStream != null) {
          try {
            recordVolume = vloudStream.getRecordVolume();
            BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-StreamObserver", "onSendFirstLocalAudioFrame, current capture volume: " + recordVolume);
            getEventHandler().onSendFirstLocalAudioFrame();
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
        }

      }
    };
    // Extra parameters are applied last, after both observers have been assigned.
    setExtraParameters(params.extraParams);
  }

}
