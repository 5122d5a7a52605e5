/*
 * Forwards every core event to the single listener set through setListener. When no listener is
 * set, the event is silently dropped. Nothing is queued or replayed, so replacing the listener
 * only affects events that arrive after the change.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

public class BRTCCoreDefaultCallbackListener implements BRTCCoreCallbackListener {
    /**
     * There is one delegate only; setting null detaches it, and every event after that is
     * discarded.
     */
    private BRTCCoreCallbackListener callbackListener;

    /**
     * Calling this again replaces the previous listener instead of adding a second one.
     */
    public void setListener(BRTCCoreCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onError(int code, String msg) {
        if (null != callbackListener) {
            callbackListener.onError(code, msg);
        }
    }

    @Override
    public void onWarning(int code, String msg) {
        if (null != callbackListener) {
            callbackListener.onWarning(code, msg);
        }
    }

    /**
     * The result code is passed through unchanged; this class does not interpret it.
     */
    @Override
    public void onEnterRoom(int result) {
        if (null != callbackListener) {
            callbackListener.onEnterRoom(result);
        }
    }

    @Override
    public void onSyncRoom() {
        if (null != callbackListener) {
            callbackListener.onSyncRoom();
        }
    }

    @Override
    public void onExitRoom(int code) {
        if (null != callbackListener) {
            callbackListener.onExitRoom(code);
        }
    }

    @Override
    public void onSwitchRole(int code, String msg) {
        if (null != callbackListener) {
            callbackListener.onSwitchRole(code, msg);
        }
    }

    /**
     * Both arrays are handed over as they are, so pairing ids with nicknames by index is left to
     * the listener.
     */
    @Override
    public void onQueryUser(String[] userids, String[] nicknames) {
        if (null != callbackListener) {
            callbackListener.onQueryUser(userids, nicknames);
        }
    }

    /**
     * Sequence numbers are not checked for order or duplicates here; that is left to the listener.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, String message) {

        if (null != callbackListener) {
            callbackListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }
    }

    /**
     * The error code and missed count are passed through without any interpretation.
     */
    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        if (null != callbackListener) {
            callbackListener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }
    }

    @Override
    public void onRecvSEIMsg(String userId, String message) {
        if (null != callbackListener) {
            callbackListener.onRecvSEIMsg(userId, message);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (null != callbackListener) {
            callbackListener.onRemoteUserEnterRoom(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int code) {
        if (null != callbackListener) {
            callbackListener.onRemoteUserLeaveRoom(userId, code);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        if (null != callbackListener) {
            callbackListener.onUserVideoAvailable(userId, available);
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        if (null != callbackListener) {
            callbackListener.onUserSubStreamAvailable(userId, available);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (null != callbackListener) {
            callbackListener.onUserAudioAvailable(userId, available);
        }
    }

    @Override
    public void onLocalVideoFallback(boolean fallback) {
        if (null != callbackListener) {
            callbackListener.onLocalVideoFallback(fallback);
        }
    }

    @Override
    public void onRemoteVideoFallback(String streamId, boolean fallback) {
        if (null != callbackListener) {
            callbackListener.onRemoteVideoFallback(streamId, fallback);
        }
    }

    /**
     * The first parameter is named userId here but fills the interface's streamId slot, and it is
     * passed through unchanged.
     */
    @Override
    public void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int retryCount, boolean isAudio) {
        if (null != callbackListener) {
            callbackListener.onControlStreamFailed(userId, streamType, retryCount, isAudio);
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        if (null != callbackListener) {
            callbackListener.onFirstAudioFrame(userId);
        }
    }

    /**
     * The stream type tells the listener which local stream sent its first frame; no per-type
     * state is kept here.
     */
    @Override
    public void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType) {
        if (null != callbackListener) {
            callbackListener.onSendFirstLocalVideoFrame(streamType);
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        if (null != callbackListener) {
            callbackListener.onSendFirstLocalAudioFrame();
        }
    }

    /**
     * The width and height go through exactly as received; no validation is applied to them.
     */
    @Override
    public void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int videoWidth, int videoHeight) {
        if (null != callbackListener) {
            callbackListener.onUserVideoSizeChanged(userId, streamType, videoWidth, videoHeight);
        }
    }

    /**
     * The statistics object is passed on as is, with no aggregation or filtering.
     */
    @Override
    public void onStatistics(BRTCCoreStatistics statistics) {
        if (null != callbackListener) {
            callbackListener.onStatistics(statistics);
        }
    }

    /**
     * The three connection events are forwarded independently, and their order is exactly the
     * order in which the caller emits them.
     */
    @Override
    public void onConnectionLost() {
        if (null != callbackListener) {
            callbackListener.onConnectionLost();
        }
    }

    @Override
    public void onTryToReconnect() {
        if (null != callbackListener) {
            callbackListener.onTryToReconnect();
        }
    }

    @Override
    public void onConnectionRecovery() {
        if (null != callbackListener) {
            callbackListener.onConnectionRecovery();
        }
    }

    /**
     * The count is forwarded separately from the array, so the listener gets whatever count the
     * caller supplied rather than the array's length.
     */
    @Override
    public void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int userVolumesCount, int totalVolume) {
        if (null != callbackListener) {
            callbackListener.onUserVoiceVolume(userVolumes, userVolumesCount, totalVolume);
        }
    }

    @Override
    public void onScreenCaptureStarted() {
        if (null != callbackListener) {
            callbackListener.onScreenCaptureStarted();
        }
    }

    /**
     * Reason codes for pause, resume and stop are forwarded as raw integers.
     */
    @Override
    public void onScreenCapturePaused(int reason) {
        if (null != callbackListener) {
            callbackListener.onScreenCapturePaused(reason);
        }
    }

    @Override
    public void onScreenCaptureResumed(int reason) {
        if (null != callbackListener) {
            callbackListener.onScreenCaptureResumed(reason);
        }
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        if (null != callbackListener) {
            callbackListener.onScreenCaptureStoped(reason);
        }
    }
}
