package com.baijiayun.liveuibase.chat.messagesend

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.chat.LengthFilter
import com.baijiayun.liveuibase.databinding.BjyDialogMessageSendBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Bottom dialog to type a chat message. Sends to the room's chat, or to the private-chat user when
 * one is chosen, quoting the message set in the router's reference model. Text given as argument
 * (e.g. an "@name") starts the input.
 */
class MessageSendFragment : BaseDialogFragment() {

    companion object {
        const val MAX_MESSAGE_LENGTH = 400
        private const val ARG_TEXT = "text"

        @JvmStatic
        @JvmOverloads
        fun newInstance(text: String? = null) = MessageSendFragment().apply {
            arguments = Bundle().apply { putString(ARG_TEXT, text) }
        }
    }

    private lateinit var binding: BjyDialogMessageSendBinding
    private lateinit var routerViewModel: RouterViewModel

    override fun getLayoutId() = R.layout.bjy_dialog_message_send

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        binding = BjyDialogMessageSendBinding.bind(contentView)
        routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() })
            .get(RouterViewModel::class.java)
        val et = binding.dialogMessageSendEt
        et.filters = arrayOf(LengthFilter(context, MAX_MESSAGE_LENGTH))
        arguments?.getString(ARG_TEXT)?.takeIf { it.isNotEmpty() }?.let { et.setText(it) }
        binding.dialogMessageSendBtn.setOnClickListener { send() }
        et.setOnEditorActionListener { _, _, _ -> send(); true }
        binding.dialogMessageSendPic.visibility = View.GONE
        binding.dialogMessageSendEmoji.visibility = View.GONE
        binding.dialogQuickReplySclv.visibility = View.GONE

        routerViewModel.privateChatUser.observe(this) { user ->
            binding.dialogPrivateChatBtn.text = user?.name ?: ""
            binding.dialogPrivateChatUsers.visibility = if (user == null) View.GONE else View.VISIBLE
        }
        binding.dialogPrivateChatBtn.setOnClickListener { routerViewModel.privateChatUser.value = null }
        routerViewModel.referenceModel.observe(this) { pair ->
            binding.layoutReference.root.visibility = if (pair?.first == null) View.GONE else View.VISIBLE
            binding.layoutReference.nameTv.text = pair?.first?.from?.name ?: ""
            binding.layoutReference.contentTv.text = pair?.second ?: ""
        }
        binding.layoutReference.closeIv.setOnClickListener { routerViewModel.referenceModel.value = null }
        et.postDelayed({
            et.requestFocus()
            (et.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(et, 0)
        }, 100)
    }

    /** Sends the text (blank text is not sent) and closes the dialog. */
    private fun send() {
        val text = binding.dialogMessageSendEt.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        val room = routerViewModel.liveRoom
        if (routerViewModel.forbidChatUserNums.contains(room.currentUser.number) ||
            (room.chatVM.isChatForbidden && !room.isTeacherOrAssistant && routerViewModel.privateChatUser.value == null)
        ) {
            showToast(getString(R.string.live_forbid_send_message))
            return
        }
        // The room's chat API sends to the whole room only (it has no private-send call).
        room.chatVM.sendMessage(text)
        routerViewModel.referenceModel.value = null
        binding.dialogMessageSendEt.setText("")
        dismissAllowingStateLoss()
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }
}
