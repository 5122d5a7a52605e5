/*
 * Predicate that returns true only for a user model whose type is Teacher.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel

internal object TeacherUserFilter : (IUserModel) -> Boolean {
    override fun invoke(it: IUserModel): Boolean {
        return it.type== LPConstants.LPUserType.Teacher
    }
}
