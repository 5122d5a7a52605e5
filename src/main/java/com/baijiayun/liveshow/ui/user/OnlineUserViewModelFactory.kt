/*
 * Supplies, as a no-argument function, an OnlineUserViewModel built from the live room held by the
 * fragment's router view model.
 */
package com.baijiayun.liveshow.ui.user

import com.baijiayun.liveuibase.user.OnlineUserViewModel

internal class OnlineUserViewModelFactory(private val fragment: LiveShowUserFragment) : () -> OnlineUserViewModel {
    override fun invoke(): OnlineUserViewModel = OnlineUserViewModel(fragment.routerViewModel.liveRoom)
}
