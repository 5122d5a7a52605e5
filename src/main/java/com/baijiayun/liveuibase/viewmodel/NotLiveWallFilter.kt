/*
 * Ignores its input and passes only when the router is not in live wall.
 */
package com.baijiayun.liveuibase.viewmodel

internal class NotLiveWallFilter(private val viewModel: LiveRoomViewModel) : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = !viewModel.routerViewModel.isLiveWall
}
