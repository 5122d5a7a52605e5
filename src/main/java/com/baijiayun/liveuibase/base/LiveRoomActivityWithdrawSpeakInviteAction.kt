/*
 * When invoked, calls sendSpeakInviteReq with the pair's first value and false; the Long and the
 * pair's Boolean are unused.
 */
package com.baijiayun.liveuibase.base

internal class LiveRoomActivityWithdrawSpeakInviteAction(private val activity: LiveRoomActivity, private val pair: Pair<String, Boolean>) : (Long) -> Unit {
    override fun invoke(l: Long) {
        activity.routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(pair.first, false)
    }
}
