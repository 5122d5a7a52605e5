/*
 * Creates a ChatViewModel from the given fragment's router view model.
 */
package com.baijiayun.liveshow.ui.chat

class LiveShowChatFragmentChatViewModelFactory(private val fragment: LiveShowChatFragment) : () -> ChatViewModel {
    override fun invoke(): ChatViewModel {
        return ChatViewModel(fragment.routerViewModel)
    }
}
