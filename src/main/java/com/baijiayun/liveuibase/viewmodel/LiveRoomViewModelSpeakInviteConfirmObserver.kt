/*
 * When a speak invite is confirmed, removes the user from the router's inviting ids and posts that
 * user id with false to timeOutStart.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPSpeakInviteConfirmModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelSpeakInviteConfirmObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPSpeakInviteConfirmModel>(){

    override fun onNext(t: LPSpeakInviteConfirmModel) {
        liveRoomViewModel.routerViewModel.invitingUserIds.remove(t.userId)
        liveRoomViewModel.routerViewModel.timeOutStart.value = Pair(t.userId, false)
    }
}
