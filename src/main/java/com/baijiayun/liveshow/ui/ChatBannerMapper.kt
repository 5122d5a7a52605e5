/*
 * Pads a message list in place so that its ends repeat: [A,B,C] becomes [C,A,B,C,A].
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.imodels.IMessageModel

internal object ChatBannerMapper : (MutableList<IMessageModel>) -> List<IMessageModel> {
    override fun invoke(it: MutableList<IMessageModel>): List<IMessageModel> {
        // The first item is read before the insert shifts index 0. An empty list throws here.
        val model = it[0]
        it.add(0, it[it.size - 1])
        it.add(model)
        return it
    }

}
