/*
 * Publishes the LPError it receives to actionKickOut on the router view model, with one assignment
 * per call.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPError
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class KickOutSetter(private val routerViewModel: RouterViewModel) :(LPError) -> Unit{
    override fun invoke(e: LPError) {
        routerViewModel.actionKickOut.value = e
    }
}
