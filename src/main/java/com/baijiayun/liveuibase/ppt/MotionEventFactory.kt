/*
 * Returns a fresh default LPMotionEvent on each call; it keeps no state.
 */
package com.baijiayun.liveuibase.ppt

import com.baijiayun.livecore.models.LPMotionEvent

private object MotionEventFactory : () -> LPMotionEvent {

    override fun invoke(): LPMotionEvent = LPMotionEvent()
}
