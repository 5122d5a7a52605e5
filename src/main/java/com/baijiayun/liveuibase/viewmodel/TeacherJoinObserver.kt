/*
 * Sets the router's showTeacherIn to true when an arriving user's type is Teacher. Arrivals of any
 * other user type are ignored. No false is posted here.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IUserInModel
import com.baijiayun.liveuibase.base.BaseViewModel

class TeacherJoinObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<IUserInModel>() {
    override fun onNext(iUserInModel: IUserInModel) {
        // Only the teacher type matters, so assistants and students joining leave showTeacherIn
        // untouched.
        if (iUserInModel.user.type == LPConstants.LPUserType.Teacher)
            routerViewModel.showTeacherIn.value = true
    }
}
