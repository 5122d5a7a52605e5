/*
 * Function object that publishes each lottery result it is invoked with to the router view model's
 * action2Lottery field, replacing the earlier value.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class Action2LotterySetter(private val routerViewModel: RouterViewModel) : (LPLotteryResultModel) -> Unit {
    override fun invoke(model: LPLotteryResultModel) {
        routerViewModel.action2Lottery.value = model
    }
}
