/*
 * Predicate that ignores the active model it receives and passes it only when the live room's
 * current user is a Student, so non-students reject every event.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class StudentActiveFilter(private val routerViewModel: RouterViewModel) :(LPResActiveModel) -> Boolean{
    override fun invoke(it: LPResActiveModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type== LPConstants.LPUserType.Student
    }
}
