/*
 * Forwards each command-lottery model it is invoked with to actionCommandLotteryStart on the
 * router view model, overwriting the previous value.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.LPCommandLotteryModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class CommandLotteryStartSetter(private val routerViewModel: RouterViewModel) : (LPCommandLotteryModel) -> Unit {
    override fun invoke(model: LPCommandLotteryModel) {
        routerViewModel.actionCommandLotteryStart.value = model
    }
}
