/*
 * Returns a new, empty HashMap from string keys to Int values on each call.
 */
package com.baijiayun.liveuibase.chat

import java.util.HashMap

object PrivateChatMessagePageMapFactory:()-> HashMap<String, Int>{
    override fun invoke(): HashMap<String, Int> {
        return HashMap()
    }
}
