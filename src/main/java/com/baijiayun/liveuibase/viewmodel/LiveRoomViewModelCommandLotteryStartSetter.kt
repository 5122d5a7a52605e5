/*
 * Callback that puts each command lottery model unchanged into the router view model's command
 * lottery start value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPCommandLotteryModel

class LiveRoomViewModelCommandLotteryStartSetter(
        private val routerViewModel: RouterViewModel
) : (LPCommandLotteryModel) -> Unit {
    override fun invoke(lpCommandLotteryModel: LPCommandLotteryModel) {
        routerViewModel.actionCommandLotteryStart.value = lpCommandLotteryModel
    }
}
