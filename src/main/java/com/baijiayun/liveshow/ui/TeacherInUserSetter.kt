/*
 * Takes the user out of a user-in event and publishes it to teacherIn paired with true, unlike
 * TeacherInSetter's false.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.imodels.IUserInModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class TeacherInUserSetter(private val routerViewModel: RouterViewModel) :(IUserInModel) -> Unit{
    override fun invoke(model: IUserInModel) {
        routerViewModel.teacherIn.value = Pair(true, model.user)

    }
}
