/*
 * Creates a new, empty ConcurrentHashMap from string keys to translation models on each call, safe
 * for use across threads.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageTranslateModel

import java.util.concurrent.ConcurrentHashMap

object TranslateMessageModelsFactory:()-> ConcurrentHashMap<String, LPMessageTranslateModel>{
    override fun invoke(): ConcurrentHashMap<String, LPMessageTranslateModel> {
        return ConcurrentHashMap()
    }

}
