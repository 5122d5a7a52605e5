/*
 * Tracks speak invites: an invite value of 1 adds the target id to the router's inviting ids, and
 * any other value removes it and posts the id with false to timeOutStart, as a confirmation does.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPSpeakInviteModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelSpeakInviteObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPSpeakInviteModel>(){

    override fun onNext(t: LPSpeakInviteModel) {
        if (t.invite == 1){
            liveRoomViewModel.routerViewModel.invitingUserIds.add(t.to)
        }else{
            liveRoomViewModel.routerViewModel.invitingUserIds.remove(t.to)
            liveRoomViewModel.routerViewModel.timeOutStart.value = Pair(t.to, false)
        }
    }
}
