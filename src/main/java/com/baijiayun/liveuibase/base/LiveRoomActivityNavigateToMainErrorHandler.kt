/*
 * Takes any Throwable and does nothing with it.
 */
package com.baijiayun.liveuibase.base

internal object LiveRoomActivityNavigateToMainErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
