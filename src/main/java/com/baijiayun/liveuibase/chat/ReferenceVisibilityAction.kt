/*
 * Shows or hides the message-reference bar from a pair holding a reference model and its rendered
 * content. A null pair or a null model hides the bar, and a null name or null content is shown as
 * empty text.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.view.View

import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutMessageReferenceBinding

class ReferenceVisibilityAction(
        private val binding: BjyBaseLayoutMessageReferenceBinding,
        private val fragment: ChatPadFragment
):(Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?)->Unit{
    override fun invoke(pair: Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?) {
        if (pair?.first == null){
            binding.root.visibility = View.GONE
            // private chat is allowed unless self-forbidden; under forbid-all only whispering the teacher may be allowed
            fragment.binding.chatPrivateStart.isEnabled = !fragment.chatViewModel.isSelfForbidden && (!fragment.routerViewModel.liveRoom.chatVM.isChatForbidden || fragment.chatViewModel.canWhisperTeacherInForbidAllMode())
        }else{
            binding.root.visibility = View.VISIBLE
            binding.nameTv.text = pair?.first?.from?.name ?: ""
            binding.contentTv.text = pair?.second?:""
            // Starting private chat stays disabled while a reference is shown, whatever the forbid
            // state is.
            fragment.binding.chatPrivateStart.isEnabled = false
        }
    }
}
