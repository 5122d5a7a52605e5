/*
 * On a successful report submission, shows a success toast and disposes the activity's report
 * subscription; the Boolean result is not inspected.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ToastUtil

internal class LiveRoomActivityReportSubmitSuccessAction(private val activity: LiveRoomBaseActivity) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        ToastUtil(activity).setText(activity.getString(R.string.bjy_base_submit_success)).show()
        activity.disposableOfReport?.dispose()
    }
}
