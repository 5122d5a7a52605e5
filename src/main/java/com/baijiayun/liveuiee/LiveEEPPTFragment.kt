package com.baijiayun.liveuiee

import android.view.View
import android.view.ViewGroup
import com.baijiayun.liveuibase.ppt.BasePPTFragment
import com.baijiayun.liveuiee.databinding.BjyEeFragmentPptBinding

/**
 * The "ppt" tab of the EE template's interactive panel: the room's shared PPT view (kept by the
 * router view model) in this fragment's container, with the drawing tool bar of the EE layout.
 */
class LiveEEPPTFragment : BasePPTFragment() {

    private var _binding: BjyEeFragmentPptBinding? = null
    /**
     * Valid only between init and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: BjyEeFragmentPptBinding get() = _binding!!

    override fun getLayoutId(): Int = R.layout.bjy_ee_fragment_ppt

    override fun init(view: View) {
        super.init(view)
        _binding = BjyEeFragmentPptBinding.bind(view)
        pptView = routerViewModel.ppt
        // The PPT view outlives this fragment's views and may still sit in another container.
        (pptView.parent as? ViewGroup)?.removeView(pptView)
        // The PPT view fills the container in both directions.
        binding.pptContainer.addView(
            pptView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun initView() {
        setPptMenuLayout(binding.menuContainer)
        setBrushDragLayout(binding.llPenMenu)
        setEraserCheckImageView(binding.ciPenClear)
        setDoodleBrushCheckImageView(binding.ciPen)
        setMarkBrushCheckImageView(binding.ciMark)
        setGraphBrushCheckImageView(binding.ciGraph)
        setSelectBrushCheckImageView(binding.ciSelect)
        setWordBrushCheckImageView(binding.ciWord)
        setLaserBrushCheckImageView(binding.ciLaser)
        setEraserAllImageView(binding.ciClearAll)
        initBrushMenu()
    }

    override fun initZXYBSDK() {
        // No hand-writing board here: its status views stay hidden.
        binding.writingboardBleContainer.visibility = View.GONE
    }

    override fun showSpeakInviteDlg(invite: Int) {
        // The EE template answers speak invitations in its room activity, not in the PPT tab.
    }

    override fun onDestroyView() {
        // The binding is cleared after the base has torn down, dropping the views it holds.
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() = LiveEEPPTFragment()
    }
}
