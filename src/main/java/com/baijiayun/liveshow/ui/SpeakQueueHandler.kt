/*
 * On each speak-queue change for a teacher or assistant, resets the shared speakApplyCount to zero
 * once the apply list is empty. This handler never raises the count; it only writes zero.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class SpeakQueueHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (viewModel.liveRoom.isTeacherOrAssistant) {
            val speakQueueList = viewModel.liveRoom.speakQueueVM.speakQueueList
            // Only the apply list size decides the reset, so an empty apply list zeroes the count
            // even when speakers remain in the speak queue.
            val applySpeakQueueCount = viewModel.liveRoom.speakQueueVM.applyList.size
            val speakQueueCount = speakQueueList.size
            for (model in speakQueueList) {
                if (model.user.type != LPConstants.LPUserType.Teacher
                        && model.user.type != LPConstants.LPUserType.Assistant) {
                }
            }
            //申请列表为空时,角标清零
            if (applySpeakQueueCount <= 0) {
                activity.routerViewModel.speakApplyCount.value = 0
            }
        }
    }

}
