/*
 * Publishes the given user to teacherIn paired with false, whereas TeacherInUserSetter pairs the
 * joining user with true.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class TeacherInSetter(private val routerViewModel: RouterViewModel) : (IUserModel) -> Unit {
    override fun invoke(model: IUserModel) {
        routerViewModel.teacherIn.value = Pair(false, model)
    }
}
