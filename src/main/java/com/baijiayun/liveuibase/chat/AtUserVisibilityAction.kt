/*
 * Implements a function object that shows the someone-at-you container when given a message model
 * and hides it with GONE when given null.
 */
package com.baijiayun.liveuibase.chat

import android.view.View

import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

class AtUserVisibilityAction(private val binding: FragmentPadChatListBinding):(IMessageModel?)->Unit{
    override fun invoke(model: IMessageModel?) {
        binding.bjyBaseSomeoneAtYouContainer.visibility = if (model == null) View.GONE else View.VISIBLE
    }
}
