/*
 * Returns true for a message if its id is listed in ids or its sender number is listed in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

import java.util.ArrayList

class ChatViewModelReceiveRemovedMessageFilter(private val ids:ArrayList<String>, private val numbers:ArrayList<String?>):(IMessageModel)->Boolean{
    override fun invoke(it: IMessageModel): Boolean {
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }

}
