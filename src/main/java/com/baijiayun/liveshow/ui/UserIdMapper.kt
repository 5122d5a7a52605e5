/*
 * Maps a user model to its userId string and does nothing else.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.models.imodels.IUserModel

internal object UserIdMapper : (IUserModel) -> String {
    override fun invoke(it: IUserModel): String {
        return it.userId
    }

}
