/*
 * On each trigger, turns off drag on the clear-screen container when the speak queue reports
 * warm-up video is enabled. It never turns drag back on; StartClassButtonHandler does that.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class ClearScreenDragHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (viewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()){
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(false)
        }
    }

}
