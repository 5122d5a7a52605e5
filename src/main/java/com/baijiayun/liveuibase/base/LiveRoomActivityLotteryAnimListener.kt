/*
 * When the lottery animation is dismissed, shows the lottery result captured at construction and
 * then removes the animation fragment from the activity.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment

class LiveRoomActivityLotteryAnimListener(private val activity: LiveRoomActivity, private val lotteryResult: LPLotteryResultModel) : LotteryAnimFragment.AnimListener {
    override fun onAnimDismiss() {
        activity.showLotteryInfo(lotteryResult)
        activity.removeFragment(activity.lotteryAnimFragment)
    }
}
