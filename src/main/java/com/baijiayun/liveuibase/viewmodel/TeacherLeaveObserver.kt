/*
 * Sets showTeacherIn to false for every user-leave event it observes. The leaving user's type is
 * not checked, so any leave clears the flag.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.base.BaseViewModel

class TeacherLeaveObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<IUserModel>() {
    override fun onNext(userModel: IUserModel) {
        routerViewModel.showTeacherIn.value = false
    }
}
