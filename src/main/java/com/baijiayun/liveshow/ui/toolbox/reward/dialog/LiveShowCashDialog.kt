/*
 * Base dialog for reward cash entry, generic over the value type T it hands back. onCreate builds
 * a shared frame of toolbar, title, close icon and confirm button and fills it from overridable
 * style hooks. It then asks the subclass for its content view and window size. Clicking confirm
 * calls the action callback with the dialog and whatever generateBackValue returns at that moment.
 * The view binding lives only from onCreate until onStop, so any member that reaches binding must
 * be used in that window.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowDialogLayoutBinding

/**
 * action is nullable; while none is set, confirm clicks do nothing.
 */
abstract class LiveShowCashDialog<T : Any>(context: Context, private var action: ((Dialog, T) -> Unit)? = null) :
    BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    abstract fun setWindowParams(windowParams: WindowManager.LayoutParams)
    abstract fun title(): String
    abstract fun contentView(parent: ViewGroup): View
    /**
     * Called on every confirm click, so each click reads the current input.
     */
    abstract fun generateBackValue(): T

    private var _binding: BjyShowDialogLayoutBinding? = null
    /**
     * Throws NullPointerException before onCreate or after onStop, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowDialogLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_layout, null)
        )
        setContentView(binding.root)
        binding.dialogContentRoot.apply {
            background = layoutBackground()
        }
        binding.toolbar.apply {
            background = toolBarBackground()
        }
        binding.toolbarTitleTv.apply {
            text = title()
            setTextColor(titleTextColor())
        }
        binding.toolbarCloseIv.apply {
            setOnClickListener {
                dismiss()
            }
        }
        binding.confirmBt.apply {
            text = confirmButtonText()
            setTextColor(confirmButtonTextColor())
            background = confirmButtonBg()
            setOnClickListener {
                // The click only invokes action; closing the dialog is left to the callback.
                // action is read at click time, so a callback passed to setConfirmCallback after
                // creation is still used.
                action?.invoke(this@LiveShowCashDialog, generateBackValue())
            }
        }

        // The return value is ignored; subclasses attach their views to contentContainer
        // themselves.
        contentView(binding.contentContainer)

        // setting dialog size
        window?.let { windo ->
            windo.attributes = windo.attributes.apply {
                dimAmount = 0.5f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                // setWindowParams runs after the dim settings, so a subclass may override them.
                // The attributes object is reassigned so the changes take effect.
                setWindowParams(this)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // After this, setConfirmButtonText throws until onCreate runs again.
        _binding = null
    }

    /**
     * This and the style hooks below are applied only once, in onCreate.
     */
    open fun layoutBackground(): Drawable {
        return DrawableBuilder()
            .solidColor(ContextCompat.getColor(context, R.color.bjy_base_show_window_bg_dark_color))
            .cornerRadius(12.dp)
            .build()
    }

    open fun toolBarBackground(): Drawable {
        return DrawableBuilder()
            .solidColor(Color.parseColor("#1AB0BEC5"))
            .cornerRadii(12.dp, 12.dp, 0, 0)
            .build()
    }

    open fun titleTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    open fun confirmButtonBg(): Drawable {
        return DrawableBuilder()
            .cornerRadius(4.dp)
            .gradient(true)
            .gradientColors(
                ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_start_color),
                ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_end_color)
            )
            .linearGradient()
            .angle(270)
            .build()
    }

    open fun confirmButtonTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    /**
     * Needs the binding, so call it only between onCreate and onStop. A later onCreate resets the
     * text from confirmButtonText.
     */
    fun setConfirmButtonText(text: String) {
        binding.confirmBt.text = text
    }

    fun setConfirmCallback(callBack: (Dialog, T) -> Unit) {
        action = callBack
    }

    open fun confirmButtonText(): String {
        return "确定"
    }
}
