/*
 * Creates a new RouterViewModel on each invocation, as a no-argument factory function.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object LiveRoomActivityRouterViewModelFactory : () -> RouterViewModel {
    override fun invoke(): RouterViewModel {
        return RouterViewModel()
    }
}
