/*
 * Predicate that passes any lottery result unchanged in content, returning true only if the live
 * room's current user is a Student and false for every other type.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class StudentLotteryFilter(private val routerViewModel: RouterViewModel) :(LPLotteryResultModel) -> Boolean{
    override fun invoke(it: LPLotteryResultModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type== LPConstants.LPUserType.Student
    }
}
