/*
 * Ignores the emitted value and always posts false paired with a newly constructed LPBJTimerModel
 * to the router's showTimer.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPBJTimerModel
import com.baijiayun.liveuibase.base.BaseViewModel

class TimerObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<Boolean>() {
    override fun onNext(value: Boolean) {
        routerViewModel.showTimer.value = false to LPBJTimerModel()
    }
}
