/*
 * Routes a live-show room's event streams onto the main thread and into the shared
 * RouterViewModel's observable fields, which the screens watch. subscribe registers every stream:
 * two speak-queue streams go into compositeDisposable, and all the rest are bound to this view
 * model through AutoDispose. Gift animations play one at a time through a bounded queue.
 * addToShowReward posts a gift right away only when the queue is empty, and the UI must call
 * giftAnimationEnd after each animation to post the next one. Reward-config updates rebuild the
 * router's cash and gift lists and then fire change signals.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardDataModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue

/**
 * The gift queue is the only state this class keeps; every result is written into routerViewModel,
 * so the screens observing it see each change.
 */
class LiveShowRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * Capacity 10 with fair ordering. The head is the gift now animating and the others wait
     * behind it. Once ten are held, offer rejects further gifts and they are dropped silently.
     */
    private val showGiftsBlockingQueue = ArrayBlockingQueue<LPLiveRewardConfigModel>(10, true)

    override fun subscribe() {
        // Only a teacher or assistant outside a group receives this stream. A refused apply
        // (isApplyAgreed false) shows the speaker-full toast, and an agreed result does nothing
        // here.
        if (routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant) {
            compositeDisposable.add(
                routerViewModel.liveRoom.speakQueueVM
                    .observableOfSpeakApplyResResult
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { imediacontrolmodel ->
                        if (!imediacontrolmodel.isApplyAgreed) {
                            showToastMessage.value = R.string.live_speaker_is_full_tip
                        }
                    }
            )
        }

        //媒体发布被拒绝后主动下麦
        if (routerViewModel.liveRoom.getCurrentUser().getType() !== LPConstants.LPUserType.Teacher) {
            // Runs for anyone but a teacher. The apply status is reset to 0, the recorder stops
            // publishing and the local-video flag is cleared together, so the UI and the recorder
            // agree that this user is no longer speaking.
            compositeDisposable.add(
                routerViewModel.liveRoom.speakQueueVM
                    .observableOfMediaDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { imediamodel ->
                        LPLogger.d("media publish deny: " + imediamodel.mediaId)
                        showToastMessage.value = R.string.live_force_speak_closed_by_server
                        routerViewModel.speakApplyStatus.value = 0
                        routerViewModel.liveRoom.recorder.stopPublishing()
                        routerViewModel.notifyLocalVideoChanged.value = false
                    }
            )
        }

        // Effects go through the gift queue instead of straight to actionLiveGiftSend, so
        // animations never overlap.
        routerViewModel.liveRoom.liveShowVM.observableOfSpecialEffectsDisplay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { lpGiftAnimCompatibleModel -> addToShowReward(lpGiftAnimCompatibleModel) }

        routerViewModel.liveRoom.liveShowVM.observableOfProductVisible
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.actionProductVisible.value = it }

        routerViewModel.liveRoom.onlineUserVM.observableOfKickOut
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(kickOutAction(routerViewModel))

        routerViewModel.liveRoom.observableOfClassStart
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(classStartAction(routerViewModel))

        routerViewModel.liveRoom.observableOfClassEnd
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(classEndAction(routerViewModel))

        // The filter comes before observeOn, so rejected users are dropped on the upstream thread
        // and only accepted ones switch to the main thread.
        routerViewModel.liveRoom.onlineUserVM.observableOfUserIn
            .filter(userInFilterAction())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(userInAction(routerViewModel))

        routerViewModel.liveRoom.onlineUserVM.observableOfUserOut
            .filter(userOutFilterAction())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(userOutAction(routerViewModel))

        // A null count is treated as zero. Null becomes 1 and 3 becomes 4.
        // updateTeacherSpeakButton is pinged with Unit so observers refresh even when they only
        // care that something changed.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApply
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { iMediaModel ->
                if (routerViewModel.speakApplyCount.value == null) {
                    routerViewModel.speakApplyCount.value = 1
                } else {
                    routerViewModel.speakApplyCount.value = routerViewModel.speakApplyCount.value?.plus(1)
                }
                routerViewModel.updateTeacherSpeakButton.value = Unit
            }

        // The count is decremented only while it is above zero, so a deny arriving at 0 or null
        // leaves it unchanged and it never goes negative. For example, 2 becomes 1 and 0 stays 0.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApplyDeny
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { iMediaModel ->
                if ((routerViewModel.speakApplyCount.value ?: 0) > 0) {
                    routerViewModel.speakApplyCount.value = routerViewModel.speakApplyCount.value?.minus(1)
                }
                routerViewModel.updateTeacherSpeakButton.value = Unit
            }

        // The handler receives this view model as well as the router.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakInvite
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(speakInviteAction(routerViewModel, this))

        // Here the filter runs after observeOn, so it is evaluated on the main thread.
        routerViewModel.liveRoom.toolBoxVM.observableOfLottery
            .observeOn(AndroidSchedulers.mainThread())
            .filter(lotteryFilterAction(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(lotteryAction(routerViewModel))

        routerViewModel.liveRoom.toolBoxVM.observableOfCommandLotteryStart
            .observeOn(AndroidSchedulers.mainThread())
            .filter(commandLotteryStartFilterAction(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(commandLotteryStartAction(routerViewModel))

        routerViewModel.liveRoom.observableOfRedPacket
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(redPacketAction(routerViewModel))

        // Only messages accepted by RewardGiftFilter reach receiveGiftMessage. All other chat
        // messages are ignored here.
        routerViewModel.liveRoom.chatVM.observableOfReceiveMessage
            .observeOn(AndroidSchedulers.mainThread())
            .filter(chatGiftFilterAction())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { iMessageModel ->
                receiveGiftMessage(iMessageModel)
            }

        // Each half is applied only when present, so a response carrying only gift config leaves
        // the cash list alone. The general change notice is sent only to users who are not teacher
        // or assistant.
        routerViewModel.liveRoom.liveShowVM.observableOfRewardConfigUpdate
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { lpRewardConfigResponse ->
                if (lpRewardConfigResponse.cashRewardModel != null) {
                    updateCashConfig(lpRewardConfigResponse.cashRewardModel)
                }

                if (lpRewardConfigResponse.giftRewardModel != null) {
                    updateGiftConfig(lpRewardConfigResponse.giftRewardModel)
                }

                if (!routerViewModel.liveRoom.isTeacherOrAssistant) {
                    routerViewModel.notifyRewardConfigChange.value = Unit
                }
            }

        routerViewModel.liveRoom.liveShowVM.observableOfActivePublish
            .filter(activePublishFilterAction(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { lpResActiveModel -> routerViewModel.showActivePublish.value = lpResActiveModel }

        routerViewModel.liveRoom.liveShowVM.observableOfActiveInfoChange
            .filter(activeInfoChangeFilterAction(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { vgActiveInfo -> routerViewModel.showActiveInfoChange.value = vgActiveInfo }

        // Runs last, after every stream above has been subscribed.
        routerViewModel.liveRoom.onlineUserVM.loadMoreUser()
    }

    /**
     * When the queue is empty, the incoming gift is posted at once and then also enqueued, so it
     * becomes the head that giftAnimationEnd later removes. When the queue is not empty, the gift
     * only waits its turn.
     */
    private fun addToShowReward(lpGiftAnimCompatibleModel: LPLiveRewardConfigModel) {
        if (showGiftsBlockingQueue.isEmpty()) {
            //First update UI
            LPLogger.e("reward", "empty first launch")
            routerViewModel.actionLiveGiftSend.value = lpGiftAnimCompatibleModel
        }
        LPLogger.d("reward", "add to  blockingQueue " + lpGiftAnimCompatibleModel.imgUrl)
        // runs on the main thread, so never block when the queue is full
        showGiftsBlockingQueue.offer(lpGiftAnimCompatibleModel)
    }

    /**
     * Open config replaces cashModels with the configs list and updates minSetupMoney. Closed
     * config only clears the list and leaves minSetupMoney as it was. Either way
     * notifyCashConfigChange fires afterwards.
     */
    private fun updateCashConfig(cashReward: LPRewardDataModel<String>) {
        with(routerViewModel) {
            if (!cashReward.isOpen) {
                cashModels.clear()
            } else {
                val models = cashReward.configs
                cashModels = models as ArrayList<String>
                minSetupMoney = cashReward.minMoney
            }
            notifyCashConfigChange.value = Unit
        }
    }

    /**
     * Clearing first means closed config, or config where no entry has isShow, ends with an empty
     * list. For example, three configs with one hidden leave two entries in their original order.
     */
    private fun updateGiftConfig(giftReward: LPRewardDataModel<LPLiveRewardConfigModel>) {
        with(routerViewModel) {
            //重置数据源
            giftModels.clear()
            if (giftReward.isOpen) {
                for (liveRewardConfigModel in giftReward.configs) {
                    if (liveRewardConfigModel.isShow) {
                        giftModels.add(liveRewardConfigModel)
                    }
                }
            }
            notifyGiftConfigChange.value = Unit
        }

    }

    /**
     * Null data, or isFloat other than exactly 1, is ignored. Otherwise a model is built from the
     * gift image and the sender's name and posted to actionMessageGift, without passing through
     * the animation queue.
     */
    private fun receiveGiftMessage(iMessageModel: IMessageModel) {
        val lpMessageDataModel = iMessageModel.data
        if (lpMessageDataModel != null && lpMessageDataModel.isFloat == 1) {
            routerViewModel.actionMessageGift.value = LPLiveRewardConfigModel(lpMessageDataModel.giftImg, true, iMessageModel.from.name)
        }
    }

    /**
     * poll removes the finished head, and peek leaves the next gift in place so the following call
     * removes it. With [A, B] while A plays, A is removed, B is posted and [B] remains. The next
     * call removes B, finds nothing and only logs. Calling this on an empty queue posts nothing.
     */
    fun giftAnimationEnd() {
        // the head of the queue is the gift whose animation just ended
        showGiftsBlockingQueue.poll()
        val model = showGiftsBlockingQueue.peek()
        if (model != null) {
            routerViewModel.actionLiveGiftSend.value = model
            LPLogger.d("reward", "giftAnimationEnd next " + model.imgUrl)
        } else {
            LPLogger.e("reward", "giftAnimationEnd next empty")
        }
    }

    // What the room's streams are handed: the setters and filters of this package.
    private fun kickOutAction(routerViewModel: RouterViewModel) = Consumer(KickOutSetter(routerViewModel))
    private fun classStartAction(routerViewModel: RouterViewModel) = Consumer(ClassStartSetter(routerViewModel))
    private fun classEndAction(routerViewModel: RouterViewModel) = Consumer(ClassEndSetter(routerViewModel))
    private fun userInFilterAction() = Predicate(TeacherInFilter)
    private fun userInAction(routerViewModel: RouterViewModel) = Consumer(TeacherInUserSetter(routerViewModel))
    private fun userOutFilterAction() = Predicate(TeacherUserFilter)
    private fun userOutAction(routerViewModel: RouterViewModel) = Consumer(TeacherInSetter(routerViewModel))
    /**
     * This is the only factory that also receives this view model, which is passed on to
     * SpeakInviteHandler.
     */
    private fun speakInviteAction(routerViewModel: RouterViewModel, viewModel: LiveShowRoomViewModel) = Consumer(SpeakInviteHandler(routerViewModel, viewModel))
    private fun lotteryFilterAction(routerViewModel: RouterViewModel) = Predicate(StudentLotteryFilter(routerViewModel))
    private fun lotteryAction(routerViewModel: RouterViewModel) = Consumer(Action2LotterySetter(routerViewModel))
    private fun commandLotteryStartFilterAction(routerViewModel: RouterViewModel) = Predicate(StudentCommandLotteryFilter(routerViewModel))
    private fun commandLotteryStartAction(routerViewModel: RouterViewModel) = Consumer(CommandLotteryStartSetter(routerViewModel))
    private fun redPacketAction(routerViewModel: RouterViewModel) = Consumer(RedPacketSetter(routerViewModel))
    private fun chatGiftFilterAction() = Predicate(RewardGiftFilter)
    private fun activePublishFilterAction(routerViewModel: RouterViewModel) = Predicate(StudentActiveFilter(routerViewModel))
    private fun activeInfoChangeFilterAction(routerViewModel: RouterViewModel) = Predicate(StudentVirtualGoodsFilter(routerViewModel))
}
