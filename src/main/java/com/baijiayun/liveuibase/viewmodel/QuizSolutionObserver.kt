/*
 * Publishes every quiz-solution JSON message to the router's quizStatus, paired with
 * QuizStatus.SOLUTION, carrying the message itself as payload.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import com.baijiayun.liveuibase.base.BaseViewModel

class QuizSolutionObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<LPJsonModel>() {
    override fun onNext(lpJsonModel: LPJsonModel) {
        routerViewModel.quizStatus.value = RouterViewModel.QuizStatus.SOLUTION to lpJsonModel
    }
}
