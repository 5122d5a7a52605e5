/*
 * SpeakViewModel turns the live room's speaker-queue, presenter, award and user join and leave
 * streams into LiveData values. Most go to the shared RouterViewModel, and join and leave events
 * go to its own singleSpeakerChange. Each stream is moved to the Android main thread before any
 * value is set. Presenter changes are resolved against the speak queue, the online users and the
 * mixed streaming model as they stand when the event arrives. Award records are mirrored into
 * routerViewModel.awardRecord and seeded at the end of subscribe from any award value already
 * held.
 */
package com.baijiayun.liveuibase.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.imodels.IUserInModel
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * routerViewModel supplies both the liveRoom sources and most of the output LiveData, so this
 * class keeps no state of its own except singleSpeakerChange.
 */
class SpeakViewModel(val routerViewModel: RouterViewModel):BaseViewModel(){

    /**
     * The first element is true when a student joins and false when a student or visitor leaves;
     * the second is that user.
     */
    val singleSpeakerChange = MutableLiveData<Pair<Boolean,IUserModel?>>()

    override fun subscribe() {
        routerViewModel.liveRoom.speakQueueVM.observableOfActiveUsers
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<List<IMediaModel>>() {
                    override fun onNext(list: List<IMediaModel>) {
                        // Each active user's main media is posted first. For non-mixed streams,
                        // only extra streams of type ExtCamera or ExtScreenShare are posted after
                        // it. Since value is set several times in one pass, an observer that is
                        // inactive at that moment only receives the last one.
                        for (media in list) {
                            routerViewModel.notifyRemotePlayableChanged.value = media
                            if (!media.isMixedStream && media.hasExtraStreams()) {
                                for (mediaModel in media.extraStreams) {
                                    if (mediaModel.mediaSourceType == LPConstants.MediaSourceType.ExtCamera || mediaModel.mediaSourceType == LPConstants.MediaSourceType.ExtScreenShare) {
                                        routerViewModel.notifyRemotePlayableChanged.value = mediaModel
                                    }
                                }
                            }
                        }
                    }
                })
        routerViewModel.liveRoom.speakQueueVM.observableOfMediaPublish
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<IMediaModel>() {
                    override fun onNext(media: IMediaModel) {
                        // Each published media is forwarded unchanged.
                        routerViewModel.notifyRemotePlayableChanged.value = media
                    }
                })
        routerViewModel.liveRoom.speakQueueVM.observableOfPresenterChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<String>() {
                    override fun onNext(s: String) {
                        LPLogger.d("LPSpeakQueueViewModel", "observableOfPresenterChange:$s")
                        // An empty id means there is no presenter, so a blank LPMediaModel is
                        // posted with the empty string.
                        if (TextUtils.isEmpty(s)) {
                            routerViewModel.notifyPresenterChange.value = s to LPMediaModel()
                            return
                        }
                        var presenter: IMediaModel? = null
                        var orDefault: IMediaModel? = null
                        // The first MainCamera stream of the user wins through break. Otherwise
                        // the last other stream of that user is kept. For example, if user 7 has
                        // ExtCamera then ExtScreenShare, orDefault ends as the ExtScreenShare
                        // model.
                        for (model in routerViewModel.liveRoom.speakQueueVM.speakQueueList) {
                            if (model.user.userId != s) {
                                continue
                            }
                            if (model.mediaSourceType == LPConstants.MediaSourceType.MainCamera) {
                                presenter = model
                                break
                            }
                            orDefault = model
                        }
                        // Without a main camera stream, fall back to another stream of the presenter or an empty model
                        if (presenter == null) {
                            presenter = if (orDefault == null) {
                                LPMediaModel()
                            } else {
                                // The built model copies user, id and keepAlive but has audio and
                                // video off and an empty mediaId, so it names the presenter
                                // without anything to play.
                                LPMediaModel().apply {
                                    user = orDefault.user as LPUserModel?
                                    userId = orDefault.user.userId
                                    this.keepAlive = orDefault.isKeepAlive
                                    audioOn = false
                                    videoOn = false
                                    mediaId = ""
                                }
                            }
                        }
                        // The user is still null when no stream matched or the fallback had none.
                        // The online user list is tried first. For id "-1" that is not online, the
                        // mixed streaming model's user and audio and video flags are used.
                        if (presenter.user == null) {
                            var userModel = routerViewModel.liveRoom.onlineUserVM.getUserById(s)
                            if (userModel == null && s == "-1") {
                                userModel = routerViewModel.liveRoom.speakQueueVM.mixedStreamingModel.user
                                (presenter as LPMediaModel).apply {
                                    videoOn = routerViewModel.liveRoom.speakQueueVM.mixedStreamingModel.isVideoOn
                                    this.audioOn = routerViewModel.liveRoom.speakQueueVM.mixedStreamingModel.isAudioOn
                                }
                            }
                            (presenter as LPMediaModel).user = userModel as LPUserModel?
                        }
                        LPLogger.d("LPSpeakQueueViewModel", "observableOfPresenterChange:${presenter.user == null}")
                        // When no user could be found, the model is posted with an empty id, so
                        // receivers handle it like the no-presenter case.
                        if (presenter.user == null) {
                            routerViewModel.notifyPresenterChange.value = "" to presenter
                        } else {
                            routerViewModel.notifyPresenterChange.value = s to presenter
                        }
                    }
                })
        routerViewModel.liveRoom.toolBoxVM.observableOfAward
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<LPInteractionAwardModel>() {
                    override fun onNext(awardModel: LPInteractionAwardModel) {
                        // Clearing before putAll makes the record equal the latest award totals
                        // rather than a merge.
                        routerViewModel.awardRecord.clear()
                        routerViewModel.awardRecord.putAll(awardModel.value.recordAward)
                        routerViewModel.notifyAward.value = awardModel
                    }
                })
        routerViewModel.liveRoom.onlineUserVM.observableOfUserIn
                .filter { userInModel -> userInModel.user.type == LPConstants.LPUserType.Student }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<IUserInModel>() {
                    override fun onNext(iUserInModel: IUserInModel) {
                        singleSpeakerChange.value = true to iUserInModel.user

                    }

                })
        // Like the other observers this one observes on the main thread, so setting value runs
        // there. MutableLiveData.setValue must be called on the main thread.
        routerViewModel.liveRoom.onlineUserVM.observableOfUserOut
                .filter { lpUserModel: IUserModel ->
                    lpUserModel.type == LPConstants.LPUserType.Student ||
                            lpUserModel.type == LPConstants.LPUserType.Visitor
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<IUserModel>() {
                    override fun onNext(iUserModel: IUserModel) {
                        singleSpeakerChange.value = false to iUserModel
                    }
                })

        // awardValue is null until an award exists. When it is present, its records are merged
        // without clearing and without posting notifyAward.
        routerViewModel.liveRoom.toolBoxVM.awardValue?.let { awardModel->
            routerViewModel.awardRecord.putAll(awardModel.value.recordAward)
        }
    }
}
