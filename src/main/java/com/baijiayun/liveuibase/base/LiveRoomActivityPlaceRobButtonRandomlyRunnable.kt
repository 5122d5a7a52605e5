/*
 * When run, adds the rob button to the responder container at a random offset.
 */
package com.baijiayun.liveuibase.base

import android.widget.FrameLayout
import java.util.Random

class LiveRoomActivityPlaceRobButtonRandomlyRunnable(
    private val layoutParams: FrameLayout.LayoutParams, private val leftBound: Int, private val random: Random,
    private val topBound: Int, private val activity: LiveRoomActivity
) :
    Runnable {
    override fun run() {
        // For example, leftBound 300 gives a margin from 0 to 299, since nextInt excludes its
        // bound; a bound of 0 or below gives 0, because nextInt throws on it.
        layoutParams.leftMargin = if (leftBound <= 0) 0 else random.nextInt(leftBound)
        layoutParams.topMargin = if (topBound <= 0) 0 else random.nextInt(topBound)
        activity.responderButtonContainer?.addView(activity.responderRobButton, layoutParams)
    }

}
