/*
 * Builds an OnlineUserViewModel from the fragment's liveRoom, read when invoked rather than when
 * the factory is constructed.
 */
package com.baijiayun.liveuibase.panel

import com.baijiayun.liveuibase.user.OnlineUserViewModel

private class OnlineUserViewModelFactory(
    private val fragment: InteractiveFragment,
) : () -> OnlineUserViewModel {

    override fun invoke(): OnlineUserViewModel {
        return OnlineUserViewModel(fragment.routerViewModel.liveRoom)
    }
}
