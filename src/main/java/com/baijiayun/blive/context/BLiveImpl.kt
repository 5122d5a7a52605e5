/*
 * Implements the BLive API on a shared BRTC instance in one of two modes chosen by pureWebrtc. In
 * direct mode, room entry, exit and the listener go straight to BRTC. In room-server mode, entry
 * runs through an SDKTaskQueue built by the BLiveContext, with timed retries, and room-server
 * events force an exit. sharedInstance must run first, because init binds brtc and sdkContext,
 * which are lateinit. exitReason is the state shared by the subscriptions, exitRoom and release:
 * each exit path sets it, and release reports it and passes it to onExitBLiveRoom.
 */
package com.baijiayun.blive.context

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.network.ReportManager
import com.baijiayun.blive.player.BLiveRtmpEngine
import com.baijiayun.blive.player.BLiveRtmpEventObserver
import com.baijiayun.blive.player.BLiveView
import com.baijiayun.blive.utils.BLiveLogger
import com.baijiayun.blive.utils.SDKTaskQueue
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jaltavia.sdk.BRTC
import org.jaltavia.sdk.BRTCAudioEffectManager
import org.jaltavia.sdk.BRTCBeautyManager
import org.jaltavia.sdk.BRTCDef
import org.jaltavia.sdk.BRTCDeviceManager
import org.jaltavia.sdk.BRTCEx
import org.jaltavia.sdk.BRTCListener
import org.jaltavia.sdk.BRTCLogListener
import org.jaltavia.sdk.BRTCVideoView

/**
 * BLive SDK implementation, backed by BRTC.
 */
@SuppressLint("CheckResult")
class BLiveImpl : BLive() {

    /**
     * Read at call time by setListener, enterRoom, exitRoom and isAnchor, so it must be set before
     * those calls to take effect.
     */
    private var pureWebrtc: Boolean = false

    /**
     * Null until init runs, and setRtmpEngineObserver passes it as is to
     * BLiveRtmpEngine.getInstance.
     */
    private var context: Context? = null
    /**
     * Bound by init; reading brtc or sdkContext before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brtc: BRTC
    private lateinit var sdkContext: BLiveContext

    /**
     * Pending retry timer from enterRoom. It is disposed when entry fails for good and in release,
     * so it does not fire later.
     */
    private var subscriptionOfPauseTimer: Disposable? = null
    /**
     * Subscriptions made in init. Each one sets exitReason and then calls exitRoom.
     */
    private var disposableOfConflict: Disposable? = null
    private var disposableOfReleaseRoomReason: Disposable? = null
    private var disposableOfKickOut: Disposable? = null

    /**
     * Entry task queue of the current room-server attempt. It is null before enterRoom and after
     * release.
     */
    internal var launchQueue: SDKTaskQueue? = null

    private var bLiveListener: BLiveListener? = null

    /**
     * Must name a BLiveExitReason constant, because exitRoom and release resolve it with valueOf,
     * which throws IllegalArgumentException for any other string. init resets it, so an exitRoom
     * called by the app reports SdkCloseSocket.
     */
    private var exitReason = "SdkCloseSocket"
    /**
     * Count of consecutive failed entry tasks. It sets both the retry delay in seconds and the
     * give-up threshold, and any successful task resets it to 0.
     */
    private var reconnectTimer = 0
    /**
     * Start of the entry attempt in epoch milliseconds. It is the base for the join duration in
     * reports and in onEnterBLiveRoom.
     */
    private var enterRoomTime = 0L

    /**
     * True in direct mode without reading sdkContext. Otherwise it is true only when the entered
     * params carry the anchor role, and false while liveParams is null.
     */
    private val isAnchor: Boolean
        get() = pureWebrtc || sdkContext.liveParams?.type == BLiveDef.BLiveRoleType.BLiveRoleAnchor

