/*
 * Posts the layout-switch flag, and swaps PPT and main video only when the video is not already in
 * main.
 */
package com.baijiayun.liveuibase.viewmodel

internal class SwitchPPTVideoHandler(private val viewModel: LiveRoomViewModel) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        viewModel.routerViewModel.actionRoomLayoutSwitch.value = b
        if (!viewModel.routerViewModel.liveRoom.isVideoInMain)
            viewModel.switchPPTAndMainVideo(b)
    }
}
