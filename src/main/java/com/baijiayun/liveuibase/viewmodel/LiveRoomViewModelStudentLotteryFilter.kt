/*
 * Filter predicate that passes lottery results only when the current user's type is Student,
 * whatever the result contains.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPLotteryResultModel

class LiveRoomViewModelStudentLotteryFilter(
        private val routerViewModel: RouterViewModel
) : (LPLotteryResultModel) -> Boolean {
    override fun invoke(it: LPLotteryResultModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
    }
}
