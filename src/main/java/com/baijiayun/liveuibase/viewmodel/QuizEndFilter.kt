/*
 * Lets quiz-end events through only for users who are neither teacher or assistant nor group
 * teacher or assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel

internal class QuizEndFilter(private val routerViewModel: RouterViewModel) : (LPJsonModel) -> Boolean {
    override fun invoke(jsonModel: LPJsonModel) =
            !routerViewModel.liveRoom.isTeacherOrAssistant &&
                    !routerViewModel.liveRoom.isGroupTeacherOrAssistant
}
