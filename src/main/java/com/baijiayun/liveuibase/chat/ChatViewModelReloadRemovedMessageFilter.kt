/*
 * Flags a message as matching when either its id is among ids or its sender number is among
 * numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

import java.util.ArrayList

class ChatViewModelReloadRemovedMessageFilter(private val ids:ArrayList<String>, private val numbers:ArrayList<String?>):(IMessageModel)->Boolean{
    override fun invoke(it: IMessageModel): Boolean {
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }

}
