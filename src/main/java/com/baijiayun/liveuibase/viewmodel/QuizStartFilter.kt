/*
 * Admits quiz-start messages only for users who are not teacher or assistant at room or group
 * level.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel

internal class QuizStartFilter(private val routerViewModel: RouterViewModel) : (LPJsonModel) -> Boolean {
    override fun invoke(jsonModel: LPJsonModel) =
            !routerViewModel.liveRoom.isTeacherOrAssistant &&
                    !routerViewModel.liveRoom.isGroupTeacherOrAssistant
}
