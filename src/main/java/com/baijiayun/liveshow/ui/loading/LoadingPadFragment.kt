/*
 * Shows the pad loading screen: a progress bar animated toward the current launch step's share of
 * all steps, a back button that finishes the host activity, and a tech-support row shown or hidden
 * at step 2 from the room's partner config. init must run before onLaunchSteps, because it assigns
 * the lateinit progressBar that every step reads. The data-binding object is handed this fragment
 * and its lifecycle.
 */
package com.baijiayun.liveshow.ui.loading

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBinding
import com.baijiayun.liveuibase.base.BasePadFragment

class LoadingPadFragment : BasePadFragment() {
    companion object {
        fun newInstance(): LoadingPadFragment = LoadingPadFragment()
    }

    private var animator: ObjectAnimator? = null

    private lateinit var progressBar: ProgressBar

    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_loading_pad


    /**
     * 启动步骤进度回调
     * @param currentStep 当前步骤
     * @param totalSteps 步骤总数
     */
    fun onLaunchSteps(currentStep: Int, totalSteps: Int) {
        val oldProgress = progressBar.progress
        // Integer percentage of steps done, so step 2 of 5 gives 200 / 5 = 40; a totalSteps of 0
        // throws ArithmeticException.
        val targetProgress = currentStep * 100 / totalSteps
        // Stops a still-running animation so two animators never drive progress at once; the new
        // one starts from wherever the bar currently is.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = ObjectAnimator.ofInt(progressBar, "progress", oldProgress, targetProgress).also { animator ->
            animator.duration = 400
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }

        // 第二步时根据配置显示或隐藏技术支持布局
        if (currentStep == 2) {
            // A missing partner config falls back to 1, which hides the row; only an explicit 0
            // shows it.
            val hideBJYSupport = routerViewModel.liveRoom.partnerConfig?.hideBJYSupportMessage ?: 1
            requireView().findViewById<LinearLayout>(R.id.tv_fragment_loading_tech_support)?.apply {
                visibility = if (hideBJYSupport == 0) View.VISIBLE else View.GONE
            }
        }

    }

    override fun init(view: View) {
        super.init(view)
        val binding = BjyShowFragmentLoadingPadBinding.bind(view).also {
            it.lifecycleOwner = this
            it.loadingFragment = this
        }
        progressBar = view.findViewById(R.id.fragment_loading_pb)

        // 屏蔽后面的点击或者触摸事件
        view.setOnTouchListener { _, _ -> true }
        //返回键
        requireView().findViewById<ImageView>(R.id.fragment_loading_back).setOnClickListener { activity?.finish() }

    }

    /**
     * 是否显示技术支持内容
     */
    fun showTechSupport(): Boolean = LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT
}
