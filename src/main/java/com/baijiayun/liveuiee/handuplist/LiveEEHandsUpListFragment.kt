/*
 * Shows the hands-up list as a dialog window sized by orientation. A landscape host gets a
 * right-aligned, full-height panel half the screen wide, and any other case gets a full-width
 * panel anchored at the bottom.
 */
package com.baijiayun.liveuiee.handuplist

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.handsuplist.HandsUpListFragment

/**
 * 举手列表
 */
class LiveEEHandsUpListFragment(private val pptHeight:Int) : HandsUpListFragment() {

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.init(savedInstanceState, arguments)
        // The close icon is turned on after the base init, so it is set on top of whatever the
        // base setup did.
        showCloseImageView(true)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        windowParams?.apply {
            // A detached fragment (activity null) falls through to the bottom-panel branch rather
            // than calling requireActivity, which would throw.
            if (activity != null && requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // For example, a 2000 px wide landscape screen gives a 1000 px panel.
                width = DisplayUtils.getScreenWidthPixels(requireActivity()) / 2
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.RIGHT
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height covers the PPT area plus 35 dp, converted to pixels by getDp.
                height = pptHeight + getDp(35)
                gravity = Gravity.BOTTOM
            }
        }
    }

}
