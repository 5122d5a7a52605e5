/*
 * Predicate that accepts a user only when the user type is Teacher.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel

internal object IsTeacherFilter : (IUserModel) -> Boolean {
    override fun invoke(user: IUserModel) = user.type == LPConstants.LPUserType.Teacher
}
