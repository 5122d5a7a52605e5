/*
 * Places the PPT view held by the router view model into this fragment's layout and connects the
 * layout's menu, brush and eraser controls to the base PPT fragment. `init` binds the view and
 * adds the PPT view to the container. `initView` then sets the background and hands each control
 * to the base class. It reads both `binding` and `pptView`, so it depends on `init` having run
 * first. The binding is released in `onDestroyView`.
 */
package com.baijiayun.liveshow.ui.ppt

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPptBinding
import com.baijiayun.liveuibase.ppt.BasePPTFragment

class LiveShowPPTFragment : BasePPTFragment() {

    private var _binding: BjyShowFragmentPptBinding? = null
    /**
     * Throws if read before `init` or after `onDestroyView`, because `_binding` is null then.
     */
    private val binding: BjyShowFragmentPptBinding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_ppt
    }

    override fun init(view: View) {
        super.init(view)
        _binding = BjyShowFragmentPptBinding.bind(view)
        // The PPT view is taken from `routerViewModel`, not created here, and is added to fill the
        // container in both directions.
        pptView = routerViewModel.ppt
        binding.pptContainer.addView(
            pptView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun initView() {
        pptView.setPPTBackground(
            ColorDrawable(
                ContextCompat.getColor(
                    contextReference,
                    R.color.base_theme_room_bg_color_light
                )
            )
        )
        setPptMenuLayout(binding.bjyShowMenuContainer)
        setBrushDragLayout(binding.llPenMenu)
        setEraserCheckImageView(binding.ciPenClear)
        setDoodleBrushCheckImageView(binding.ciPen)
        setMarkBrushCheckImageView(binding.ciMark)
        setGraphBrushCheckImageView(binding.ciGraph)
        setSelectBrushCheckImageView(binding.ciSelect)
        setWordBrushCheckImageView(binding.ciWord)
        setLaserBrushCheckImageView(binding.ciLaser)
        setEraserAllImageView(binding.ciClearAll)
        // Called after every setter above, once the base class has all controls.
        initBrushMenu()
    }

    /**
     * Empty override, so this fragment does nothing when this step is called.
     */
    override fun initZXYBSDK() {
        // no-op
    }

    override fun showSpeakInviteDlg(invite: Int) {
        // no-op
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after `super` so the binding, which holds the fragment's views, is not kept once
        // the view is destroyed.
        _binding = null
    }
}
