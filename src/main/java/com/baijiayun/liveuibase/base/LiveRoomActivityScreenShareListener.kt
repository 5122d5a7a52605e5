/*
 * Turns screen share events into router view model updates. On START, a presenter switches the PPT
 * area to video. On STOP or ERROR, a presenter switches it back. Also on STOP or ERROR, a
 * background app gets an end notice, and local video is detached if it was off before sharing.
 * Other states change nothing.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.bjyutils.kt.isAppForeground
import com.baijiayun.livebase.context.LPConstants.LPScreenShareState
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LiveRoomActivityScreenShareListener(private val routerViewModel: RouterViewModel, private val activity: LiveRoomActivity) : ScreenShareHelper.ScreenShareListener {

    override fun onScreenShareState(state: LPScreenShareState) {
        if (state === LPScreenShareState.START) {
            // The presenter check runs on every event, so a presenter change during sharing
            // affects only the next switch.
            if (routerViewModel.liveRoom.speakQueueVM.isPresenterUser(routerViewModel.liveRoom.currentUser)) {
                /** 主讲人则自动切换成PPT区视频  */
                activity.routerViewModel.requestPPTVideoSwitch(true)
            }
        } else if (state === LPScreenShareState.STOP || state === LPScreenShareState.ERROR) {
            if (routerViewModel.liveRoom.speakQueueVM.isPresenterUser(routerViewModel.liveRoom.currentUser)) {
                /** 主讲人结束分享，取消PPT区视频切换  */
                activity.routerViewModel.requestPPTVideoSwitch(false)
            }
            /** 应用在后台时通知屏幕分享已结束  */
            if (!isAppForeground(activity)) {
                // The Unit value carries no data; emitting it is only a signal to observers.
                activity.routerViewModel.screenShareEndBackstage.value = Unit
            }
            /** 是否要关闭视频  */
            if (!activity.isVideoOnBeforeScreenShare) {
                // This restores the camera state from before sharing began.
                activity.routerViewModel.actionAttachLocalVideo.value = false
            }
        }
    }

    override fun onScreenShareStop() {
        // This callback only closes the share dialog; the switching and video state are handled in
        // onScreenShareState.
        activity.closeScreenShareDialog()
    }

    override fun doOnScreenShare(startScreenShare: Boolean) {
        // Stores the flag on the router view model, where other code reading doOnStartScreenShare
        // sees it.
        activity.routerViewModel.doOnStartScreenShare = startScreenShare
    }
}
