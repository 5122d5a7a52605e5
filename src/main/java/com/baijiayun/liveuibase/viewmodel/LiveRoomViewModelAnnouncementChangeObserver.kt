/*
 * Turns each announcement update into a request, through the router view model, to show the
 * announcement fragment.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelAnnouncementChangeObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<IAnnouncementModel>(){
    override fun onNext(t: IAnnouncementModel) {
        // An announcement whose link and content are both null or empty shows nothing.
        if (t.link.isNullOrEmpty() && t.content.isNullOrEmpty()){
            return
        }
        liveRoomViewModel.routerViewModel.actionShowAnnouncementFragment.value = true
    }
}
