/*
 * Pops a gift image into view with a light image swinging behind it, then shrinks the whole view
 * away and hides it. startAnim cancels whatever is running, starts the endless rotation of
 * ivLight, grows this view from zero and posts animtorRunnable, which shrinks it and sets it GONE.
 * The animator fields and the posted runnable are shared by startAnim, the runnable, cancelAnim
 * and destroyAnim, and detaching from the window tears them all down.
 */
package com.baijiayun.videoplayer.ui.widget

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

import com.bumptech.glide.Glide
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutAwardBinding

/**
 * 自定义礼物view
 */

class CustomerGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var userName = ""

    private lateinit var binding: BjyPbLayoutAwardBinding
    private var scaleOutAnimatorSet: AnimatorSet? = null
    private var scaleInAnimatorSet: AnimatorSet? = null
    private var rotationAnimator: ObjectAnimator? = null

    init {
        // Inflating with this as the root adds the layout as children of this FrameLayout, so the
        // binding is bound to this view itself.
        LayoutInflater.from(context).inflate(R.layout.bjy_pb_layout_award, this)
        binding = BjyPbLayoutAwardBinding.bind(this)
        setWillNotDraw(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    fun setImageResource(resId: Int) {
        binding.ivGift.setImageResource(resId)
    }

    fun loadImage(url: String) {
        Glide.with(context).load(url).into(binding.ivGift)
    }

    fun startAnim() {
        cancelAnim()
        val startAngle = 0.toFloat()
        val endAngle = 360.toFloat()
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLight, "rotation", startAngle, endAngle)
        rotationAnimator?.run {
            // A repeatCount of -1 repeats forever, and with REVERSE each 2600 ms pass alternates
            // between 0 to 360 and 360 to 0, so the light swings back and forth.
            duration = 2600
            repeatCount = -1
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        scaleInAnimatorSet = AnimatorSet()
        // Keyframes 0, 0.8 and 1.0 over 300 ms with deceleration make the view reach most of its
        // size quickly and then settle at full size.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 0.8f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 0.8f, 1.0f)
        scaleInAnimatorSet?.run {
            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(scaleX, scaleY)
            start()
        }
        // The delay counts from this call, so the view holds full size for about 1700 ms after the
        // 300 ms grow, then the 300 ms shrink begins.
        postDelayed(animtorRunnable, 2000)
    }

    private val animtorRunnable = Runnable {
        scaleOutAnimatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        scaleOutAnimatorSet!!.duration = 300
        scaleOutAnimatorSet!!.interpolator = DecelerateInterpolator()
        scaleOutAnimatorSet!!.play(scaleX).with(scaleY)
        scaleOutAnimatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        scaleOutAnimatorSet!!.start()
    }

    private fun cancelAnim() {
        // AnimatorSet.cancel dispatches onAnimationEnd, so the listener goes first; otherwise a
        // restart would set the view GONE just as it grows again.
        scaleOutAnimatorSet?.removeAllListeners()
        scaleOutAnimatorSet?.cancel()
        scaleInAnimatorSet?.cancel()
        rotationAnimator?.cancel()
        // Removes only the pending shrink; the scale-out drops its GONE listener before being
        // cancelled, and every cancelled animator is simply replaced.
        removeCallbacks(animtorRunnable)
    }

    private fun destroyAnim() {
        // Here cancel runs before the listeners are dropped, so an unfinished shrink still fires
        // its GONE listener; the view is set GONE below either way, and the nulled fields make the
        // next startAnim build fresh animators.
        scaleOutAnimatorSet?.cancel()
        scaleOutAnimatorSet?.removeAllListeners()
        scaleOutAnimatorSet = null
        scaleInAnimatorSet?.cancel()
        scaleInAnimatorSet?.removeAllListeners()
        scaleInAnimatorSet = null

        rotationAnimator?.cancel()
        rotationAnimator?.removeAllListeners()
        rotationAnimator = null

        removeCallbacks(animtorRunnable)
        visibility = View.GONE
    }
}
