/*
 * Copies each answer racer start model unchanged into the router view model's responder start
 * value; the ends of rounds arrive separately through the responder end observer.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerRacerStartModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelResponderStartObserver(
        liveRoomViewModel: LiveRoomViewModel,
        private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<LPAnswerRacerStartModel>(){
    override fun onNext(lpAnswerRacerStartModel: LPAnswerRacerStartModel) {
        routerViewModel.responderStart.value = lpAnswerRacerStartModel
    }
}
