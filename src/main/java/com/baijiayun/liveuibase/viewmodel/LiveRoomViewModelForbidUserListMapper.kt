/*
 * Mapper that reduces a room forbid-list response to its user list, the input that the forbid user
 * flat mapper expects.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel

object LiveRoomViewModelForbidUserListMapper : (LPResRoomForbidListModel) -> List<LPForbidUserModel> {
    override fun invoke(it: LPResRoomForbidListModel): List<LPForbidUserModel> {
        return it.userList
    }
}
