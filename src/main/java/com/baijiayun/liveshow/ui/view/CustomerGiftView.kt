/*
 * Shows a gift popup whose whole view scales in while a light image behind the gift rotates. After
 * a delay the view scales out, and then the caller's callback runs. startAnim builds the three
 * animators and posts a delayed runnable that starts the scale-out. The animator fields are shared
 * by startAnim, the scale-out listener, cancelAnim and destroyAnim, so each new run first cancels
 * the previous one. Detaching from the window clears all animators and hides the view.
 */
package com.baijiayun.liveshow.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.baijiayun.liveshow.ui.R

class CustomerGiftView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var userName = ""
    private var scaleInAnimatorSet: AnimatorSet? = null
    private var scaleOutAnimatorSet: AnimatorSet? = null
    private var rotationAnimator: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_show_group_layout_award, this)
        setWillNotDraw(false)
    }

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    fun setImageResource(resId: Int) {
        findViewById<ImageView>(R.id.ivGift).setImageResource(resId)
    }

    fun loadImage(url: String) {
        Glide.with(context).load(url).into(findViewById<ImageView>(R.id.ivGift))
    }

    fun startAnim(callback: () -> Unit) {
        // Stops a run still in progress and removes its pending runnable, so repeated calls do not
        // stack animations.
        cancelAnim()
        // The light turns from 0 to 360 degrees over 2600 ms and then back again, because of
        // REVERSE. It repeats until it is cancelled.
        rotationAnimator =
                ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivLight), "rotation", 0f, 360f)?.apply {
                    duration = 2600
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    start()
                }
        scaleInAnimatorSet = AnimatorSet().apply {
            // Scale-in grows the view from 0 through 0.8 to full size over 300 ms, on both axes
            // together.
            val scaleX = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 0f, 0.8f, 1f)
            val scaleY = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 0f, 0.8f, 1f)
            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(scaleX, scaleY)
            start()
        }
        scaleOutAnimatorSet = AnimatorSet().apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        // Scale-out shrinks both axes together from 1 to 0, using the set's 300 ms duration and
        // decelerate curve.
        val scaleX = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 1f, 0f)
        scaleOutAnimatorSet?.play(scaleX)?.with(scaleY)
        // When the scale-out ends, the rotation and the scale-in set are released before the
        // caller's callback runs.
        scaleOutAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                rotationAnimator?.cancel()
                rotationAnimator = null
                scaleInAnimatorSet?.cancel()
                scaleInAnimatorSet?.removeAllListeners()
                scaleInAnimatorSet = null
                callback()
            }
        })
        // The scale-out begins 2000 ms after the start, so the gift stays at full size for about
        // 1700 ms after the 300 ms scale-in.
        postDelayed(animatorRunnable, 2000)
    }

    // Posted with a delay to shrink the view away after it has been shown
    private val animatorRunnable = Runnable {
        scaleOutAnimatorSet?.start()
    }

    private fun cancelAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleInAnimatorSet?.cancel()
        rotationAnimator?.cancel()
        removeCallbacks(animatorRunnable)
    }

    /**
     * Unlike cancelAnim, this also removes listeners, drops every animator reference and hides the
     * view, so startAnim must rebuild everything on the next use.
     */
    private fun destroyAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleOutAnimatorSet?.removeAllListeners()
        scaleOutAnimatorSet = null
        scaleInAnimatorSet?.cancel()
        scaleInAnimatorSet?.removeAllListeners()
        scaleInAnimatorSet = null
        rotationAnimator?.cancel()
        rotationAnimator?.removeAllListeners()
        rotationAnimator = null
        removeCallbacks(animatorRunnable)
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }
}
