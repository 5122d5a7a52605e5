/*
 * Removes the rob button from the responder container when invoked; the String is unused, and a
 * null container is skipped.
 */
package com.baijiayun.liveuibase.base

internal class LiveRoomActivityRemoveRobButtonAction(private val activity: LiveRoomActivity) : (String) -> Unit {
    override fun invoke(s: String) {
        activity.responderButtonContainer?.removeView(activity.responderRobButton)

    }
}
