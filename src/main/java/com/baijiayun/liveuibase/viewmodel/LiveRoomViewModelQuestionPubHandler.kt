/*
 * Decides for each question event whether to raise the router's new-question flags, based on the
 * local user's role and on the question's status bits.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

class LiveRoomViewModelQuestionPubHandler(
        private val routerViewModel: RouterViewModel,
        private val liveRoomViewModel: LiveRoomViewModel
) : (LPQuestionPubModel) -> Unit {
    override fun invoke(lpQuestionPubModel: LPQuestionPubModel) {
        // For an admin, every question event counts as new.
        if (routerViewModel.liveRoom.isAdmin()) {
            liveRoomViewModel.routerViewModel.hasNewQa.value = true
        } else {
            // For any other user, a status that shares a bit with the published status raises both
            // the published flag and the new flag.
            if ((lpQuestionPubModel.status and QuestionStatus.QuestionPublished.status) != 0) {
                liveRoomViewModel.routerViewModel.hasNewQaPublished.value = true
                liveRoomViewModel.routerViewModel.hasNewQa.value = true
            } else {
                // An unpublished question counts as new only for the user whose number matches its
                // owner.
                if (lpQuestionPubModel.owner == routerViewModel.liveRoom.currentUser.number) {
                    liveRoomViewModel.routerViewModel.hasNewQa.value = true
                }
            }
        }
    }
}
