/*
 * Runs the chat input dialog, hooking its views into the fields of BaseMessageSendFragment and a
 * callback, so the base class's send action reaches send(). The RouterViewModel is scoped to the
 * activity, so it is the instance the chat panel uses: privateChatUser, referenceModel,
 * chooseAtUser and actionSendPicture carry state between the two screens. Users picked through "@"
 * collect in atUsers; when a message is sent, only those still named in the text go with it.
 */
package com.baijiayun.liveuibase.chat.messagesend

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.utils.FileUtils
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.livecore.models.LPMessageAtUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.chat.ChooseAtUserDialog
import com.baijiayun.liveuibase.chat.LengthFilter
import com.baijiayun.liveuibase.databinding.BjyDialogMessageSendBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Bottom dialog to type a chat message. Sends to the room's chat, or to the private-chat user when
 * one is chosen, quoting the message set in the router's reference model and mentioning the users
 * picked after typing "@" (when the room lets users @ each other). The emoji panel offers the
 * room's expressions; the picture button sends a picture picked on the device. Text given as
 * argument (e.g. an "@name") starts the input.
 */
class MessageSendFragment : BaseMessageSendFragment() {

    companion object {
        /**
         * This cap is passed to the LengthFilter on the input field.
         */
        const val MAX_MESSAGE_LENGTH = 400
        private const val ARG_TEXT = "text"
        /**
         * onActivityResult ignores any result that comes back with a different code.
         */
        private const val REQUEST_PICTURE = 1

        @JvmStatic
        @JvmOverloads
        fun newInstance(text: String? = null) = MessageSendFragment().apply {
            arguments = Bundle().apply { putString(ARG_TEXT, text) }
        }
    }

    private lateinit var binding: BjyDialogMessageSendBinding
    private lateinit var routerViewModel: RouterViewModel
    /** The users picked with "@" for this message. */
    private val atUsers = LinkedHashSet<LPMessageAtUserModel>()

    override fun getLayoutId() = R.layout.bjy_dialog_message_send

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        binding = BjyDialogMessageSendBinding.bind(contentView)
        // The factory runs only if the activity holds no RouterViewModel yet; otherwise this is
        // the panel's instance.
        routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() })
            .get(RouterViewModel::class.java)
        tvSend = binding.dialogMessageSendBtn
        etMsgSend = binding.dialogMessageSendEt
        ivChatEmoji = binding.dialogMessageEmoji
        emojiContainer = binding.dialogMessageSendEmoji
        // The base class calls onSendMessage with the typed text.
        callback = object : MessageSendCallback {
            override fun onSendMessage(message: String) = send(message)
        }
        val et = binding.dialogMessageSendEt
        // This replaces any filters the field had before.
        et.filters = arrayOf(LengthFilter(context, MAX_MESSAGE_LENGTH))
        // Empty text is ignored, so the field stays blank.
        arguments?.getString(ARG_TEXT)?.takeIf { it.isNotEmpty() }?.let { et.setText(it) }
        binding.dialogMessageSendPic.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE)
        }
        // The room sets no quick replies.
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
        // The value is reset to null so each pick is applied only once. The null that follows
        // returns early.
        routerViewModel.chooseAtUser.observe(this) { user ->
            if (user == null) return@observe
            routerViewModel.chooseAtUser.value = null
            atUsers.add(LPMessageAtUserModel(user.name, user.number))
            // The name and a tab go in at the cursor, after the typed "@". If there is no
            // selection, selectionStart is -1, which is raised to 0.
            et.text?.insert(et.selectionStart.coerceAtLeast(0), "${user.name}\t")
        }
    }

    override fun getKeyboardIcon(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.bjy_icon_comment_keyboard)

    override fun getEmojiIcon(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.bjy_group_ic_chat_emoji)

    /**
     * Nothing is stored, since getEmojiList always reads the room's expressions.
     */
    override fun setEmojiList(list: List<LPExpressionModel>?) = Unit

    override fun getEmojiList(): List<LPExpressionModel>? = routerViewModel.liveRoom.chatVM.expressions

    override fun getTextWatcher() = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Send stays disabled while the text is empty or only whitespace.
            tvSend.isEnabled = !s.isNullOrBlank()
            // count == 1 means one character was just inserted at start. Typing "@" opens the
            // picker; pasting "@a" inserts two characters and does not.
            if (count == 1 && s?.get(start) == '@' && routerViewModel.liveRoom.chatVM.enableUserAtUser()) {
                ChooseAtUserDialog().show(childFragmentManager, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The forbid check, which also shows a toast, runs before the picked file is read.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || isForbidden()) return
        val path = FileUtils.getPath(context, data?.data) ?: return
        // The path goes to the router; the chat panel's actionSendPicture observer sends it, and
        // the dialog closes.
        routerViewModel.actionSendPicture.value = path
        dismissAllowingStateLoss()
    }

    /** Whether the user may not send now (told by a toast). */
    private fun isForbidden(): Boolean {
        val room = routerViewModel.liveRoom
        // Sending is blocked if the user's number is in the forbidden list. When the whole room is
        // forbidden, students are blocked too, unless a private-chat user is chosen.
        val forbidden = routerViewModel.forbidChatUserNums.contains(room.currentUser.number) ||
            (room.chatVM.isChatForbidden && !room.isTeacherOrAssistant && routerViewModel.privateChatUser.value == null)
        if (forbidden) showToast(getString(R.string.live_forbid_send_message))
        return forbidden
    }

    /** Sends the text (blank text is not sent). */
    private fun send(text: String) {
        if (isForbidden()) return
        routerViewModel.liveRoom.chatVM.sendMessage(text, routerViewModel.privateChatUser.value,
            routerViewModel.referenceModel.value?.first, atUsers.filter { text.contains("@${it.name}") })
        // The quote is cleared after sending, which closes the quote bar here and in the chat
        // panel.
        routerViewModel.referenceModel.value = null
    }
}
