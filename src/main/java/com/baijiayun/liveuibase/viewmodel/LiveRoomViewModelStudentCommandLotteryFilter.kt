/*
 * Filter predicate that ignores the event and passes command lottery starts only when the current
 * user's type is Student; every other user type drops them.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPCommandLotteryModel

class LiveRoomViewModelStudentCommandLotteryFilter(
        private val routerViewModel: RouterViewModel
) : (LPCommandLotteryModel) -> Boolean {
    override fun invoke(it: LPCommandLotteryModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
    }
}
