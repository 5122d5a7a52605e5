/*
 * Builds a new OnlineUserViewModel on every call, bound to the activity's live room.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.user.OnlineUserViewModel

internal class OnlineUserViewModelProvider(private val activity: LiveShowActivity) : () -> OnlineUserViewModel {
    override fun invoke(): OnlineUserViewModel {
        return OnlineUserViewModel(activity.routerViewModel.liveRoom)
    }
}
