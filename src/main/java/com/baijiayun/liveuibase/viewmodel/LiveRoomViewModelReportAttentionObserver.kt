/*
 * Signals the live room view model to report attention on every JSON event, and takes no data from
 * the event itself.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelReportAttentionObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPJsonModel>(){
    override fun onNext(t: LPJsonModel) {
        liveRoomViewModel.reportAttention.value = Unit
    }
}
