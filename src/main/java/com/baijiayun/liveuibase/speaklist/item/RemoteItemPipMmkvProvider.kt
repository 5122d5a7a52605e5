/*
 * Singleton provider that opens the MMKV store with the id "pip" each time it is called.
 */
package com.baijiayun.liveuibase.speaklist.item

import com.tencent.mmkv.MMKV

internal object RemoteItemPipMmkvProvider : () -> MMKV {
    override fun invoke() = MMKV.mmkvWithID("pip")
}
