/*
 * Shows a fixed-width, centered dialog that lists `count` line choices as radio buttons and
 * pre-checks the one at `index`. Picking a choice reports its zero-based position to
 * `itemClickListener` and closes the dialog. The caller must set all three fields before the view
 * is created, because onViewCreated reads them once to build the list. After the first layout
 * pass, the scroll area is resized to fit the rows, up to a cap.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import kotlin.math.min

class CDNSwitchDialog : BaseDialogFragment() {
    var itemClickListener: ItemClickListener? = null
    /**
     * Number of radio rows to build. Zero or less builds none and leaves the scroll area at its
     * layout height.
     */
    var count: Int = 0
    /**
     * Zero-based row to pre-check. A value outside 0 until count leaves every row unchecked.
     */
    var index: Int = 0

    override fun getLayoutId(): Int = R.layout.bjy_layout_cdn_switch_dialog

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.close_iv)
                .setOnClickListener { dismissAllowingStateLoss() }
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        for (i in 0 until count) {
            val radioButton = View.inflate(context, R.layout.bjy_item_radio_button, null) as RadioButton
            radioButton.text = getString(R.string.bjy_live_cdn,
                i + 1,
                getString(if (i == 0) R.string.bjy_live_cdn_primary else R.string.bjy_live_cdn_secondary))
            radioButton.id = View.generateViewId()
            // The tag carries the zero-based position back to the change listener, since generated
            // view ids are not sequential.
            radioButton.tag = i
            val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = getDp(6)
            layoutParams.bottomMargin = getDp(6)
            layoutParams.marginStart = getDp(16)
            layoutParams.marginEnd = getDp(16)
            radioGroup.addView(radioButton, layoutParams)
            // This runs before the change listener is attached below, so pre-checking the current
            // row neither fires the callback nor dismisses the dialog.
            if (index == i) {
                radioButton.isChecked = true
            }
        }
        // This fires only when the selection changes, so tapping the row that is already checked
        // neither notifies nor closes.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (itemClickListener != null) {
                val tag = group.findViewById<RadioButton>(checkedId).tag
                if (tag is Int) {
                    itemClickListener!!.onItemClick(tag)
                }
            }
            dismissAllowingStateLoss()
        }
        // Deferred with post because measuredHeight is zero until the group has been laid out.
        // Every row is assumed to share the first row's height.
        radioGroup.post {
            val childCount = radioGroup.childCount
            if (childCount > 0) {
                val height = radioGroup.getChildAt(0).measuredHeight + getDp(12) // 预期高度 = item高度+12dp（topMargin+bottomMargin）
                // For example, a 36dp row gives 48dp per item: 3 rows need 144dp and keep that
                // height, while 5 rows need 240dp and are capped at 220dp, so the rest scrolls.
                val layoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
                // 如果预期高度小于最大限制，则使用预期高度，否则使用最大限制
                layoutParams.height = min(height * childCount, getDp(220))
                scrollView.layoutParams = layoutParams
            }
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = getDp(240)
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            it.setBackgroundDrawable(DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(requireContext().resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build())
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
