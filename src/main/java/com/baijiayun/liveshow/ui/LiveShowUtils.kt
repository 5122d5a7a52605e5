/*
 * Top-level helpers that read live-room state: a PPT-mode check, and a media-user count that feeds
 * the 3x3 mixed-stream decision.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

fun isPPTMode(routerViewModel: RouterViewModel): Boolean {
    return routerViewModel.liveRoom.liveShowVM.liveShowType == 2
}

/**
 * Keys users by userId, so a user listed twice in the active list counts once; users count only if
 * their video is on or they are the presenter.
 */
fun getMediaUserCount(liveRoom: LiveRoom): Int {
    val mediaUserMap = mutableMapOf<String, IUserModel>()
    for (activeUser in liveRoom.speakQueueVM.activeUserList) {
        if (activeUser.isVideoOn || liveRoom.speakQueueVM.isPresenterUser(activeUser.user)) {
            mediaUserMap[activeUser.user.userId] = activeUser.user
        }
    }
    return mediaUserMap.size
}

/**
 * Example: mix mode on, template "3x3" and two users with video on gives true, but one such user
 * gives false.
 */
fun playMixStreamWith3x3Mode(liveRoom: LiveRoom): Boolean {
    return liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(liveRoom) > 1 && "3x3" == liveRoom.speakQueueVM.mixTemplate
}
