/*
 * Predicate that is true when the message's id is in ids or its sender number is in numbers, and a
 * null entry in numbers matches a null sender number.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

import java.util.ArrayList

class ChatViewModelChatListRemovedMessageFilter(private val ids:ArrayList<String>, private val numbers:ArrayList<String?>):(IMessageModel)->Boolean {
    override fun invoke(it: IMessageModel): Boolean {
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }

}
