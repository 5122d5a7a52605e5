/*
 * Routes one sticky chat item's callbacks to the chat fragment: content clicks, cancel requests,
 * and mixed-text or reward-text rendering through the fragment's message adapter.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.widget.TextView

import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel

class StickyItemListenerImpl(
        val index: Int,
        val fragment: ChatPadFragment,
        val messageModel: LPMessageModel
) : StickyItemLinearLayout.StickyItemListener {
    override fun onContentClick() {
        // Only the item at index 0 expands the sticky area, and only when the fragment is not
        // already in detail mode.
        if (index == 0 && !fragment.isDetail) fragment.setChatStickyState(true)
    }

    override fun onCancelSticky() {
        // Cancels the sticky state for the exact message this listener was built with.
        fragment.chatViewModel.cancelSticky(messageModel)
    }

    override fun onGetMixText(src: CharSequence, textView: TextView): SpannableStringBuilder = fragment.messageAdapter.getMixText(src.toString(), textView)

    override fun onGetRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder = fragment.messageAdapter.getRewardText(message, textView)

}
