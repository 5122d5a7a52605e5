/*
 * Produces a new message send fragment through its newInstance factory on each invocation.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment

internal object LiveRoomActivityMessageSendFragmentFactory : () -> MessageSendFragment {
    override fun invoke(): MessageSendFragment {
        return MessageSendFragment.newInstance()
    }
}
