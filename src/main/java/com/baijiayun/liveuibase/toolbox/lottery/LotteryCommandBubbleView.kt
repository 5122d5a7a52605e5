/*
 * Custom bubble that shows a lottery command text and, optionally, a countdown area. It inflates
 * its layout into itself, binds the child views through the generated binding, and gives the
 * bubble a rounded, theme-colored background with a stroke. A click on the bubble passes the text
 * currently shown to the registered callback. The setters below only change the visibility or text
 * of the bound views.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLotteryCommandBubbleContainerBinding

/**
 * 抽奖口令房间气泡，支持设置是否包含口令倒计时区域
 */
class LotteryCommandBubbleView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : FrameLayout(context, attrs) {

    /**
     * Assigned in init during construction, so every setter can use it afterwards.
     */
    private lateinit var binding: BjyBaseLotteryCommandBubbleContainerBinding

    init {
        init(context)
    }

    /**
     * Read at click time, so a callback set after construction is still used; null makes clicks do
     * nothing.
     */
    private var bubbleClickListener: ((String) -> Unit)? = null
    private fun init(context: Context) {
        View.inflate(context, R.layout.bjy_base_lottery_command_bubble_container, this)
        binding = BjyBaseLotteryCommandBubbleContainerBinding.bind(findViewById(R.id.root_container))
        binding.commandBubbleContainer.setOnClickListener {
            // Passes the command text shown at the moment of the click, not the text from when the
            // handler was set.
            bubbleClickListener?.invoke(binding.commandTv.text.toString())
        }
        binding.commandBubbleContainer.background = DrawableBuilder()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color))
            .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .strokeWidth(1)
            .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
            .build()
    }

    /**
     * Passing null removes the callback.
     */
    fun setBubbleClickListener(listener: ((String) -> Unit)?) {
        bubbleClickListener = listener
    }

    /**
     * false sets the bubble to GONE, so it stops taking layout space.
     */
    fun setBubbleContainerVisible(visible: Boolean) {
        binding.commandBubbleContainer.isVisible = visible
    }

    /**
     * 设置抽奖口令倒计时区域可见性
     */
    fun setCountdownContainerVisible(visible: Boolean) {
        binding.commandCountdownContainer.isVisible = visible
    }

    fun setCountdownText(text: String) {
        binding.commandCountdownTv.text = text
    }

    fun setCommandText(text: String) {
        binding.commandTv.text = text
    }

}
