/*
 * Shows a settings page as a side panel that is full height and anchored to the end edge. Its
 * width is realWindowWidth() in dp, 300 unless a subclass overrides it. onViewCreated binds the
 * layout and places the subclass's getSettingFragment() into the container. The binding is valid
 * only between onViewCreated and onDestroyView.
 */
package com.baijiayun.live.ui.preview

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.databinding.BjyFragmentSettingPreviewDialogBinding
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

abstract class PreviewSettingDialogFragment : BaseDialogFragment() {

    private var _binding: BjyFragmentSettingPreviewDialogBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding:BjyFragmentSettingPreviewDialogBinding
        get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.bjy_fragment_setting_preview_dialog
    }
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyFragmentSettingPreviewDialogBinding.bind(contentView)
        hideTitleBar()
        // replace, not add, so when the view is recreated the container still holds one settings
        // page.
        childFragmentManager.beginTransaction()
            .replace(binding.settingContainer.id, getSettingFragment())
            .commitAllowingStateLoss()
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        // Only the left corners are rounded, because the panel sits against the right-hand edge.
        dialog?.window?.setBackgroundDrawable(
            DrawableBuilder().rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,com.baijiayun.liveuibase.R.attr.base_theme_window_bg_color))
                .topLeftRadius(getDp(4))
                .bottomLeftRadius(getDp(4))
                .build()
        )
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = getDp(realWindowWidth())
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.END
    }

    open fun realWindowWidth(): Int {
        return 300
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed views alive.
        _binding = null
    }

    abstract fun getSettingFragment(): BaseSettingFragment
}
