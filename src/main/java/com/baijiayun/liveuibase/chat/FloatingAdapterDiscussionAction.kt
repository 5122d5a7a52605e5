/*
 * When invoked, sets the router view model's action2Discussion value to true.
 */
package com.baijiayun.liveuibase.chat

class FloatingAdapterDiscussionAction(private val fragment: ChatPadFragment):()->Unit{
    override fun invoke() {
        fragment.routerViewModel.action2Discussion.value = true
    }
}
