/*
 * Opens the red-packet fragment by setting showRedPacketFragment to a pair of true and the
 * received red-packet model.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class RedPacketSetter(private val routerViewModel: RouterViewModel) :(LPRedPacketModel) -> Unit{
    override fun invoke(model: LPRedPacketModel) {
        routerViewModel.showRedPacketFragment.value = Pair(true, model)

    }
}
