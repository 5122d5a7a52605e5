package com.baijiayun.liveshow.ui.chat

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.liveshow.ui.R

class LiveShowMessageSendFragment : BaseMessageSendFragment() {

    private var list: List<LPExpressionModel>? = null

    companion object {
        fun newInstance(isShowEmoji: Boolean? = null): LiveShowMessageSendFragment {
            val fragment = LiveShowMessageSendFragment()
            val bundle = Bundle()
            bundle.putBoolean("SHOW_EMOJI", isShowEmoji ?: false)
            fragment.arguments = bundle
            return fragment
        }

        fun withArguments(fragment: LiveShowMessageSendFragment, isShowEmoji: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("SHOW_EMOJI", isShowEmoji)
            fragment.arguments = bundle
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_dialog_message_send
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvSend = `$`.id(R.id.tvSend).view() as TextView
        etMsgSend = `$`.id(R.id.etMsgSend).view() as EditText
        ivChatEmoji = `$`.id(R.id.chat_ic_emoji).view() as ImageView
        emojiContainer = `$`.id(R.id.dialog_message_send_emoji).view() as FrameLayout?
    }

    override fun initSendTextView() {
        super.initSendTextView()
        tvSend.let {
            it.setTextColor(Color.WHITE)
            it.background = DrawableBuilder()
                .gradientColors(
                    ContextCompat.getColor(it.context, R.color.bjy_show_gift_send_button_start_color),
                    ContextCompat.getColor(it.context, R.color.bjy_show_gift_send_button_end_color)
                )
                .gradient(true)
                .linearGradient()
                .angle(180)
                .cornerRadius(getDp(18))
                .build()
        }
    }

    override fun getKeyboardIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_ic_keyboard)
    }

    override fun getEmojiIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_ic_emoji)
    }

    override fun setEmojiList(list: List<LPExpressionModel>?) {
        this.list = list
    }

    override fun getEmojiList(): List<LPExpressionModel>? {
        return list
    }

    override fun getTextWatcher(): SimpleTextWatcher {
        return object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                tvSend.isEnabled = charSequence.isNullOrEmpty().not()

                if (charSequence != null && charSequence.length >= 100) {
                    ToastCompat.showToast(
                        context,
                        getString(R.string.chat_input_text_beyond_tips, 100),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }
}
