/*
 * Passes a quiz-result message only for users who are not teachers or assistants, group ones
 * included, and only when its data is non-null.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel

internal class QuizResultFilter(private val routerViewModel: RouterViewModel) : (LPJsonModel) -> Boolean {
    /**
     * The non-null data check matters because QuizResultObserver reads data without checking for
     * null.
     */
    override fun invoke(jsonModel: LPJsonModel) =
            !routerViewModel.liveRoom.isTeacherOrAssistant &&
                    !routerViewModel.liveRoom.isGroupTeacherOrAssistant &&
                    jsonModel.data != null
}
