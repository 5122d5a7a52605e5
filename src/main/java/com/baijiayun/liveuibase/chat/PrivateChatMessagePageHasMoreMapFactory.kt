/*
 * Returns a new, empty HashMap from string keys to Boolean flags on each call.
 */
package com.baijiayun.liveuibase.chat

import java.util.HashMap

object PrivateChatMessagePageHasMoreMapFactory:()-> HashMap<String, Boolean>{
    override fun invoke(): HashMap<String, Boolean> {
        return HashMap()
    }

}
