package com.baijiayun.livebase.widgets.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.view.StateTextView

open class NoteDialog : BaseDialogFragment() {
    var dimAmount: Float = 0f

    var width = getDp(464)
    var height = getDp(190)

    var mainText: String = ""
    var assistantText: String = ""
    var mainTextColor: Int = 0
    var assistantTextColor: Int = 0

    var hideCheckBox: Boolean = false
    var hideAssistantText: Boolean = false
    var hideNegativeButton: Boolean = false

    var negativeText: String = ""
    var positiveText: String = ""
    var negativeTextColor: Int = 0
    var positiveTextColor: Int = 0
    var negativeBackgroundDrawable: Drawable? = null
    var positiveBackgroundDrawable: Drawable? = null

    protected lateinit var tvMainText: TextView
    protected lateinit var tvNegative: StateTextView
    protected lateinit var tvPositive: StateTextView
    protected lateinit var checkbox: CheckBox

    override fun getLayoutId(): Int {
        return R.layout.bjysc_dialog_note
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvMainText = `$`.id(R.id.tvMainText).view() as TextView
        tvNegative = `$`.id(R.id.tvNegative).view() as StateTextView
        tvPositive = `$`.id(R.id.tvPositive).view() as StateTextView
        checkbox = `$`.id(R.id.checkbox).view() as CheckBox
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        tvNegative.setOnClickListener {
            onNegativeClickListener?.onClick(this)
            dismissAllowingStateLoss()
        }
        tvPositive.setOnClickListener {
            onPositiveClickListener?.onClick(this, checkbox.isChecked)
            dismissAllowingStateLoss()
        }
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.text = negativeText
        }
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.text = positiveText
        }
        if (negativeTextColor != 0) {
            tvNegative.setTextColor(negativeTextColor)
        }
        if (positiveTextColor != 0) {
            tvPositive.setTextColor(positiveTextColor)
        }
        if (hideCheckBox) {
            checkbox.buttonDrawable = null
        }
        if (hideAssistantText) {
            checkbox.visibility = View.GONE
        }
        if (hideNegativeButton) {
            tvNegative.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mainText)) {
            tvMainText.text = mainText
        }
        if (!TextUtils.isEmpty(assistantText)) {
            checkbox.text = assistantText
        }
        if (mainTextColor != 0) {
            tvMainText.setTextColor(mainTextColor)
        }
        if (assistantTextColor != 0) {
            checkbox.setTextColor(assistantTextColor)
        }
        positiveBackgroundDrawable?.let {
            tvPositive.background = it
        }
        negativeBackgroundDrawable?.let {
            tvNegative.background = it
        }
    }

    fun setText(text: String) {
        positiveText = text
        if (!TextUtils.isEmpty(text) && this::tvPositive.isInitialized) {
            tvPositive.text = text
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // 点击外部不dismiss
            dialog.setCanceledOnTouchOutside(false)
        }
        context?.let {
            val solidBgDrawable: Drawable = DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(it, R.attr.base_theme_window_bg_color))
                    .cornerRadius(it.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .strokeWidth(getDp(1))
                    .strokeColor(ContextCompat.getColor(it, R.color.bjysc_bg_stroke_10))
                    .build()
            dialog?.window?.setBackgroundDrawable(solidBgDrawable)
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = width
        windowParams.height = height
        windowParams.gravity = Gravity.CENTER
        if (this.dimAmount != 0f) {
            windowParams.dimAmount = this.dimAmount
        }
    }

    var onPositiveClickListener: OnClickListener? = null
    var onNegativeClickListener: OnClickListener? = null

    interface OnClickListener {
        /**
         * [checked]表示如果显示了checked,则会返回checked结果
         */
        fun onClick(dialog: NoteDialog, checked: Boolean? = null)
    }

}
