/*
 * Turns the room's streams into LiveData for the room screen and into state on the router view
 * model. subscribe first copies the class, broadcast and cloud record state the room already has,
 * then attaches an observer to each stream. Every stream is moved to the main thread before it is
 * handled, as LiveData's setValue requires the main thread. subscribeRoomSignals and
 * subscribeTools, called at the end of subscribe, attach the rest. Most handlers are separate
 * classes that receive this view model, the router view model, or both, while switchCloudRecord
 * and switchPPTAndMainVideo carry the user's actions back to the room.
 */
package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The room activity's view model: subscribes to the room once it is entered and turns what the
 * room sends into the router's actions and its own LiveData (teacher media, toasts).
 */
class LiveRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /** How the teacher's media changed, for the hint shown to students. */
    enum class MediaStatus {
        VIDEO_ON, AUDIO_ON, VIDEO_AUDIO_ON, VIDEO_CLOSE, AUDIO_CLOSE, VIDEO_AUDIO_CLOSE
    }

    val mediaStatus = MutableLiveData<MediaStatus>()

    /** An extra camera or a screen share of the teacher, with whether its video is on. */
    val extraMediaChange = MutableLiveData<Pair<LPConstants.MediaSourceType, Boolean>>()

    val showToast = MutableLiveData<String>()

    /** Asks the student to report attention (the teacher's attention check). */
    val reportAttention = MutableLiveData<Unit>()

    /** The room's cloud recording, as the room last told it. */
    val recordStatus = MutableLiveData<LPConstants.CloudRecordStatus>()

    /** Asks the room to start the cloud recording, or to stop it when it is recording. */
    fun switchCloudRecord() {
        // For example, no status yet or Stopped asks for Recording, and Recording asks for
        // Stopped. recordStatus is not changed here; subscribe writes it from the room's initial
        // status and from its cloud record stream.
        val next = if (recordStatus.value == LPConstants.CloudRecordStatus.Recording)
            LPConstants.CloudRecordStatus.Stopped else LPConstants.CloudRecordStatus.Recording
        routerViewModel.liveRoom.requestCloudRecord(next)
    }

    /**
     * Both flags start false, and within this class only setTeacherMedia writes them. They are
     * public for the handlers that get this view model.
     */
    var teacherVideoOn = false
    var teacherAudioOn = false

    /** Keeps the teacher's media flags, to compare the next change against. */
    fun setTeacherMedia(media: IMediaModel) {
        // Only stores the flags; no mediaStatus value is posted here.
        teacherVideoOn = media.isVideoOn
        teacherAudioOn = media.isAudioOn
    }

    /**
     * Puts the presenter's video in the main area (true) or the PPT back there (false), by asking
     * the layout to maximise the matching item.
     */
    fun switchPPTAndMainVideo(isVideoInMain: Boolean) {
        // With no main video item (true) or no PPT (false), switch2MaxScreen keeps its last value.
        if (isVideoInMain) {
            routerViewModel.mainVideoItem?.let { routerViewModel.switch2MaxScreen.value = it }
        } else if (routerViewModel.ppt != null) {
            routerViewModel.switch2MaxScreen.value = routerViewModel.ppt
        }
    }

    override fun subscribe() {
        val liveRoom = routerViewModel.liveRoom
        // What the room is in on entering; the streams below keep it up to date.
        routerViewModel.isClassStarted.value = liveRoom.isClassStarted
        routerViewModel.broadcastStatus.value = liveRoom.isBroadcasting
        recordStatus.value = liveRoom.cloudRecordStatus
        compositeDisposable.add(liveRoom.observableOfClassEnd
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // isClassStarted is cleared before classEnd fires, so an observer of classEnd
                // already sees the class as not started.
                routerViewModel.isClassStarted.value = false
                routerViewModel.classEnd.value = Unit
            })
        // Takes the status field of each broadcast event rather than a fixed true.
        compositeDisposable.add(liveRoom.observableOfBroadcastBegin
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { routerViewModel.broadcastStatus.value = it.status })
        compositeDisposable.add(liveRoom.observableOfCloudRecordStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { recordStatus.value = it })
        liveRoom.observableOfClassStart
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelClassStartObserver(this, routerViewModel))
        liveRoom.onlineUserVM.observableOfKickOut
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(KickOutObserver(this, routerViewModel))
        liveRoom.onlineUserVM.observableOfUserIn
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TeacherJoinObserver(this, routerViewModel))
        // Only users that pass IsTeacherFilter reach the leave handler. The filter runs before
        // observeOn, on the stream's own thread. The join stream above is not filtered here.
        liveRoom.onlineUserVM.observableOfUserOut
            .filter(IsTeacherFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TeacherLeaveObserver(this, routerViewModel))
        // A publish must pass MixModeUserFilter and come from a teacher. One with a null user has
        // a null type and is dropped.
        liveRoom.speakQueueVM.observableOfMediaPublish
            .filter(MixModeUserFilter(routerViewModel))
            .filter { it.user?.type == LPConstants.LPUserType.Teacher }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MediaChangeObserver(this))
        liveRoom.speakQueueVM.observableOfSpeakInvite
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelSpeakInviteObserver(this))
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakApplyResResult
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApplyNotAgreedToast(this)))
        liveRoom.observableOfRedPacket
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelRedPacketObserver(this, routerViewModel))
        // Both lottery streams are filtered with the router view model before the main thread, and
        // their results are set through it.
        compositeDisposable.add(liveRoom.toolBoxVM.observableOfLottery
            .filter(LiveRoomViewModelStudentLotteryFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelLotteryResultSetter(routerViewModel)))
        compositeDisposable.add(liveRoom.toolBoxVM.observableOfCommandLotteryStart
            .filter(LiveRoomViewModelStudentCommandLotteryFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelCommandLotteryStartSetter(routerViewModel)))
        // Called last, after this method's own streams are attached.
        subscribeRoomSignals()
        subscribeTools()
    }

    /** The room's signals: presenter, layout, notices, announcement, forbidden chat, web page. */
    private fun subscribeRoomSignals() {
        val liveRoom = routerViewModel.liveRoom
        liveRoom.speakQueueVM.observableOfMixModePresenterChange
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelMixModePresenterChangeObserver(this))
        liveRoom.speakQueueVM.observableOfSpeakInviteConfirm
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelSpeakInviteConfirmObserver(this))
        liveRoom.observableOfVideoInMain
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SyncPPTVideoObserver(this))
        // A switch of the room layout to gallery is mapped to true and merged with the PPT/video
        // switches, so the handler treats it as a switch with value true. Both kinds pass
        // NotLiveWallFilter first.
        compositeDisposable.add(liveRoom.observableOfPPTVideoSwitch
            .mergeWith(liveRoom.observableOfRoomLayoutSwitch.filter(IsGalleryLayoutFilter).map { true })
            .filter(NotLiveWallFilter(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchPPTVideoHandler(this)))
        liveRoom.observableOfRoomToast
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelRoomToastObserver(this))
        liveRoom.observableOfAnnouncementChange
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelAnnouncementChangeObserver(this))
        // A single request for the forbidden list is mapped and flattened by the two mappers
        // before it reaches the observer on the main thread.
        liveRoom.chatVM.requestForbidList()
            .map(LiveRoomViewModelForbidUserListMapper)
            .flatMap(LiveRoomViewModelForbidUserFlatMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelForbidListUserObserver(this))
        liveRoom.chatVM.observableOfForbidChat
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelForbidChatObserver(this))
        // Custom broadcasts pass a filter built with the router view model before the web page
        // observer gets them.
        liveRoom.globalVM.publishSubjectForBroadcastRev
            .filter(LiveRoomViewModelBroadcastNotTeacherOrAssistantFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelCustomWebpageObserver(this))
    }

    /** What the teacher's tools tell the students: timer, responder, quiz, Q&A, attention, roll call. */
    private fun subscribeTools() {
        val toolBoxVM = routerViewModel.liveRoom.toolBoxVM
        toolBoxVM.observableOfBJTimerStart
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelTimerStartObserver(this, routerViewModel))
        toolBoxVM.observableOfBJTimerEnd
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerObserver(this, routerViewModel))
        toolBoxVM.observableOfAnswerRacerStart
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelResponderStartObserver(this, routerViewModel))
        // ResponderWindow also subscribes to this end stream itself, to show the winner and keep
        // the race record. This subscription is separate from that one.
        toolBoxVM.observableOfAnswerRacerEnd
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelResponderEndObserver(this, routerViewModel))
        // Each quiz stage (start, result, solution, end) has its own filter and observer, both
        // given the router view model.
        toolBoxVM.observableOfQuizStart
            .filter(QuizStartFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuizStartObserver(this, routerViewModel))
        toolBoxVM.observableOfQuizRes
            .filter(QuizResultFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuizResultObserver(this, routerViewModel))
        toolBoxVM.observableOfQuizSolution
            .filter(QuizSolutionFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuizSolutionObserver(this, routerViewModel))
        toolBoxVM.observableOfQuizEnd
            .filter(QuizEndFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuizEndObserver(this, routerViewModel))
        compositeDisposable.add(toolBoxVM.observableOfQuestionPub
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelQuestionPubHandler(routerViewModel, this)))
        toolBoxVM.observableOfAttentionDetection
            .filter(LiveRoomViewModelAttentionNotTeacherOrAssistantFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveRoomViewModelReportAttentionObserver(this))
        // Roll call comes through a listener set on the tool box rather than a stream;
        // RollCallListener gets this view model.
        toolBoxVM.setOnRollCallListener(RollCallListener(this))
    }
}
