/*
 * Predicate that accepts a user-in event only when the joining user's type is Teacher.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IUserInModel

internal object TeacherInFilter : (IUserInModel) ->Boolean{
    override fun invoke(it: IUserInModel): Boolean {
        return it.user.type== LPConstants.LPUserType.Teacher
    }
}
