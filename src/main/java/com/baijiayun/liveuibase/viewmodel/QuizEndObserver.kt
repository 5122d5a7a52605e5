/*
 * Publishes each quiz-end JSON message to the router's quizStatus, paired with QuizStatus.END, so
 * observers see both the phase and the payload.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import com.baijiayun.liveuibase.base.BaseViewModel

class QuizEndObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<LPJsonModel>() {
    override fun onNext(lpJsonModel: LPJsonModel) {
        routerViewModel.quizStatus.value = RouterViewModel.QuizStatus.END to lpJsonModel
    }
}
