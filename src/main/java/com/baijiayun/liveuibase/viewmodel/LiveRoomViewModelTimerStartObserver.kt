/*
 * Shows the timer on each timer start event by posting the pair of true and the timer model to the
 * router view model's showTimer value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPBJTimerModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelTimerStartObserver(
        liveRoomViewModel: LiveRoomViewModel,
        private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<LPBJTimerModel>(){
    override fun onNext(lpbjTimerModel: LPBJTimerModel) {
        routerViewModel.showTimer.value = Pair(true,lpbjTimerModel)
    }
}
