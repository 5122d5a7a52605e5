/*
 * Predicate that passes a message only when its type is Reward and its data type equals
 * "reward-gift"; every other message is rejected.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMessageModel

internal object RewardGiftFilter :(IMessageModel) -> Boolean{
    override fun invoke(it: IMessageModel): Boolean {
        return it.messageType == LPConstants.MessageType.Reward && "reward-gift" == it.data.type
    }
}
