/*
 * Turns live-room events into LiveData signals for the tool area and into attach or detach
 * requests for the local camera and microphone. Most of the shared state lives in the
 * RouterViewModel: speakApplyStatus (0 idle, 1 after requestSpeakApply, 2 on stage) and the
 * drawing-auth flag, which isEnableDrawing reads. The constructor resets the status and posts the
 * hands-up list. subscribe() must then be called to connect the event streams, and for teachers it
 * stops after the handlers every role needs. The UI actions changeVideo, changeAudio, speakApply
 * and onSpeakInvite move through the same status values as the server events.
 */
package com.baijiayun.liveuiee

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.imodels.IMediaControlModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Almost every state change goes through routerViewModel, so other view models that share that
 * router see the same speak status, attach requests and hands-up list.
 */
class ToolsViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * Resolved on first access, which already happens in init through loadHandsUpList, so
     * routerViewModel.liveRoom must be usable when this object is constructed.
     */
    val liveRoom: LiveRoom by lazy {
        routerViewModel.liveRoom
    }

    /**
     * Set only by the teacher's drawing-auth messages and reset at class end; read by
     * isEnableDrawing. Kept in the router view model, whose menus read it too.
     */
    private var isGetDrawingAuth: Boolean
        get() = routerViewModel.isGetDrawingAuth
        set(value) { routerViewModel.isGetDrawingAuth = value }

    /**
     * This is the router's own LiveData instance, so values posted here reach anyone observing
     * routerViewModel.handsupList.
     */
    val handsUpList: MutableLiveData<List<IUserModel>> by lazy {
        routerViewModel.handsupList
    }

    // 举手列表是否已读
    val hasRead = MutableLiveData<Boolean>()

    //举手倒计时
    val showSpeakApplyCountDown = MutableLiveData<Pair<Int, Int>>()

    //举手取消
    val showSpeakApplyCanceled = MutableLiveData<Unit>()

    // 上麦，工具区可操作
    val enableSpeakerMode = MutableLiveData<Boolean>()

    // 弹出画笔工具栏
    val showForceSpeak = MutableLiveData<Boolean>()

    // 显示老师邀请弹层
    val showSpeakInviteDlg = MutableLiveData<Int>()

    // 试听教室
    val setAudition = MutableLiveData<Unit>()

    // 显示摄像头状态
    val showVideoStatus = MutableLiveData<Boolean>()

    // 显示麦克风状态
    val showAudioStatus = MutableLiveData<Boolean>()

    // 显示服务器拒绝上台dialog
    val showForceSpeakDenyByServer = MutableLiveData<Unit>()

    // 显示服务器拒绝举手dialog
    val showSpeakClosedByServer = MutableLiveData<Unit>()

    // 老师显示媒体控制按钮
    val showTeacherMenu = MutableLiveData<Boolean>()

    // 学生显示媒体控制按钮
    val showStudentMenu = MutableLiveData<Unit>()

    // 显示系统画笔
    val showAutoSpeak = MutableLiveData<Boolean>()

    // 显示同意连麦
    val showSpeakApplyAgreed = MutableLiveData<Boolean>()

    // 显示拒绝连麦
    val showSpeakApplyDisagreed = MutableLiveData<Unit>()

    // 通知老师控制连麦
    val showForceSpeakDlg = MutableLiveData<Int>()

    // 对真正连麦的同学显示被关闭连麦
    val showSpeakClosedByTeacher = MutableLiveData<Boolean>()

    /**
     * Resetting to 0 before subscribe() runs means a new instance never inherits a pending or
     * on-stage status from a previous one.
     */
    init {
        routerViewModel.speakApplyStatus.value = 0
        loadHandsUpList()
    }

    override fun subscribe() {
        val speakQueueVM = liveRoom.speakQueueVM
        // These streams have no observeOn, so loadHandsUpList uses postValue to be callable from
        // any thread.
        compositeDisposable.add(
                speakQueueVM
                        .observableOfSpeakApply
                        .mergeWith(speakQueueVM.observableOfSpeakApplyDeny)
                        .subscribe { t -> loadHandsUpList() }
        )
        // Bound to this view model's lifecycle through AutoDispose rather than
        // compositeDisposable. It only refreshes the list; the per-user handling of responses is
        // registered further down.
        speakQueueVM.observableOfSpeakResponse.`as`(AutoDispose.autoDisposable(this))
                .subscribe { t -> loadHandsUpList() }


        // Exactly one menu signal fires. For staff, the Boolean is true for group teacher or
        // assistant and false for a main teacher or assistant.
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            showStudentMenu.value = Unit
        } else {
            showTeacherMenu.value = liveRoom.isGroupTeacherOrAssistant
        }

        // A broadcast starting with status true withdraws a pending request (status 1) or takes a
        // speaking user off stage (status 2); status 0 is left alone.
        compositeDisposable.add(liveRoom.observableOfBroadcastBegin.observeOn(AndroidSchedulers.mainThread())
                .subscribe { model ->
                    if (model.status) {
                        if (routerViewModel.speakApplyStatus.value == 1) {
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                        } else if (routerViewModel.speakApplyStatus.value == 2) {
                            cancelStudentSpeaking()
                        }
                    }
                })
        // On class end a pending request is cancelled, an on-stage user stops publishing, and an
        // idle assistant also stops publishing. Drawing auth is cleared in every case.
        compositeDisposable.add(liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (routerViewModel.speakApplyStatus.value) {
                        1 -> {
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                        }
                        2 -> {
                            routerViewModel.speakApplyStatus.value = 0
                            disableSpeakerMode()
                            showSpeakApplyCanceled.value = Unit
                        }
                        else -> if (liveRoom.currentUser?.type == LPConstants.LPUserType.Assistant) {
                            disableAssistant()
                        }
                    }
                    isGetDrawingAuth = false
                })
        // Students outside Multi rooms are placed on stage without applying. Because status is set
        // to 2 first, isEnableDrawing can already return true through the
        // liveDisableGrantStudentBrush branch.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student
                && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            routerViewModel.speakApplyStatus.value = 2
            showAutoSpeak.value = isEnableDrawing
        }
        // Invites are broadcast, so only the one addressed to the current user id opens the
        // dialog.
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakInvite.observeOn(AndroidSchedulers.mainThread())
                .subscribe { model ->
                    if (liveRoom.currentUser.userId == model.to) {
                        showSpeakInviteDlg.value = model.invite
                    }
                })

        if (liveRoom.isAudition)
            setAudition.value = Unit
        compositeDisposable.add(liveRoom.recorder.observableOfCameraOn.observeOn(AndroidSchedulers.mainThread()).subscribe { t -> showVideoStatus.value = t })
        compositeDisposable.add(liveRoom.recorder.observableOfMicOn.observeOn(AndroidSchedulers.mainThread()).subscribe { t -> showAudioStatus.value = t })

        // Non-staff start with publishing stopped. The class-start initialisation below runs
        // afterwards, so it can switch speaker mode back on for on-stage students.
        if (!liveRoom.isTeacherOrAssistant) {
            disableSpeakerMode()
        }
        if (liveRoom.isClassStarted) {
            initSpeakerModeLiveData()
        }
        compositeDisposable.add(liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread()).subscribe { t -> initSpeakerModeLiveData() })
        // No observeOn here: when all audio is forbidden, a non-staff user's microphone is
        // detached directly on the emitting thread.
        compositeDisposable.add(liveRoom.observableOfForbidAllAudioStatus.subscribe { t ->
            if (t && !liveRoom.isTeacherOrAssistant) {
                if (liveRoom.recorder.isAudioAttached) {
                    liveRoom.recorder.detachAudio()
                }
            }
        })


        // Everything below applies only to users whose type is not Teacher, such as students and
        // assistants.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) return

        // Student && Assistant
        // 老师关闭服务器端主动断开
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaDeny.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The dialog is shown first. For non-Multi rooms the drawing flag is
                    // recomputed after cancelStudentSpeaking has reset the status to 0.
                    showForceSpeakDenyByServer.value = Unit
                    cancelStudentSpeaking()
                    if (liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
                        showAutoSpeak.value = isEnableDrawing
                    }
                })
        // 取消举手，并且通知弹出toast
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakApplyDeny
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // This is a second subscriber to observableOfSpeakApplyDeny; the first one,
                    // above, only refreshes the hands-up list.
                    routerViewModel.speakApplyStatus.value = 0
                    liveRoom.speakQueueVM.cancelSpeakApply()
                    showSpeakClosedByServer.value = Unit
                })
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaControl.observeOn(AndroidSchedulers.mainThread())
                .subscribe { model ->
                    if (liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                        // Assistants only have their devices synced, while students also have
                        // their speak status changed.
                        showAssistantMediaControl(model)
                    } else {
                        showStudentMediaControl(model)
                    }
                })
        compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserAdd
                .filter { userModel ->
                    userModel.user.userId == routerViewModel.liveRoom.currentUser.userId
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Being added as an active user counts as going on stage: status 2, tools
                    // enabled, and a camera attach request.
                    routerViewModel.setActiveUserAdd(true)
                    routerViewModel.speakApplyStatus.value = 2

                    enableSpeakerMode.value = true
                    showForceSpeak.value = isEnableDrawing
                    routerViewModel.actionAttachLocalVideo.value = true
                })
        compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserRemove
                .filter { userModel ->
                    userModel.user.userId == routerViewModel.liveRoom.currentUser.userId
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cancelStudentSpeaking() })

        // A denied add for the current user only produces a toast; the status is not changed.
        compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserAddDeny
                .filter { userModel ->
                    userModel.user.userId==routerViewModel.liveRoom.currentUser.userId }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showToastMessage(R.string.bjy_base_seat_full_tip) }
        )

        // 上麦同意，显示同意弹窗
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakResponse.observeOn(AndroidSchedulers.mainThread())
                .filter { model -> model.user.userId == liveRoom.currentUser.userId }
                .subscribe { model ->
                    if (model.isApplyAgreed) {
                        // 上麦同意
                        routerViewModel.exitFullScreen()
                        // Status becomes 2 before isEnableDrawing is read, so a student with
                        // liveDisableGrantStudentBrush == 1 gets drawing enabled in the agreed
                        // signal.
                        routerViewModel.speakApplyStatus.value = 2

                        enableSpeakerMode.value = true
                        showSpeakApplyAgreed.value = isEnableDrawing

                        if (liveRoom.autoOpenCameraStatus) {
                            val isEnableVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                            val isEnableAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                            // Only devices that are not yet attached are requested. With
                            // autoOpenCameraStatus on, video detached and audio attached, only
                            // actionAttachLocalVideo is set. If both are attached, nothing is
                            // requested.
                            if (isEnableVideo && isEnableAudio) {
                                routerViewModel.actionAttachLocalAVideo.value = true
                            } else if (isEnableVideo) {
                                // judge if the video is on
                                routerViewModel.actionAttachLocalVideo.value = true
                            } else if (isEnableAudio) {
                                routerViewModel.actionAttachLocalAudio.value = true
                            }
                        } else {
                            // judge if the audio is on
                            if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                                routerViewModel.actionAttachLocalAudio.value = true
                            }
                        }
                    } else {
                        // A refusal always resets the status, but the dialog is skipped when the
                        // sender is the current user, for example after withdrawing one's own
                        // request.
                        routerViewModel.speakApplyStatus.value = 0

                        if (model.senderUserId != liveRoom.currentUser.userId) {
                            showSpeakApplyDisagreed.value = Unit
                        }
                    }
                })

        //监听老师发送学生是否可编辑文档消息
        compositeDisposable.add(liveRoom.speakQueueVM.publishSubjectOfStudentDrawingAuth.delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { sendFlag ->
                    if (sendFlag) {
                        // After the 200 ms delay the flag is written only when it differs, so the
                        // net result is isGetDrawingAuth == sendFlag.
                        if (isGetDrawingAuth) {
                            return@subscribe
                        } else {
                            isGetDrawingAuth = true
                        }
                    } else {
                        if (!isGetDrawingAuth) {
                            return@subscribe
                        } else {
                            isGetDrawingAuth = false
                        }
                    }

                })

        //老师申请开麦
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfMicApply.observeOn(AndroidSchedulers.mainThread())
                .subscribe { isMicOpen ->
                    if (isMicOpen) {
                        // 打开语音
                        showToastMessage(R.string.bjy_base_request_open_mic_agree)
                        // Approval only requests an audio attach through the router; the router's
                        // observers do the actual attaching.
                        routerViewModel.actionAttachLocalAudio.value = true
                    } else {
                        showToastMessage(R.string.bjy_base_request_open_mic_deny)
                    }
                }
        )

    }

    private fun loadHandsUpList() {
        // Every refresh marks the list unread again, even if its contents did not change.
        handsUpList.postValue(liveRoom.speakQueueVM.applyList)
        hasRead.postValue(false)
    }


    /**
     * Handles a student's media-control message. An agreement while not on stage promotes the user
     * and chooses devices through showForceSpeakDlg. An agreement while already on stage syncs the
     * microphone and camera to the model.
     */
    private fun showStudentMediaControl(iMediaControlModel: IMediaControlModel) {
        if (iMediaControlModel.isApplyAgreed) {
            if (routerViewModel.speakApplyStatus.value != 2) {
                routerViewModel.speakApplyStatus.value = 2
                enableSpeakerMode.value = true
                showForceSpeak.value = isEnableDrawing
                showForceSpeakDlg(iMediaControlModel)
            } else {
                if (iMediaControlModel.isAudioOn) {
                    // The audio attach request is made whenever isAudioOn is true, without
                    // checking whether audio is already attached; video, below, is checked first.
                    routerViewModel.actionAttachLocalAudio.value = true
                } else {
                    if (liveRoom.getRecorder().isAudioAttached()) {
                        liveRoom.getRecorder().detachAudio()
                    }
                }

                if (iMediaControlModel.isVideoOn && !liveRoom.getRecorder().isVideoAttached()) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (!iMediaControlModel.isVideoOn && liveRoom.getRecorder().isVideoAttached()) {
                    routerViewModel.actionAttachLocalVideo.value = false
                }
            }

        } else {
            // In Multi rooms being turned down clears speaker mode. Elsewhere only video and
            // publishing stop, and enableSpeakerMode keeps its value.
            routerViewModel.speakApplyStatus.value = 0
            if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
                disableSpeakerMode()
            } else {
                routerViewModel.actionAttachLocalVideo.value = false
                liveRoom.getRecorder().stopPublishing()
            }
            if (iMediaControlModel.senderUserId != liveRoom.currentUser.userId) {
                // The value is true only for SmallGroup rooms. The dialog is suppressed when the
                // current user sent the control message.
                showSpeakClosedByTeacher.value = liveRoom.roomInfo.roomType == LPConstants.LPRoomType.SmallGroup
            }
        }

        // 多人模式下音视频都被关闭时，同时取消发言
        if (!iMediaControlModel.isAudioOn && !iMediaControlModel.isVideoOn && liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
            // This runs after either branch. In a Multi room, an agreed model with audio and video
            // both off is promoted and then cancelled straight away.
            cancelStudentSpeaking()
        }
    }

    /**
     * For assistants the speak status is never changed: they are either switched off entirely or
     * have each device matched to the model.
     */
    private fun showAssistantMediaControl(iMediaControlModel: IMediaControlModel) {
        if (!iMediaControlModel.isApplyAgreed) {
            disableSpeakerMode()
        } else {
            if (iMediaControlModel.isAudioOn && !liveRoom.getRecorder().isAudioAttached()) {
                routerViewModel.actionAttachLocalAudio.value = true
            } else if (!iMediaControlModel.isAudioOn && liveRoom.getRecorder().isAudioAttached()) {
                liveRoom.getRecorder().detachAudio()
            }
            if (iMediaControlModel.isVideoOn && !liveRoom.getRecorder().isVideoAttached()) {
                routerViewModel.actionAttachLocalVideo.value = true
            } else if (!iMediaControlModel.isVideoOn && liveRoom.getRecorder().isVideoAttached()) {
                routerViewModel.actionAttachLocalVideo.value = false
            }
        }
    }

    private fun disableSpeakerMode() {
        // enableSpeakerMode is cleared only for users who are neither teacher/assistant nor group
        // teacher/assistant, while publishing and video are stopped for everyone.
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            enableSpeakerMode.value = false
        }
        liveRoom.getRecorder().stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    /**
     * Same as disableSpeakerMode but never touches enableSpeakerMode.
     */
    private fun disableAssistant() {
        liveRoom.getRecorder().stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    private fun showToastMessage(@StringRes id: Int) {
        // Uses postValue on the base class's LiveData, so toasts can be raised from handlers that
        // are not on the main thread.
        showToastMessage.postValue(id)
    }

    fun changeVideo() {
        // Audio-only rooms refuse camera toggling before any recorder state is read.
        if (liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) {
            showToastMessage(R.string.live_audio_room_error)
            return
        }
        if (liveRoom.getRecorder().isVideoAttached()) {
            routerViewModel.actionAttachLocalVideo.value = false
            // Publishing stops only when neither device remains. Turning off video while audio is
            // on keeps the stream alive.
            if (!liveRoom.getRecorder().isAudioAttached()) {
                liveRoom.getRecorder().stopPublishing()
            }
        } else {

            // publish() is called before the attach request, so the stream exists when the
            // router's observers attach the camera.
            liveRoom.getRecorder().publish()
            routerViewModel.actionAttachLocalVideo.value = true

        }
    }

    fun changeAudio() {
        if (liveRoom.getRecorder().isAudioAttached()) {
            // Audio is detached directly on the recorder, while attaching goes through the
            // router's actionAttachLocalAudio.
            liveRoom.getRecorder().detachAudio()
            if (!liveRoom.getRecorder().isVideoAttached()) {
                liveRoom.getRecorder().stopPublishing()
            }
        } else {
            routerViewModel.actionAttachLocalAudio.value = true

        }
    }

    fun speakApply() {
        if (!liveRoom.isClassStarted) {
            showToastMessage(R.string.live_hand_up_error)
            return
        }
        // A tap cycles the status: 0 sends a request (unless raising hands is forbidden) and moves
        // to 1, 1 withdraws it, and 2 leaves the stage. Any other value does nothing.
        when (routerViewModel.speakApplyStatus.value) {
            0 -> if (liveRoom.forbidRaiseHandStatus)
                showToastMessage(R.string.live_forbid_raise_hand)
            else {
                liveRoom.speakQueueVM.requestSpeakApply(onSpeakApplyCountDownListener)
                routerViewModel.speakApplyStatus.value = 1
                showToastMessage(R.string.live_waiting_speak_apply_agree)

            }
            1 -> {
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.getSpeakQueueVM().cancelSpeakApply()
                showSpeakApplyCanceled.value = Unit
            }
            2 -> {
                cancelStudentSpeaking()
            }
        }
    }

    /**
     * The getter builds a new listener object on every access. The one passed to requestSpeakApply
     * is what receives the countdown.
     */
    val onSpeakApplyCountDownListener: OnSpeakApplyCountDownListener
        get() = object : OnSpeakApplyCountDownListener {
            override fun onTimeOut() {
                // A timeout is handled like a manual withdrawal, plus a timeout toast.
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.getSpeakQueueVM().cancelSpeakApply()
                showSpeakApplyCanceled.value = Unit
                showToastMessage(R.string.live_media_speak_apply_timeout)
            }

            override fun onTimeCountDown(counter: Int, timeOut: Int) {
                // The pair is (remaining, total). With counter 3 and timeOut 30 it emits (27, 30).
                showSpeakApplyCountDown.value = (timeOut - counter) to timeOut
            }
        }

    fun onSpeakInvite(confirm: Int) {
        // The reply is sent for every confirm value, but only 1 changes local state and opens
        // devices.
        liveRoom.getSpeakQueueVM().sendSpeakInvite(confirm)
        if (confirm == 1) {
            // The device choice below is the same rule as for an agreed speak response.
            // showForceSpeak is computed after status becomes 2, so the brush rule sees the
            // on-stage state.
            routerViewModel.speakApplyStatus.value = 2
            if (liveRoom.autoOpenCameraStatus) {
                val isEnableVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                val isEnableAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                if (isEnableVideo && isEnableAudio) {
                    routerViewModel.actionAttachLocalAVideo.value = true
                } else if (isEnableVideo) {
                    // judge if the video is on
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (isEnableAudio) {
                    routerViewModel.actionAttachLocalAudio.value = true
                }
            } else {
                // judge if the audio is on
                if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                    routerViewModel.actionAttachLocalAudio.value = true

                }
            }

            showForceSpeak.value = isEnableDrawing
            enableSpeakerMode.value = true
        }
    }

    private fun initSpeakerModeLiveData() {
        // Precedence groups this as (Student && not Multi) || staff || group staff. A student in a
        // Multi room gets false, and a student in any other room gets true.
        enableSpeakerMode.value = liveRoom.currentUser.type == LPConstants.LPUserType.Student
                && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi || liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant
        if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student
                && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            // Repeats the status rule from subscribe(), so a class-start event also puts non-Multi
            // students on stage.
            routerViewModel.speakApplyStatus.value = 2
        }

    }

    private fun cancelStudentSpeaking() {
        // Status is reset before disableSpeakerMode, so a drawing flag read afterwards already
        // sees 0.
        routerViewModel.speakApplyStatus.value = 0
        disableSpeakerMode()
        showSpeakApplyCanceled.value = Unit
    }

    /**
     * Teachers can always draw. Assistants can draw unless admin auth exists and denies painter.
     * Everyone else is blocked during a broadcast, allowed with drawing auth, and otherwise
     * allowed only while on stage when liveDisableGrantStudentBrush is 1.
     */
    val isEnableDrawing: Boolean
        get() {
            when (liveRoom.getCurrentUser().getType()) {
                LPConstants.LPUserType.Teacher -> return true
                LPConstants.LPUserType.Assistant -> return liveRoom.getAdminAuth() == null || liveRoom.getAdminAuth().painter
                else -> {
                    if (routerViewModel.broadcastStatus.value == true) return false

                    if (isGetDrawingAuth) {
                        return true
                    }
                    if (liveRoom.getPartnerConfig().liveDisableGrantStudentBrush == 1) {
                        return when (routerViewModel.speakApplyStatus.value) {
                            2 -> {
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                    return false
                }
            }
        }


    private fun showForceSpeakDlg(iMediaControlModel: IMediaControlModel) {
        // The cast requires the concrete LPResRoomMediaControlModel and throws ClassCastException
        // for any other implementation.
        val model = iMediaControlModel as LPResRoomMediaControlModel

        var tipStr = R.string.live_force_speak_tip_all
        // The tip and attach request follow autoOpenCameraStatus and isAudioOn. Both true gives
        // the "all" tip and audio plus video; only auto camera gives the video tip; only audio
        // gives the audio tip. Neither keeps the default "all" tip with no attach request.
        if (liveRoom.autoOpenCameraStatus && model.isAudioOn) {
            tipStr = R.string.live_force_speak_tip_all
            routerViewModel.actionAttachLocalAVideo.value = true
        } else if (liveRoom.autoOpenCameraStatus) {
            tipStr = R.string.live_force_speak_tip_video
            routerViewModel.actionAttachLocalVideo .value = true
        } else if (model.isAudioOn) {
            tipStr = R.string.live_force_speak_tip_audio
            routerViewModel.actionAttachLocalAudio.value = true
        }

        // The dialog is posted after the attach request, so the devices start opening before the
        // user sees the tip.
        showForceSpeakDlg.value = tipStr
    }

}
