/*
 * Predicate that ignores the command-lottery model's content and returns true only while the
 * current live-room user's type is Student, blocking it for all other roles.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPCommandLotteryModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class StudentCommandLotteryFilter(private val routerViewModel: RouterViewModel) :(LPCommandLotteryModel) -> Boolean{
    override fun invoke(it: LPCommandLotteryModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type== LPConstants.LPUserType.Student
    }
}