    /**
     * Runs on every sharedInstance call. It rebinds the context and BRTC, replaces sdkContext with
     * a fresh BLiveContextImpl, and subscribes to that context's room server.
     */
    private fun init(context: Context) {
        exitReason = "SdkCloseSocket"
        this.context = context
        this.brtc = BRTC.sharedInstance(context)
        this.sdkContext = BLiveContextImpl(context)
        // Every subscription observes on the main thread, so the exitRoom it triggers runs there.
        this.disposableOfConflict = sdkContext.roomServer.subjectOfConflictLogin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = "ReJoined"
                    // The error reaches the app before exitRoom, and therefore before the
                    // onExitBLiveRoom callback that release fires.
                    bLiveListener?.onError(-12, "登陆冲突", null)
                    exitRoom()
                }
        // Room release and kick-out both end in exitRoom and differ only in the reason recorded.
        this.disposableOfReleaseRoomReason = sdkContext.roomServer.subjectOfReleaseRoom
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = "RoomClose"
                    exitRoom()
                }
        this.disposableOfKickOut = sdkContext.roomServer.subjectOfKickOut
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 被踢出
                    it.toString()
                    exitReason = "Evicted"
                    exitRoom()
                }
    }

    /**
     * Only stores the flag and does not move an existing listener or room to the other mode.
     */
    override fun setPureWebrtc(pureWebrtc: Boolean) {
        this.pureWebrtc = pureWebrtc
    }

    override fun isPureWebrtc(): Boolean {
        return pureWebrtc
    }

    override fun setRtmpEngineObserver(observer: BLiveRtmpEventObserver?) {
        BLiveRtmpEngine.getInstance(context).setRtmpEngineObserver(observer)
    }

    /**
     * The listener is kept here in both modes for the entry, error and exit callbacks. It also
     * goes to BRTC in direct mode, or to the BLiveContext otherwise.
     */
    override fun setListener(bLiveListener: BLiveListener?) {
        this.bLiveListener = bLiveListener

        if (pureWebrtc) {
            this.brtc.setListener(bLiveListener)
        } else {
            sdkContext.setBLiveListener(bLiveListener)
        }
    }

    @SuppressLint("CheckResult")
    override fun enterRoom(params: BLiveDef.BLiveParams) {
        // The queue listener below captures this JsonObject and reuses it for every report, so
        // addProperty overwrites joinConsume and reconnect on each attempt.
        val options = JsonObject()
        options.addProperty("version", BLive.getSDKVersion())
        options.addProperty("roleType", params.type.type)
        // Stored before the mode branch, so isAnchor can read the role in room-server mode.
        sdkContext.liveParams = params

        // Direct mode always joins BRTC as anchor, whatever params.type says. It skips the task
        // queue, the retries and the entry reports.
        if (pureWebrtc) {
            val bParams = BRTCDef.BRTCParams(params.appId, params.roomId, params.userId, params.sig,
                    BRTCDef.BRTCRoleType.BRTCRoleAnchor)
            this.brtc.enterRoom(bParams)
            return
        }

        this.enterRoomTime = System.currentTimeMillis()
        this.reconnectTimer = 0
        // After each task the queue asks this listener whether to pause. An error pauses it and
        // either schedules a restart or ends the attempt.
        this.launchQueue = sdkContext.createRoomTaskQueue(object : SDKTaskQueue.BTaskQueueListener {
            override fun areYouNeedPauseTheTaskQueue(taskQueue: SDKTaskQueue, curTaskItem: SDKTaskQueue.TaskItem<*>): Boolean {
                val needPause = curTaskItem.error != null
                if (needPause) {
                    reconnectTimer++
                    val enterRoomEndTime = System.currentTimeMillis()

                    options.addProperty("joinConsume", enterRoomEndTime - enterRoomTime)
                    options.addProperty("reconnect", reconnectTimer)
                    // Each failed task is reported with result 0, its error code, the elapsed time
                    // and the retry count.
                    ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 0, enterRoomTime,
                            enterRoomEndTime, "", curTaskItem.error!!.code, options, 2)

                    // Worked example: the first failure restarts after 1 second, the second after
                    // 2 and the third after 3. A fourth consecutive failure raises reconnectTimer
                    // to 4 and ends entry. Codes matched by isDirectQuitError end it on the first
                    // failure.
                    if (reconnectTimer > 3 || isDirectQuitError(curTaskItem.error!!)) {
                        // 本次进入直播间任务彻底失败，直接销毁taskQueue，并让外部知道已经失败了。
                        subscriptionOfPauseTimer?.dispose()
                        // On failure this callback carries the error code, while on success it
                        // carries elapsed milliseconds, so one callback reports both outcomes.
                        bLiveListener?.onEnterBLiveRoom(curTaskItem.error!!.code.toLong())
                        taskQueue.stop()
                    } else {
                        // 容错暂停taskQueue，并倒计时1-3秒后恢复重启。
                        subscriptionOfPauseTimer = Observable.timer(reconnectTimer.toLong(), TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { launchQueue?.start() }
                    }
                } else {
                    // 成功了，不应该停止进入直播间的任务队列。
                    reconnectTimer = 0
                }

                // True for every failed task, including the give-up path where the queue is
                // already stopped.
                return needPause
            }

            override fun onTaskQueueShouldStart(taskQueue: SDKTaskQueue?) {

            }

            // Called once all tasks pass. The queue is stopped, the app receives the join time,
            // and a report with code 200 is sent.
            override fun onTaskQueueFinished(taskQueue: SDKTaskQueue?) {
                val enterRoomEndTime = System.currentTimeMillis()
                // 进入直播间成功了，停掉本任务队列。
                taskQueue!!.stop()
                BLiveLogger.d("BLive enter success")
                bLiveListener?.onEnterBLiveRoom(enterRoomEndTime - enterRoomTime)

                options.addProperty("joinConsume", enterRoomEndTime - enterRoomTime)
                ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 1, enterRoomTime,
                        enterRoomEndTime, "", 200, options, 2)
            }
        })
        launchQueue?.start()
    }

    /**
     * Error codes that end entry without retrying, checked before the retry count.
     */
    private fun isDirectQuitError(error: BLiveError) = error.code == -41
            || error.code == -65
            || error.code == -24
            || error.code == -23

    /**
     * The apiAction report is sent before the reason is added, so only the exitRtcRoom report and
     * the report from release carry the reason.
     */
    override fun exitRoom() {
        val options = JsonObject()

        val exitRoomTime = System.currentTimeMillis()
        ReportManager.getInstance().reportRetrofit("apiAction", "exitRoom", exitRoomTime, 1,
                exitRoomTime, exitRoomTime, "", 200, options, 2)

        options.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        // In direct mode BRTC always leaves. In room-server mode it leaves only when the context
        // says the WebRTC room was joined.
        if (pureWebrtc) {
            this.brtc.exitRoom()
        } else {
            if (sdkContext.isJoinWebRTCRoom) {
                ReportManager.getInstance().reportRetrofit("sdkAction", "exitRtcRoom", exitRoomTime, 1,
                        exitRoomTime, exitRoomTime, "", 200, options, 2)
                this.brtc.exitRoom()
            }
        }

        // release runs in both modes, so every exitRoom ends with the exit callback and the
        // teardown of the context and ReportManager.
        release()
    }

    private fun release() {
        val options = JsonObject()

        val releaseTime = System.currentTimeMillis()
        options.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        ReportManager.getInstance().reportRetrofit("sdkAction", "exitRoom", releaseTime, 1, releaseTime,
                releaseTime, "", 200, options, 2)

        // Stops the queue unless it never started. A null launchQueue also compares unequal to
        // Initial, and the safe call then does nothing.
        if (launchQueue?.state != SDKTaskQueue.TaskQueueState.Initial) {
            launchQueue?.stop()
        }

        launchQueue = null
        disposableOfConflict?.dispose()
        subscriptionOfPauseTimer?.dispose()

        // The app receives the reason as the enum's type value, read from exitReason at this
        // moment.
        bLiveListener?.onExitBLiveRoom(BLiveDef.BLiveExitReason.valueOf(exitReason).type)
        // Teardown comes after the exit report has gone out through ReportManager.
        this.sdkContext.destroy()
        ReportManager.destory()
    }

    override fun switchRole(role: BLiveDef.BLiveRoleType) {
        // ReportManager gets the new role before the switchRole report is sent and before the room
        // server is asked to change roles.
        ReportManager.getInstance().switchRole(role.type)
        val options = JsonObject()

        val startTime = System.currentTimeMillis()
        options.addProperty("roleType", role.type)
        ReportManager.getInstance().reportRetrofit("apiAction", "switchRole", startTime, 1, startTime,
                startTime, "", 200, options, 2)
        sdkContext.roomServer.switchRole(role)
    }

    /**
     * Reports the task id and layout mode, then hands the layout to the context to start mixing.
     */
    override fun startMixTranscode(mixLayoutBean: BLiveDef.MixStreamParams) {
        val options = JsonObject()

        val startTime = System.currentTimeMillis()
        options.addProperty("taskId", mixLayoutBean.mixStreamId)
        options.addProperty("mode", mixLayoutBean.mode.layout)
        ReportManager.getInstance().reportRetrofit("apiAction", "startMixTranscode", startTime, 1, startTime,
                startTime, "", 200, options, 2)
        sdkContext.startMixTranscode(mixLayoutBean)
    }

    override fun stopMixTranscode(mixStreamId: String?) {
        val options = JsonObject()

        val startTime = System.currentTimeMillis()
        options.addProperty("taskId", mixStreamId)
        ReportManager.getInstance().reportRetrofit("apiAction", "stopMixTranscode", startTime, 1, startTime,
                startTime, "", 200, options, 2)
        sdkContext.stopMixTranscode(mixStreamId)
    }

    override fun playMixStream(view: BLiveView?, mixStreamId: String?, url: String?, videoOn: Boolean, audioOn: Boolean) {
        sdkContext.playMixStream(view, mixStreamId, url, videoOn, audioOn)
    }

    /**
     * Delegates to the full overload with an empty url.
     */
    override fun playMixStream(view: BLiveView?, mixStreamId: String?, videoOn: Boolean, audioOn: Boolean) {
        playMixStream(view, mixStreamId, "", videoOn, audioOn)
    }

    override fun stopMixStream(mixStreamId: String?, url: String?) {
        sdkContext.stopMixStream(mixStreamId, url)
    }

    /**
     * Delegates to the full overload with an empty url.
     */
    override fun stopMixStream(mixStreamId: String?) {
        stopMixStream(mixStreamId, "")
    }

    override fun startLocalAudio(quality: BRTCDef.BRTCAudioQuality?) {
        brtc.startLocalAudio(quality)
    }

    override fun stopLocalAudio() {
        brtc.stopLocalAudio()
    }

    /**
     * A non-anchor gets error -72 and BRTC is left untouched. An anchor gets null after the mute
     * is applied.
     */
    override fun muteLocalAudio(mute: Boolean): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalAudio(mute)

        return null
    }

    override fun muteRemoteAudio(userId: String?, mute: Boolean) {
        brtc.muteRemoteAudio(userId, mute)
    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        brtc.muteAllRemoteAudio(mute)
    }

    override fun setRemoteAudioVolume(userId: String?, volume: Int) {
        brtc.setRemoteAudioVolume(userId, volume)
    }

    override fun setVideoEncoderParam(param: BRTCDef.BRTCVideoEncParam?) {
        brtc.setVideoEncoderParam(param)
    }

    override fun startLocalPreview(frontCamera: Boolean, view: BRTCVideoView?) {
        brtc.startLocalPreview(frontCamera, view)
    }

    override fun stopLocalPreview() {
        brtc.stopLocalPreview()
    }

    /**
     * Uses the same anchor gate as muteLocalAudio: a non-anchor gets -72 and no view starts.
     */
    override fun startRemoteView(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, view: BRTCVideoView?): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.startRemoteView(userId, streamType, view)
        return null
    }

    override fun setLocalRenderParams(renderParams: BRTCDef.BRTCRenderParams?) {
        brtc.setLocalRenderParams(renderParams)
    }

    override fun setRemoteRenderParams(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, params: BRTCDef.BRTCRenderParams?) {
        brtc.setRemoteRenderParams(userId, streamType, params)
    }

    /**
     * BRTC takes the stream type before the view, so the arguments are passed in a different order
     * from this method's parameters.
     */
    override fun updateRemoteView(userId: String?, canvas: BRTCVideoView?, streamType: BRTCDef.BRTCVideoStreamType?) {
        brtc.updateRemoteView(userId, streamType, canvas)
    }

    override fun stopRemoteView(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?) {
        brtc.stopRemoteView(userId, streamType)
    }

    override fun muteLocalVideo(mute: Boolean): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalVideo(mute)
        return null
    }

    override fun muteRemoteVideoStream(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, streamType, mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean) {
        brtc.muteAllRemoteVideoStreams(mute)
    }

    /**
     * Returns BRTC's result code unchanged.
     */
    override fun enableEncSmallVideoStream(enable: Boolean, smallVideoEncParam: BRTCDef.BRTCVideoEncParam?): Int {
        return brtc.enableEncSmallVideoStream(enable, smallVideoEncParam)
    }

    override fun setRemoteVideoStreamType(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?): Int {
        return brtc.setRemoteVideoStreamType(userId, streamType)
    }

    override fun setNetworkQosParam(param: BRTCDef.BRTCNetworkQosParam?) {
        brtc.setNetworkQosParam(param)
    }

    override fun snapShotVideo(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, listener: BRTCListener.BRTCSnapShotListener?) {
        brtc.snapShotVideo(userId, streamType, listener)
    }

    override fun setAudioRoute(route: BRTCDef.BRTCAudioRoute) {
        this.brtc.deviceManager.setAudioRoute(route)
    }

    override fun setSystemVolumeType(type: BRTCDef.BRTCSystemVolumeType?) {
        this.brtc.deviceManager.setSystemVolumeType(type)
    }

    override fun enableAudioVolumeEvaluation(intervalMs: Int) {
        this.brtc.enableAudioVolumeEvaluation(intervalMs)
    }

    override fun getAudioCaptureVolume(): Int {
        return this.brtc.audioCaptureVolume
    }

    override fun setAudioCaptureVolume(volume: Int) {
        this.brtc.setAudioCaptureVolume(volume)
    }

    override fun getAudioPlayoutVolume(): Int {
        return this.brtc.audioPlayoutVolume
    }

    override fun setAudioPlayoutVolume(volume: Int) {
        this.brtc.setAudioPlayoutVolume(volume)
    }

    override fun setConsoleEnabled(enabled: Boolean) {
        this.brtc.setConsoleEnabled(enabled)
    }

    override fun setLogLevel(level: BRTCDef.BRTCLogLevel?) {
        this.brtc.setLogLevel(level)
    }

    override fun setLogDirPath(path: String?) {
        this.brtc.setLogDirPath(path)
    }

    override fun setLogListener(log: BRTCLogListener?) {
        this.brtc.setLogListener(log)
    }

    override fun setVideoEncoderMirror(mirror: Boolean) {
        this.brtc.setVideoEncoderMirror(mirror)
    }

    override fun setVideoEncoderRotation(rotation: BRTCDef.BRTCVideoRotation?) {
        this.brtc.setVideoEncoderRotation(rotation)
    }

    override fun setVideoMuteImage(image: Bitmap?, fps: Int) {
        this.brtc.setVideoMuteImage(image, fps)
    }

    override fun startScreenCapture(streamType: Int, view: BRTCVideoView?, encParams: BRTCDef.BRTCVideoEncParam?, shareParams: BRTCDef.BRTCScreenShareParams?) {
        this.brtc.startScreenCapture(streamType, view, encParams, shareParams)
    }

    override fun stopScreenCapture() {
        this.brtc.stopScreenCapture()
    }

    /**
     * Acts only when the shared BRTC instance is a BRTCEx; otherwise the call does nothing.
     */
    override fun stopScreenCapture(startPreview: Boolean) {
        if (this.brtc is BRTCEx) {
            (this.brtc as BRTCEx).stopScreenCapture(startPreview)
        }
    }

    override fun pauseScreenCapture() {
        this.brtc.pauseScreenCapture()
    }

    override fun resumeScreenCapture() {
        this.brtc.resumeScreenCapture()
    }

    override fun getAudioEffectManager(): BRTCAudioEffectManager {
        return this.brtc.audioEffectManager
    }

    override fun setLocalVideoProcessListener(pixelFormat: Int, bufferType: Int, listener: BRTCListener.BRTCVideoFrameListener?): Int {
        return this.brtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener)
    }

    override fun setGSensorMode(mode: BRTCDef.BRTCGSensorMode?) {
        this.brtc.setGSensorMode(mode)
    }

    override fun setDefaultStreamRecvMode(autoRecvAudio: Boolean, autoRecvVideo: Boolean) {
        this.brtc.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo)
    }

    override fun callExperimentalAPI(jsonStr: String?) {
        this.brtc.callExperimentalAPI(jsonStr)
    }

    override fun sendSEIMsg(data: ByteArray?, repeatCount: Int): Boolean {
        return this.brtc.sendSEIMsg(data, repeatCount)
    }

    override fun sendCustomCmdMsg(cmdID: Int, data: ByteArray?, reliable: Boolean, ordered: Boolean): Boolean {
        return this.brtc.sendCustomCmdMsg(cmdID, data, reliable, ordered)
    }

    override fun getBeautyManager(): BRTCBeautyManager {
        return this.brtc.beautyManager
    }

    override fun setWatermark(image: Bitmap?, streamType: Int, x: Float, y: Float, width: Float, height: Float) {
        this.brtc.setWatermark(image, streamType, x, y, width, height)
    }

    override fun getDeviceManager(): BRTCDeviceManager {
        return this.brtc.deviceManager
    }

    override fun setAudioFrameListener(listener: BRTCListener.BRTCAudioFrameListener?) {
        this.brtc.setAudioFrameListener(listener)
    }

    companion object {

        private const val TAG = "BLive"

        /**
         * Process-wide instance, created lazily by sharedInstance and cleared by
         * destroySharedInstance.
         */
        private var bLive: BLiveImpl? = null

        /**
         * Synchronized, so concurrent first calls create a single instance. Later calls still
         * rerun init with the context they pass.
         */
        @Synchronized
        fun sharedInstance(context: Context): BLive {
            if (bLive == null) {
                bLive = BLiveImpl()
                Log.i(TAG, "init a new blive instance")
            }
            bLive!!.init(context)

            return bLive!!
        }

        /**
         * Releases the shared instance and destroys the shared BRTC instance.
         */
        fun destroySharedInstance() {
            // release fires onExitBLiveRoom with the current exitReason and tears down the context
            // and ReportManager before the BRTC shared instance is destroyed.
            bLive?.release()
            bLive = null
            BRTC.destroySharedInstance()
        }
    }
}
