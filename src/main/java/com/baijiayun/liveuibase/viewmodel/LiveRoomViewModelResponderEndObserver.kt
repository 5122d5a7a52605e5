/*
 * Copies each answer racer end model unchanged into the router view model's responder end value,
 * which pairs with the responder start observer.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerRacerEndModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelResponderEndObserver(
        liveRoomViewModel: LiveRoomViewModel,
        private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<LPAnswerRacerEndModel>(){
    override fun onNext(lpAnswerRacerEndModel: LPAnswerRacerEndModel) {
        routerViewModel.responderEnd.value = lpAnswerRacerEndModel
    }
}
