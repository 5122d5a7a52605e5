/*
 * Supplies a new, empty, mutable ArrayList of message models on each call, so callers never share
 * one.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

object ChatMessageFilterListFactory:()-> ArrayList<IMessageModel>{
    override fun invoke(): ArrayList<IMessageModel> {
        return ArrayList()
    }
}
