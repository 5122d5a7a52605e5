/*
 * Shows a floating gift animation for a reward event. Nothing happens when special effects are
 * off, when the model is null or when it is not marked as floating; otherwise the sender name and
 * image URL go to the activity.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class FloatGiftHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (LPLiveRewardConfigModel?) -> Unit {
    override fun invoke(model: LPLiveRewardConfigModel?) {
        if (!viewModel.showSpecialEffects) return
        if (model != null && model.isFloat) {
            val sendUserName = model.sendUserName
            val giftUrl = model.imgUrl
            activity.addGiftAnim(sendUserName, giftUrl)
        }
    }

}
