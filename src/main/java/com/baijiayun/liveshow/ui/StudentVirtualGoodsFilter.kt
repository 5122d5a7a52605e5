/*
 * Predicate that never inspects the virtual-goods model and returns true only when the live room's
 * current user type is Student, so other user types reject it.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class StudentVirtualGoodsFilter(private val routerViewModel: RouterViewModel) :(LPResVirtualGoodsModel) -> Boolean{
    override fun invoke(it: LPResVirtualGoodsModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type== LPConstants.LPUserType.Student

    }
}
