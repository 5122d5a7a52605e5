/*
 * Matches a message whose id appears in ids, or whose sender's number appears in numbers, using
 * ArrayList.contains equality for both checks.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

import java.util.ArrayList

class ChatViewModelPrivateChatRemovedMessageFilter(private val ids:ArrayList<String>, private val numbers:ArrayList<String?>):(IMessageModel)->Boolean {
    override fun invoke(it: IMessageModel): Boolean {
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }

}
