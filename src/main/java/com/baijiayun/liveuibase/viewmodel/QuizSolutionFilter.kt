/*
 * Admits quiz-solution messages only for users who are not teacher or assistant, whether at room
 * or group level.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel

internal class QuizSolutionFilter(private val routerViewModel: RouterViewModel) : (LPJsonModel) -> Boolean {
    override fun invoke(jsonModel: LPJsonModel) =
            !routerViewModel.liveRoom.isTeacherOrAssistant &&
                    !routerViewModel.liveRoom.isGroupTeacherOrAssistant
}
