/*
 * Forwards room launch and runtime events to the activity. Launch progress goes to the loading
 * fragment if one exists, and errors go to the activity's handlers. A successful launch sets the
 * navigation flag, navigates to main, then sets up sharing; quitting the room does nothing.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPRoomStatusListener

class RoomStatusListener(private val activity: LiveShowActivity) : LPRoomStatusListener {
    override fun onLaunchSteps(step: Int, totalStep: Int) {
        activity.loadingFragment?.onLaunchSteps(step, totalStep)
    }

    override fun onLaunchError(error: LPError) {
        activity.handleLaunchError(error)
    }

    override fun onLivingError(error: LPError) {
        activity.handleLivingError(error)
    }

    override fun onQuitRoom() {

    }

    override fun onLaunchSuccess(liveRoom: LiveRoom?) {
        activity.routerViewModel.actionNavigateToMain.value = true
        activity.navigateToMain()
        activity.initShare()
    }
}
