/*
 * Passes the screen capture result code and data into ScreenshotService's shared fields, then
 * starts the service; the fields are set before the start, and the Boolean is ignored.
 */
package com.baijiayun.liveuibase.base

import android.content.Intent
import com.baijiayun.livebase.utils.ScreenshotService
import com.baijiayun.livebase.utils.ScreenshotUtil

internal class LiveRoomActivityStartScreenshotServiceAction(private val resultCode: Int, private val data: Intent, private val activity: LiveRoomActivity) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        ScreenshotService.resultCode = resultCode
        ScreenshotService.data = data
        ScreenshotUtil.startService(activity)
    }

}
