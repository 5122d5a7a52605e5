/*
 * Contract for a launch loading screen: its view, step progress, error and success callbacks, and
 * a device check before entering.
 */
package com.baijiayun.liveuibase.loading

import android.view.View

import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom

interface ILoadingWindow {
    val view: View
    fun onLaunchSteps(step: Int, totalStep: Int)
    fun checkDevice(enterRoom: () -> Unit)
    fun onLaunchError(error: LPError)
    fun onLaunchSuccess(liveRoom: LiveRoom)
}
