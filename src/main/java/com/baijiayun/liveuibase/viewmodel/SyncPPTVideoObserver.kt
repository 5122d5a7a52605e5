/*
 * Swaps PPT and main video, passing each emitted isVideoInMain value straight to
 * switchPPTAndMainVideo.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel

class SyncPPTVideoObserver(private val viewModel: LiveRoomViewModel) : BaseViewModel.DisposingObserver<Boolean>() {
    override fun onNext(isVideoInMain: Boolean) {
        viewModel.switchPPTAndMainVideo(isVideoInMain)
    }
}
