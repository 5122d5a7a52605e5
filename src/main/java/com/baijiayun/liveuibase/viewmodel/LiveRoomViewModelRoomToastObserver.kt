/*
 * Shows each room toast by posting its string unchanged to the live room view model's toast value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelRoomToastObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<String>(){
    override fun onNext(content: String) {
        liveRoomViewModel.showToast.value = content
    }
}
