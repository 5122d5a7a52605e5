/*
 * On a failed report submission, shows a failure toast, prints the stack trace, then disposes the
 * activity's report subscription if present.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ToastUtil

internal class LiveRoomActivityReportSubmitErrorHandler(private val activity: LiveRoomBaseActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ToastUtil(activity).setText(activity.getString(R.string.bjy_base_submit_fail)).show()
        e.printStackTrace()
        activity.disposableOfReport?.dispose()
    }
}
