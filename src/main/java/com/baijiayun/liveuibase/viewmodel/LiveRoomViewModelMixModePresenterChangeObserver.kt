/*
 * Forwards each mix-mode presenter change, given as the new presenter's user model, to the router
 * view model's notification value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelMixModePresenterChangeObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPUserModel>(){
    override fun onNext(t: LPUserModel) {
        liveRoomViewModel.routerViewModel.notifyMixModePresenterChange.value = t
    }
}
