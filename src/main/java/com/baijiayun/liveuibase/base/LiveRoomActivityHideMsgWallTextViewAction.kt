/*
 * Hides the activity's message wall text view when invoked; the Long is ignored, and a null view
 * is skipped.
 */
package com.baijiayun.liveuibase.base

import android.view.View

internal class LiveRoomActivityHideMsgWallTextViewAction(private val activity: LiveRoomActivity) : (Long) -> Unit {
    override fun invoke(l: Long) {
        activity.msgWallTextView?.visibility = View.GONE
    }
}
