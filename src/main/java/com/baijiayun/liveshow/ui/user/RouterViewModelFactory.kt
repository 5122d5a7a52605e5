/*
 * A stateless function object that builds a new RouterViewModel on every call.
 */
package com.baijiayun.liveshow.ui.user

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object RouterViewModelFactory:() -> RouterViewModel {
    override fun invoke(): RouterViewModel = RouterViewModel()
}
