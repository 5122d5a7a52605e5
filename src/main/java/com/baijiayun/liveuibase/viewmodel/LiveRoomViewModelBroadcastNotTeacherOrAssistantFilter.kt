/*
 * Filter predicate that ignores the key-value event and passes it only when the current user is
 * not a teacher or assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPKVModel

class LiveRoomViewModelBroadcastNotTeacherOrAssistantFilter(
        private val routerViewModel: RouterViewModel
) : (LPKVModel) -> Boolean {
    override fun invoke(it: LPKVModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant
    }
}
