/*
 * Answers the login conflict prompt by finishing the activity, so confirming exit and cancelling
 * both leave the room.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.listeners.LPRoomListener

class LiveRoomActivityLoginConflictExitCallback(private val activity: LiveRoomActivity) : LPRoomListener.LPRoomExitCallback {
    override fun exit() {
        activity.finish()
    }

    override fun cancel() {
        activity.finish()
    }
}
