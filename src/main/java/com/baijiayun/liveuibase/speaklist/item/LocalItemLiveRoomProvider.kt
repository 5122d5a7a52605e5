/*
 * Supplies the live room through a function call. It reads routerViewModel.liveRoom on every
 * invocation, so callers get the current value rather than one captured at construction.
 */
package com.baijiayun.liveuibase.speaklist.item

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class LocalItemLiveRoomProvider internal constructor(
        private val routerViewModel: RouterViewModel
) : () -> LiveRoom {
    override fun invoke() = routerViewModel.liveRoom
}
