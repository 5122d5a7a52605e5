/*
 * Implements BRTCListener with no behavior: each callback either does nothing or writes one
 * warning line containing only the runtime class name, ignoring every argument. getClass() is
 * used, so a subclass that does not override a callback logs its own class name. The unlogged
 * callbacks can be told apart by their empty bodies.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class NullBRTCListener implements BRTCListener {

    private static final String TAG = "NullBRTCListener";

    /**
     * Silent, like the camera, stream-control, query, room-synced, mic and silenced callbacks.
     */
    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {
    }

    @Override
    public void onCameraDidReady() {
    }

    @Override
    public void onControlStreamFailed(String uid, int code, int errorCode, boolean isVideo) {
    }

    /**
     * The result value is not logged, so the log line looks the same whatever the outcome.
     */
    @Override
    public void onEnterRoom(long result) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onExitRoom(int reason) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSendFirstLocalAudioFrame() {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onFirstAudioFrame(String userId) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onLocalVideoFallback(boolean fallback) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean fallback) {

        Log.w(TAG, this.getClass().getName());
    }

    /**
     * The error code, message and bundle are dropped; only the class name reaches the log.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle info) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onConnectionLost() {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onTryToReconnect() {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onConnectionRecovery() {

        Log.w(TAG, this.getClass().getName());
    }

    /**
     * Logs once per statistics callback, with none of the statistics in the message.
     */
    @Override
    public void onStatistics(BRTCStatistics statistics) {

        Log.w(TAG, this.getClass().getName());
    }

    /**
     * Called with volume data that is discarded; each call still writes one warning line.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureStarted() {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCapturePaused() {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureResumed() {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureStoped(int reason) {

        Log.w(TAG, this.getClass().getName());
    }

    /**
     * Empty, and the result array is not written, so the caller's array keeps whatever it held.
     */
    @Override
    public void onQueryUser(String streamName, String[] userIds, String[] result) {

    }

    /**
     * The SEI payload is ignored; only the class name is logged.
     */
    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {

        Log.w(TAG, this.getClass().getName());
    }

    /**
     * The command ID, sequence and payload are not logged.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg){

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserListPageNotify(boolean visible) {

        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRoomSynced(String streamName) {
    }

    @Override
    public void onMicDidReady() {
    }

    @Override
    public void onAudioRecordSilencedNotify(boolean silenced) {
    }
}
