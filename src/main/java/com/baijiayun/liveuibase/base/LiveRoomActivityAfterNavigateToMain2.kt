package com.baijiayun.liveuibase.base

/**
 * Error handler that ignores the throwable; a failed navigation leaves no message or log.
 */
internal object LiveRoomActivityAfterNavigateToMain2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
