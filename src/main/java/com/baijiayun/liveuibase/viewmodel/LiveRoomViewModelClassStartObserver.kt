/*
 * Marks the class as started in the router view model on each emission, whatever integer value
 * arrives.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel

class LiveRoomViewModelClassStartObserver(
        liveRoomViewModel: LiveRoomViewModel,
        private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<Int>(){
    override fun onNext(t: Int) {
        routerViewModel.isClassStarted.value = true
    }
}
