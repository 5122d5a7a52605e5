/*
 * Sits between the engine and the application's BRTCListener. Every callback is wrapped in a
 * lambda and handed to HandlerManager.runTaskOnMainThread, and the lambda forwards the same
 * arguments to whatever listener is stored when it runs. The only state is the externalListener
 * field, which setExternalListener writes and each task reads. So a listener swapped or cleared
 * after an event is raised, but before its task runs, decides who gets that event, and a null
 * listener drops it. No argument is copied: arrays, lists, the Bundle and statistics objects reach
 * the listener as the same references the engine passed in.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.HandlerManager;

/**
 * Forwards every callback to the external listener on the main thread.
 */
public class BRTCListenerProxy implements BRTCListener {

    private final static String TAG = "BRTCListenerProxy";

    /**
     * Null until setExternalListener is called. While it is null, every posted task does nothing
     * and the event is lost rather than held for a later listener.
     */
    private BRTCListener externalListener;

    /**
     * The new value applies to every task that runs after the write, including tasks already
     * posted but not yet run. Passing null detaches the application.
     */
    public void setExternalListener(BRTCListener listener) {
        externalListener = listener;
    }

    /**
     * This is the single routing point for all callbacks, so changing the delivery thread or queue
     * here changes it for every event at once.
     */
    private void runTaskOnMainThread(Runnable task) {
        HandlerManager.instance().runTaskOnMainThread(task);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        // The lambda captures the parameters. Primitives such as elapsed are fixed at call time,
        // while objects are kept by reference.
        runTaskOnMainThread(() -> {
            // The field is read into a local inside the task, so the null check and the call use
            // the same listener even if setExternalListener runs in between.
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onEnterRoom(elapsed);
            }
        });
    }

    /**
     * Each event posts its own task, so the listener sees onEnterRoom, onExitRoom and the
     * remote-user events in the order HandlerManager runs those tasks.
     */
    @Override
    public void onExitRoom(int reason) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onExitRoom(reason);
            }
        });
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onRemoteUserEnterRoom(userId);
            }
        });
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onRemoteUserLeaveRoom(userId, reason);
            }
        });
    }

    /**
     * width, height and elapsed are ints copied into the task, so nothing the engine does
     * afterwards can change the values the listener receives.
     */
    @Override
    public void onFirstVideoFrame(String userId, int width, int height, int elapsed) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onFirstVideoFrame(userId, width, height, elapsed);
            }
        });
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onSendFirstLocalAudioFrame();
            }
        });
    }

    @Override
    public void onSendFirstLocalVideoFrame(int elapsed) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onSendFirstLocalVideoFrame(elapsed);
            }
        });
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onFirstAudioFrame(userId);
            }
        });
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onUserAudioAvailable(userId, available);
            }
        });
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onUserVideoAvailable(userId, available);
            }
        });
    }

    /**
     * Sub-stream availability arrives through its own callback, separate from
     * onUserVideoAvailable, so the listener tracks the two independently.
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onUserSubStreamAvailable(userId, available);
            }
        });
    }

    @Override
    public void onLocalVideoFallback(boolean fromSmallToBig) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onLocalVideoFallback(fromSmallToBig);
            }
        });
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean fromSmallToBig) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onRemoteVideoFallback(userId, fromSmallToBig);
            }
        });
    }

    /**
     * extraInfo is the engine's Bundle itself, so any change made to it before the task runs is
     * visible to the listener.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onError(errorCode, errorMsg, extraInfo);
            }
        });
    }

    /**
     * The three connection-state callbacks share no state here. Any lost/retry/recovered sequence
     * the listener tracks comes only from the order in which the engine raises them and
     * HandlerManager runs them.
     */
    @Override
    public void onConnectionLost() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onConnectionLost();
            }
        });
    }

    @Override
    public void onTryToReconnect() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onTryToReconnect();
            }
        });
    }

    @Override
    public void onConnectionRecovery() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onConnectionRecovery();
            }
        });
    }

    /**
     * statics is forwarded as the same BRTCStatistics object, not as a snapshot.
     */
    @Override
    public void onStatistics(BRTCStatistics statics) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onStatistics(statics);
            }
        });
    }

    /**
     * userVolumes is the engine's ArrayList passed through unchanged. If the engine reuses or
     * clears the list after this call, the listener may see different contents when the task runs.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onUserVoiceVolume(userVolumes, totalVolume);
            }
        });
    }

    @Override
    public void onScreenCaptureStarted() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onScreenCaptureStarted();
            }
        });
    }

    @Override
    public void onScreenCapturePaused() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onScreenCapturePaused();
            }
        });
    }

    @Override
    public void onScreenCaptureResumed() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onScreenCaptureResumed();
            }
        });
    }

    /**
     * reason is passed through uninterpreted; the proxy does no mapping of stop reasons.
     */
    @Override
    public void onScreenCaptureStoped(int reason) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onScreenCaptureStoped(reason);
            }
        });
    }

    /**
     * The SEI payload array is shared, not copied, so the engine and the listener read the same
     * bytes.
     */
    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onRecvSEIMsg(userId, data);
            }
        });
    }

    /**
     * cmdId and seq are forwarded as given; the proxy does no ordering or duplicate filtering on
     * seq.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] msg) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onRecvCustomCmdMsg(userId, cmdId, seq, msg);
            }
        });
    }

    /**
     * missed and errCode are passed through per call, with no aggregation across calls.
     */
    @Override
    public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onMissCustomCmdMsg(userId, cmdId, errCode, missed);
            }
        });
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onSwitchRole(errCode, errMsg);
            }
        });
    }

    @Override
    public void onUserListPageNotify(boolean isShow) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onUserListPageNotify(isShow);
            }
        });
    }

    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute brtcAudioRoute) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onAudioRouteChange(brtcAudioRoute);
            }
        });
    }

    /**
     * roomId is forwarded as given, including null, because the lambda checks no arguments.
     */
    @Override
    public void onRoomSynced(String roomId) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onRoomSynced(roomId);
            }
        });
    }

    /**
     * All four values are captured together, so the listener receives the stream id, type, error
     * and publisher flag from the same engine call.
     */
    @Override
    public void onControlStreamFailed(String streamId, int mainType, int errorCode, boolean isPublisher) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onControlStreamFailed(streamId, mainType, errorCode, isPublisher);
            }
        });
    }

    @Override
    public void onCameraDidReady() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onCameraDidReady();
            }
        });
    }

    @Override
    public void onMicDidReady() {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onMicDidReady();
            }
        });
    }

    /**
     * payloadkeys and userInfos are forwarded as two separate arrays, and the proxy does not check
     * that their lengths match.
     */
    @Override
    public void onQueryUser(String userId, String[] payloadkeys, String[] userInfos) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onQueryUser(userId, payloadkeys, userInfos);
            }
        });
    }

    /**
     * Like every method here, this returns once runTaskOnMainThread returns. Whether the listener
     * has run by then depends on HandlerManager.
     */
    @Override
    public void onAudioRecordSilencedNotify(boolean isSilenced) {
        runTaskOnMainThread(() -> {
            BRTCListener externalListener = this.externalListener;
            if (externalListener != null) {
                externalListener.onAudioRecordSilencedNotify(isSilenced);
            }
        });
    }
}
