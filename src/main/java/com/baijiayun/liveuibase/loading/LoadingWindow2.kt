/*
 * Shows launch progress for a FragmentActivity: each step animates the bar toward its percentage,
 * and at step 2 the room's partner config, read from the activity-scoped RouterViewModel, sets the
 * background, logo and bar colors. The binding is created at construction, rebuilt on attach and
 * cleared on detach, so onLaunchSteps needs the view attached or never yet detached. The device
 * check passes straight through to entering the room.
 */
package com.baijiayun.liveuibase.loading

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.log.LPLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentLoading2Binding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LoadingWindow2(private val activity: FragmentActivity) : ILoadingWindow {

    /**
     * Inflated with no parent, so whoever reads view must add it to a container.
     */
    private val rootView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.bjy_base_fragment_loading2, null)
    }

    /**
     * Scoped to the activity through ViewModelProvider, so lookups on that activity return one
     * shared instance; created on first use in onLaunchSteps.
     */
    private val routerViewModel by lazy {
        ViewModelProvider(activity, BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
    }
    private var _binding: BjyBaseFragmentLoading2Binding? = null
    /**
     * Throws if read while _binding is null, which holds from a detach until the next attach.
     */
    private val binding
        get() = _binding!!
    private var animator: ObjectAnimator? = null

    override fun onLaunchSteps(step: Int, totalStep: Int) {
        val last = binding.windowLoadingProgressbar.progress
        // Integer percentage; totalStep must be nonzero. Example: step 3 of 4 gives 300 / 4 = 75.
        val now = step * 100 / totalStep
        // Cancelling first stops an older animation from writing progress while the new one starts
        // from the bar's current value.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = ObjectAnimator.ofInt(binding.windowLoadingProgressbar, "progress", last, now)
        animator?.duration = 200
        animator?.interpolator = AccelerateInterpolator()
        animator?.start()
        LPLogger.d("loadingWindow", "onLaunchSteps: 百分比=$step")
        if (routerViewModel.isLiveRoomInitialized && routerViewModel.liveRoom.partnerConfig != null) {
            // Branding is applied only when step 2 arrives; other steps just move the bar.
            if (step == 2) {
                val iconUrl = routerViewModel.liveRoom.partnerConfig.smallCourseLogo.loadingCustomIconUrl
                if (!TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.smallCourseLogo.loadingBgUrl)) {
                    Glide.with(activity).load(routerViewModel.liveRoom.partnerConfig.smallCourseLogo.loadingBgUrl).into(binding.windowLoadingBgIv)
                } else {
                    binding.windowLoadingBgIv.setBackgroundColor(ContextCompat.getColor(activity, R.color.bjy_base_dark_loading_window_bg))
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    // A failed icon load falls back to the default logo, the same as an empty URL.
                    Glide.with(activity).load(iconUrl).apply(RequestOptions().error(R.drawable.base_ic_vector_logo_blue)).into(binding.windowLoadingLogoIv)
                } else {
                    binding.windowLoadingLogoIv.setImageResource(R.drawable.base_ic_vector_logo_blue)
                }
                LPLogger.d("LPLaunchListener", "onLaunchSteps: text color=${routerViewModel.liveRoom.partnerConfig.progressTextColor}.....bar color=${routerViewModel.liveRoom.partnerConfig.progressBarColor}....step=$step")
                binding.windowLoadingProgressbar.setDescColor(routerViewModel.liveRoom.partnerConfig.progressTextColor)
                binding.windowLoadingProgressbar.setProgressBarColor(routerViewModel.liveRoom.partnerConfig.progressBarColor)
            }
        }
    }

    override fun onLaunchError(error: LPError) {

    }

    override fun onLaunchSuccess(liveRoom: LiveRoom) {

    }

    override fun checkDevice(enterRoom: () -> Unit) {
        // No device check is made; the room is entered immediately.
        enterRoom.invoke()
    }

    override val view: View
        get() = rootView

    init {
        _binding = BjyBaseFragmentLoading2Binding.bind(rootView)
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) {
                // Rebinding here restores binding after a detach set it to null.
                _binding = BjyBaseFragmentLoading2Binding.bind(rootView)
            }

            override fun onViewDetachedFromWindow(p0: View) {
                // Cancelling stops the animation from updating the detached progress bar.
                _binding = null
                animator?.cancel()
            }
        })
    }
}
