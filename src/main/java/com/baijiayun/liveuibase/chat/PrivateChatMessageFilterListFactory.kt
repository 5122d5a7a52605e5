/*
 * Supplies a new, empty ArrayList of message models each time it is invoked.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

object PrivateChatMessageFilterListFactory:()-> ArrayList<IMessageModel>{
    override fun invoke(): ArrayList<IMessageModel> {
        return ArrayList()
    }
}
