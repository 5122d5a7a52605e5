/*
 * Filter predicate that ignores the event and passes it only when the current user is neither a
 * teacher or assistant nor a group teacher or assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel

class LiveRoomViewModelAttentionNotTeacherOrAssistantFilter(
        private val routerViewModel: RouterViewModel
) : (LPJsonModel) -> Boolean {
    override fun invoke(it: LPJsonModel): Boolean {
        return !(routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant)
    }
}
