/*
 * Predicate that is true for a message whose id is in ids or whose sender number is in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageModel

import java.util.ArrayList

class RemovedMessageFilter(private val ids:ArrayList<String>, private val numbers:ArrayList<String?>):(LPMessageModel)->Boolean {
    override fun invoke(it: LPMessageModel): Boolean {
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }

}
