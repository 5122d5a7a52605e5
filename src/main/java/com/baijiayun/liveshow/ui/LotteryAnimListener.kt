/*
 * When the lottery animation is dismissed, shows the result this listener was built with, then
 * removes the activity's lottery animation fragment.
 */
package com.baijiayun.liveshow.ui

import androidx.fragment.app.Fragment
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment

class LotteryAnimListener(private val activity: LiveShowActivity, private val model: LPLotteryResultModel) : LotteryAnimFragment.AnimListener {
    override fun onAnimDismiss() {
        activity.showLotteryInfo(model)
        // This requires lotteryAnimFragment to be set, because a null value makes the cast throw.
        activity.removeFragment(activity.lotteryAnimFragment as Fragment)
    }
}
