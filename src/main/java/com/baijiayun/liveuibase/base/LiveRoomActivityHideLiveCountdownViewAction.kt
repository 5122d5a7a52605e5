/*
 * Hides the given countdown view when invoked; GONE also drops it from layout, and repeat calls
 * have no further effect.
 */
package com.baijiayun.liveuibase.base

import android.view.View
import com.baijiayun.liveuibase.widgets.LiveCountdownView

internal class LiveRoomActivityHideLiveCountdownViewAction(private val liveCountdownView: LiveCountdownView) : () -> Unit {
    override fun invoke() {
        hideCountdownView()
    }

    private fun hideCountdownView() {
        liveCountdownView.visibility = View.GONE
    }

}
