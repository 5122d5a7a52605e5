/*
 * Plays a lottery egg animation once the fragment's view exists: the egg drops from above the
 * screen, shrinks through a three-to-zero countdown, then swaps to a short fading burst before the
 * registered listener is told it is done. Each stage starts the next from its completion callback:
 * the fall's end starts the shrink and the one-second timer, and the timer's last tick starts the
 * burst. The three animators and the timer handle are kept in fields only so that destroy can stop
 * whichever stage is running when the view is torn down.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LotteryAnimFragment : BasePadFragment() {
    /**
     * Kept so destroy can strip its end listener, which would otherwise start the countdown.
     */
    private var fallAnim: ObjectAnimator? = null
    /**
     * Shrink of the egg during the countdown; cancelled when the burst begins or on destroy.
     */
    private var scaleAnimSet: AnimatorSet? = null
    private var boomAnimSet: AnimatorSet? = null
    /**
     * Handle of the countdown interval; disposed before a new countdown starts, on the last tick
     * and on destroy.
     */
    private var timerDispose: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_lottery_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startAnim()
    }

    /**
     * Requires the view to exist, since every view lookup here uses view!!.
     */
    private fun startAnim() {
        view!!.findViewById<ImageView>(R.id.ivEgg).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivEgg).setImageResource(R.drawable.bjy_ic_egg_fall)
        val layoutParams = view!!.findViewById<ImageView>(R.id.ivEgg).layoutParams as ConstraintLayout.LayoutParams
        val translationY: Float
        // Landscape starts the drop a full screen height above the resting spot; any other
        // orientation starts it half a screen height above. On a 1920-pixel-tall screen that is
        // -1920 or -960.
        if (activity != null && activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.bottomMargin = 14.dp
            // Without a context the offset falls back to 0, so the egg appears in place with no
            // visible drop.
            translationY = context?.let { DisplayUtils.getScreenHeightPixels(it) }?.toFloat() ?: 0.toFloat()
        } else {
            layoutParams.bottomMargin = 160.dp
            translationY = (context?.let { DisplayUtils.getScreenHeightPixels(it) } ?: 0) / 2f
        }
        // Animates from the negative offset back to 0, so the egg ends at its laid-out position.
        fallAnim = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.ivEgg), "translationY", -translationY, 0f).also {
            it.interpolator = DecelerateInterpolator()
            it.duration = 400
            it.start()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view!!.findViewById<ImageView>(R.id.ivEgg).setImageResource(R.drawable.bjy_ic_egg_countdown)
                    view!!.findViewById<TextView>(R.id.tvCountDown).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tvCountDown).text = "3"
                    // Disposes any earlier countdown so two timers never update the same text.
                    RxUtils.dispose(timerDispose)
                    val imageXAnim = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.ivEgg), "scaleX", 1f, 0.8f)
                    val imageYAnim = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.ivEgg), "scaleY", 1f, 0.8f)
                    // The 2000 ms shrink runs shorter than the three-second countdown.
                    scaleAnimSet = AnimatorSet().apply {
                        playTogether(imageXAnim, imageYAnim)
                        duration = 2000
                        interpolator = LinearInterpolator()
                        start()
                    }
                    startTimer()
                }
            })
        }
    }

    private fun startTimer() {
        // Ticks arrive on the main thread because the callback touches views.
        val timer = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        timerDispose = timer.subscribe {
            // Tick values 0, 1 and 2 arrive one second apart and show "2", "1" and "0", which
            // follow the "3" set when the fall ended.
            view!!.findViewById<TextView>(R.id.tvCountDown).text = (2 - it).toString()
            // On the third tick, three seconds after the fall ended, the countdown stops and the
            // burst replaces the egg.
            if (it == 2L) {
                RxUtils.dispose(timerDispose)
                // The burst grows from 0.9 to full size while fading to 0.3 alpha over 300 ms.
                val imageXAnim = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.ivEggBoom), "scaleX", 0.9f, 1f)
                val imageYAnim = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.ivEggBoom), "scaleY", 0.9f, 1f)
                val imageAlphaAnim = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.ivEggBoom), "alpha", 1f, 0.3f)
                boomAnimSet = AnimatorSet().apply {
                    playTogether(imageXAnim, imageYAnim, imageAlphaAnim)
                    duration = 300
                    interpolator = LinearInterpolator()
                    start()
                }
                view!!.findViewById<ImageView>(R.id.ivEggBoom).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tvCountDown).visibility = View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.ivEgg).visibility = View.INVISIBLE
                // Stops the shrink in case it is still running when the egg is hidden.
                scaleAnimSet?.cancel()
                boomAnimSet?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view!!.findViewById<ImageView>(R.id.ivEggBoom).visibility = View.GONE
                        listener?.onAnimDismiss()
                    }

                    // Routes cancellation through the same end handling, so the burst is hidden
                    // and the listener notified either way.
                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }
                })
            }
        }
    }

    /**
     * Stops the timer and every animation stage; also called from onDestroyView.
     */
    fun destroy() {
        RxUtils.dispose(timerDispose)
        // Listeners go before the cancel, which would otherwise run the fall's end and start the
        // countdown again.
        fallAnim?.removeAllListeners()
        fallAnim?.cancel()
        scaleAnimSet?.cancel()
        boomAnimSet?.cancel()
        boomAnimSet?.removeAllListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroy()
    }

    interface AnimListener {
        fun onAnimDismiss()
    }

    /**
     * Optional receiver of onAnimDismiss, called when the burst ends or is cancelled.
     */
    private var listener: AnimListener? = null

    fun setAnimListener(listener: AnimListener) {
        this.listener = listener
    }
}
