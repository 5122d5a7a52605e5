/*
 * Applies each entry of the forbid list to the router's chat-forbidden user numbers, as the single
 * forbid-chat observer does: a positive duration adds the number, otherwise it is removed.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelForbidListUserObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPForbidUserModel>(){
    override fun onNext(lpForbidUserModel: LPForbidUserModel) {
        if (lpForbidUserModel.duration > 0){
            liveRoomViewModel.routerViewModel.forbidChatUserNums.add(lpForbidUserModel.number)
        }else{
            liveRoomViewModel.routerViewModel.forbidChatUserNums.remove(lpForbidUserModel.number)
        }
    }
}
