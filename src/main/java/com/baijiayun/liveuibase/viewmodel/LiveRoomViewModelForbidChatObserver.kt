/*
 * Keeps the router's chat-forbidden user numbers in step with forbid events: a positive duration
 * adds the user's number, and zero or a negative duration removes it.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IForbidChatModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelForbidChatObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<IForbidChatModel>(){
    override fun onNext(t: IForbidChatModel) {
        if (t.duration > 0){
            liveRoomViewModel.routerViewModel.forbidChatUserNums.add(t.forbidUser.number)
        }else{
            liveRoomViewModel.routerViewModel.forbidChatUserNums.remove(t.forbidUser.number)
        }
    }
}
