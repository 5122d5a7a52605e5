/*
 * Cleans up after a gift SVGA animation. When playback finishes, the view is removed from the
 * dynamic gift container and the room view model is told the animation ended; pause, repeat and
 * step events do nothing.
 */
package com.baijiayun.liveshow.ui

import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class GiftSvgaCallback(private val activity: LiveShowActivity, private val svgaImageView: SVGAImageView) : SVGACallback {
    override fun onPause() {

    }

    override fun onFinished() {
        activity.findViewById<FrameLayout>(R.id.dynamic_gift_effects_container)?.removeView(svgaImageView)
        activity.liveShowRoomViewModel.let {
            it.giftAnimationEnd()
        }
    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }

}
