/*
 * Singleton Throwable callback whose body discards every exception it receives.
 */
package com.baijiayun.liveuibase.speaklist.item

internal object LocalItemScannerCameraErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // errors are ignored
    }
}
