/*
 * Forwards each kick-out error from the stream it observes to the router view model's
 * actionKickOut value, unchanged.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPError
import com.baijiayun.liveuibase.base.BaseViewModel

class KickOutObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<LPError>() {
    override fun onNext(lpError: LPError) {
        routerViewModel.actionKickOut.value = lpError
    }
}
