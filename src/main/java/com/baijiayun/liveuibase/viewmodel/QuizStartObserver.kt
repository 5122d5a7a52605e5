/*
 * Publishes each quiz-start JSON message to the router's quizStatus, paired with QuizStatus.START,
 * so the UI can open the quiz.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import com.baijiayun.liveuibase.base.BaseViewModel

class QuizStartObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<LPJsonModel>() {
    override fun onNext(lpJsonModel: LPJsonModel) {
        routerViewModel.quizStatus.value = RouterViewModel.QuizStatus.START to lpJsonModel
    }
}
