/*
 * Handles one tick of the responder prepare countdown, with the tick count passed in on each call.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.bjyutils.query.QueryPlus
import com.baijiayun.liveuibase.R

// 响应器倒计时
internal class LiveRoomActivityResponderPrepareTickAction(private val prepareTime: Int, private val activity: LiveRoomActivity) : (Long) -> Unit {
    override fun invoke(l: Long) {
        /// prepareTime 和l应该完全相等
        if (l == prepareTime.toLong()) {
            activity.responderButtonContainer?.removeView(activity.responderPrepareView)
            // 显示响应器按钮
            activity.showResponderButton()
        }
        // Shows the seconds left; for example, prepareTime 3 and tick 1 show 2, and the final tick
        // still writes 0.
        QueryPlus.with(activity.responderPrepareView).id(R.id.responder_student_counting_down).text((prepareTime - l).toString())
    }
}
