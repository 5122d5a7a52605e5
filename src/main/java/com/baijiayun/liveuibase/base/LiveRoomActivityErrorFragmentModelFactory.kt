/*
 * Creates a fresh ErrorFragmentModel on every invocation, as a no-argument factory function.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.error.ErrorFragmentModel

internal object LiveRoomActivityErrorFragmentModelFactory : () -> ErrorFragmentModel {
    override fun invoke(): ErrorFragmentModel {
        return ErrorFragmentModel()
    }
}
