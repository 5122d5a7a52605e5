/*
 * Returns a new ConcurrentHashMap from string keys to ArrayLists of message models on each call,
 * so every caller gets its own pool.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object PrivateChatMessagePoolFactory:()-> ConcurrentHashMap<String, ArrayList<IMessageModel>> {
    override fun invoke(): ConcurrentHashMap<String, ArrayList<IMessageModel>> {
        return ConcurrentHashMap()
    }

}
