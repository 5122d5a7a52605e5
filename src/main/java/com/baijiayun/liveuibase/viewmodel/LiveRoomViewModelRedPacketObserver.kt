/*
 * Opens the red packet UI on each red packet event by posting the pair of true and the model to
 * the router view model.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelRedPacketObserver(
        liveRoomViewModel: LiveRoomViewModel,
        private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<LPRedPacketModel>(){
    override fun onNext(lpRedPacketModel: LPRedPacketModel) {
        routerViewModel.action2RedPacketUI.value = Pair(true, lpRedPacketModel)
    }
}
