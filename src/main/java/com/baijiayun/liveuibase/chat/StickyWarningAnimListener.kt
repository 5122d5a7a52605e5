/*
 * Animator listener that hides the fragmentChatStickyOutOf3 view with GONE once the animation
 * ends, after the base adapter's onAnimationEnd has run.
 */
package com.baijiayun.liveuibase.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

class StickyWarningAnimListener(private val binding: FragmentPadChatListBinding):AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.fragmentChatStickyOutOf3.visibility = View.GONE
    }
}
