/*
 * Callback that puts each lottery result unchanged into the router view model's lottery value,
 * with no check of the user's role.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPLotteryResultModel

class LiveRoomViewModelLotteryResultSetter(
        private val routerViewModel: RouterViewModel
) : (LPLotteryResultModel) -> Unit {
    override fun invoke(lpLotteryResultModel: LPLotteryResultModel) {
        routerViewModel.action2Lottery.value = lpLotteryResultModel
    }
}
