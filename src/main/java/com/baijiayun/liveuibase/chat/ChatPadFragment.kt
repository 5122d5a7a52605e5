/*
 * Runs the room's chat panel on a ChatViewModel scoped to this fragment, plus the RouterViewModel
 * that it shares with the send dialog. init binds the views, attaches the adapter and click
 * listeners, passes the filter flag to the view model and subscribes it. observeActions then turns
 * the view model's LiveData signals into list refreshes, the new-message and @-reminders, sticky
 * rows and the quote bar. The router's privateChatUser and referenceModel are shared state, so
 * clearing either one here also clears it in the send dialog.
 */
package com.baijiayun.liveuibase.chat

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

/**
 * The chat panel of a room: the message list, pinned (sticky) messages on top, the private-chat
 * bar, the quoted message, "new message" and "someone @you" reminders, and the entry to the
 * send-message dialog. With [isShowAll] false (students in rooms that keep identities apart) only
 * the messages of teachers, assistants and the user are listed.
 */
class ChatPadFragment : BasePadFragment() {

    companion object {
        /**
         * newInstance writes this key and isShowAll reads it back.
         */
        private const val ARG_SHOW_ALL = "isShowAll"

        @JvmStatic
        fun newInstance(isShowAll: Boolean) = ChatPadFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_ALL, isShowAll) }
        }
    }

    /**
     * Set to null in onDestroyView, so reading binding after that point throws through the !!
     * operator.
     */
    private var _binding: FragmentPadChatListBinding? = null
    /** Valid between [init] and [onDestroyView]. */
    val binding: FragmentPadChatListBinding get() = _binding!!

    /**
     * observeActions uses this and messageAdapter, so both must be set by init before it runs.
     */
    lateinit var chatViewModel: ChatViewModel
        private set
    lateinit var messageAdapter: ChatMessageAdapter
        private set

    /** Whether the sticky messages are expanded (all shown in full) or packed to the first. */
    var isDetail = false
        /**
         * showSticky resets this to false when the pinned list empties, so the next pinned message
         * starts out packed.
         */
        private set

    /**
     * If there is no argument bundle or no key, this is true, which means every message is shown.
     */
    private val isShowAll: Boolean get() = arguments?.getBoolean(ARG_SHOW_ALL, true) ?: true

    override fun getLayoutId() = R.layout.fragment_pad_chat_list

    override fun init(view: View) {
        _binding = FragmentPadChatListBinding.bind(view)
        // The factory runs only if this fragment's ViewModelStore holds no ChatViewModel yet, and
        // it passes the router view model in.
        chatViewModel = ViewModelProvider(this, BaseViewModelFactory { ChatViewModel(routerViewModel) })
            .get(ChatViewModel::class.java)
        messageAdapter = ChatMessageAdapter(contextReference, chatViewModel, routerViewModel)
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(contextReference)
        binding.chatRecyclerView.adapter = messageAdapter
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When the list cannot scroll down any further, the last row is visible, so the
                // new-message reminder is no longer needed.
                if (!recyclerView.canScrollVertically(1)) {
                    binding.activityLiveRoomNewMessageReminderContainer.visibility = View.GONE
                }
            }
        })
        // Pull-to-refresh is off, and the floating and command views start hidden; nothing else in
        // this fragment shows them.
        binding.refreshLayout.isEnabled = false
        binding.floatingContainer.visibility = View.GONE
        binding.fragmentChatCommandBubbleContainer.visibility = View.GONE
        binding.fragmentChatCommandCountdownContainer.visibility = View.GONE
        // The filter notice shows only when the list is limited to teachers, assistants and the
        // user. Its close button hides it for this view only.
        binding.fragmentChatFilter.visibility = if (isShowAll) View.GONE else View.VISIBLE
        binding.fragmentChatFilterClose.setOnClickListener { binding.fragmentChatFilter.visibility = View.GONE }
        binding.sendMessageBtn.setOnClickListener { routerViewModel.actionShowSendMessageFragment.value = "" }
        binding.chatPrivateStart.setOnClickListener { routerViewModel.actionShowSendMessageFragment.value = "" }
        // Clearing the shared user fires the privateChatUser observer, which hides the private bar
        // and makes the view model switch back to the room's list.
        binding.fragmentChatPrivateEndBtn.setOnClickListener { routerViewModel.privateChatUser.value = null }
        binding.activityLiveRoomNewMessageReminderContainer.setOnClickListener { scrollToBottom() }
        binding.bjyBaseSomeoneAtYouContainer.setOnClickListener {
            // Clearing atMeMessage marks the mention as seen; the AtUserVisibilityAction observer
            // receives the null.
            chatViewModel.atMeMessage.value = null
            scrollToBottom()
        }
        binding.fragmentChatStickyPackUp.setOnClickListener { setChatStickyState(!isDetail) }
        binding.layoutReference.closeIv.setOnClickListener { routerViewModel.referenceModel.value = null }
        binding.languageSelectBtn.visibility =
            if (routerViewModel.liveRoom.partnerConfig.isEnableChatTranslation) View.VISIBLE else View.GONE
        // This must come before subscribe, because addToLists checks the flag as each loaded
        // message arrives; setting it later would leave earlier messages unfiltered.
        chatViewModel.setOnlyTeacherAndSelf(!isShowAll)
        chatViewModel.subscribe()
    }

    override fun observeActions() {
        chatViewModel.notifyDataSetChange.observe(viewLifecycleOwner) {
            messageAdapter.notifyDataSetChanged()
            updateEmptyTip()
        }
        chatViewModel.notifyItemInsert.observe(viewLifecycleOwner) {
            // This is measured before the adapter is notified. Once the new row is in place the
            // list can scroll one row further, so a check made afterwards would always report "not
            // at bottom".
            val atBottom = !binding.chatRecyclerView.canScrollVertically(1)
            messageAdapter.notifyDataSetChanged()
            updateEmptyTip()
            // A user reading older messages is not moved; they get the reminder and can tap it to
            // jump to the end.
            if (atBottom) scrollToBottom()
            else binding.activityLiveRoomNewMessageReminderContainer.visibility = View.VISIBLE
        }
        chatViewModel.atMeMessage.observe(viewLifecycleOwner, AtUserVisibilityAction(binding)::invoke)
        chatViewModel.stickyMessages.observe(viewLifecycleOwner) { showSticky(it) }
        routerViewModel.actionSendPicture.observe(viewLifecycleOwner) { path ->
            if (path == null) return@observe
            // The path is reset to null so each picture is sent once. The null that follows
            // returns early above.
            routerViewModel.actionSendPicture.value = null
            chatViewModel.sendImageMessage(path)
        }
        chatViewModel.translateFailed.observe(viewLifecycleOwner) { showToastMessage(getString(R.string.live_chat_translate_fail)) }
        chatViewModel.referenceModel.observe(viewLifecycleOwner) {
            it?.let(ReferenceSuccessAction(chatViewModel, this)::invoke)
        }
        // The action is built once and then reused for every change of the shared quote.
        val referenceVisibility = ReferenceVisibilityAction(binding.layoutReference, this)
        routerViewModel.referenceModel.observe(viewLifecycleOwner) { pair ->
            referenceVisibility(pair?.let { it.first to it.second?.let { s -> s as? SpannableStringBuilder ?: SpannableStringBuilder(s) } })
        }
        routerViewModel.privateChatUser.observe(viewLifecycleOwner) { user ->
            binding.fragmentChatPrivateStatusContainer.visibility = if (user == null) View.GONE else View.VISIBLE
            binding.fragmentChatPrivateUser.text = user?.name ?: ""
            // The view model reloads the private list for the new user and signals
            // notifyDataSetChange.
            chatViewModel.onPrivateChatUserChanged()
        }
    }

    private fun scrollToBottom() {
        binding.activityLiveRoomNewMessageReminderContainer.visibility = View.GONE
        // An empty list is not scrolled, since itemCount - 1 would give position -1.
        if (messageAdapter.itemCount > 0) binding.chatRecyclerView.scrollToPosition(messageAdapter.itemCount - 1)
    }

    private fun updateEmptyTip() {
        binding.chatNoMessageTv.visibility = if (messageAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** The quoted message as shown in the reference bar: its text with emoji, or a picture tag. */
    fun getReferenceContent(model: LPMessageReferenceModel): SpannableStringBuilder {
        // A new TextView is handed to the adapter's text builders; it is never attached to the
        // layout.
        val textView = TextView(contextReference)
        // Quoted pictures show a fixed "click to view" string. Rewards use the adapter's reward
        // text. Anything else is built by getMixText from the content, with null treated as empty.
        return when (model.messageType) {
            LPConstants.MessageType.Image -> SpannableStringBuilder(getString(R.string.live_chat_sticky_click_watch_pic))
            LPConstants.MessageType.Reward -> messageAdapter.getRewardText(model, textView)
            else -> messageAdapter.getMixText(model.content ?: "", textView)
        }
    }

    /** Expands (true) or packs up (false) the sticky messages. */
    fun setChatStickyState(isDetail: Boolean) {
        this.isDetail = isDetail
        // The rows are redrawn from the current list, or from an empty list if none is set.
        showSticky(chatViewModel.stickyMessages.value ?: emptyList())
    }

    private fun showSticky(list: List<IMessageModel>) {
        val container = binding.fragmentChatStickyItemContainer
        // The rows are rebuilt from scratch on every call, so old items never stay behind.
        container.removeAllViews()
        binding.fragmentChatStickyContainer.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isEmpty()) {
            // With nothing pinned the panel forgets that it was expanded.
            isDetail = false
            return
        }
        // Only room or group teachers and assistants see the cancel button on each row.
        val canCancel = routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant
        // When packed, only the first message shows. For example, with 3 pinned messages packed
        // there is one row, and it carries the badge 3.
        val shown = if (isDetail) list else list.take(1)
        shown.forEachIndexed { index, message ->
            val messageModel = message as? LPMessageModel ?: return@forEachIndexed
            val item = StickyItemLinearLayout(contextReference, index)
                .initListener(StickyItemListenerImpl(index, this, messageModel))
                .initValue(message.from?.name ?: "", message, message.messageType == LPConstants.MessageType.Image)
                .setCancelStickyVisibility(canCancel)
            // The count badge goes only on the first row of the packed view; expanded rows get 0.
            item.setStickyCount(if (index == 0 && !isDetail) list.size else 0)
            item.updateLayoutForDetail(isDetail)
            item.addView(item.contentView)
            container.addView(item)
        }
        binding.fragmentChatStickyPackUp.visibility = if (isDetail) View.VISIBLE else View.GONE
        // At the limit of MAX_STICKY pinned messages, the expanded view shows a warning that fades
        // from opaque to clear over 2000 ms.
        if (list.size >= ChatViewModel.MAX_STICKY && isDetail) {
            binding.fragmentChatStickyOutOf3.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(binding.fragmentChatStickyOutOf3, View.ALPHA, 1f, 0f).apply {
                duration = 2000
                addListener(StickyWarningAnimListener(binding))
            }.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding so no views are held once the view is gone.
        _binding = null
    }
}
