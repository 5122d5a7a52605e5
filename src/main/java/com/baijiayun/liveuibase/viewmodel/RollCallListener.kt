/*
 * Bridges roll-call callbacks to the router view model. A roll call posts its time together with
 * the RollCall handle to showRollCall, and a timeout posts false to dismissRollCall.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.listener.OnPhoneRollCallListener

class RollCallListener(private val viewModel: LiveRoomViewModel) : OnPhoneRollCallListener {
    override fun onRollCall(time: Int, rollCallListener: OnPhoneRollCallListener.RollCall) {
        viewModel.routerViewModel.showRollCall.value = time to rollCallListener
    }

    override fun onRollCallTimeOut() {
        viewModel.routerViewModel.dismissRollCall.value = false
    }
}
