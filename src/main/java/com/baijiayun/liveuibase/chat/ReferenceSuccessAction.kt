/*
 * Publishes the reference model, paired with the fragment's rendered content for that model, to
 * the router view model's referenceModel value.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageReferenceModel

class ReferenceSuccessAction(private val chatViewModel: ChatViewModel, private val fragment: ChatPadFragment): (LPMessageReferenceModel) -> Unit {
    override fun invoke(model: LPMessageReferenceModel) {
        chatViewModel.routerViewModel.referenceModel.value = model to fragment.getReferenceContent(model)
    }
}
