/*
 * Plays a gift effect for a reward event when special effects are on. It plays an SVGA animation
 * when the gift URL ends in "svga" and memory allows, or else a static image when one exists.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class GiftEffectHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (LPLiveRewardConfigModel?) -> Unit {
    override fun invoke(model: LPLiveRewardConfigModel?) {
        if (!viewModel.showSpecialEffects) return
        if (model != null) {
            // A gift URL such as x.svga on a low-memory device falls back to the static image
            // rather than being skipped.
            if (!model.giftUrl.isNullOrBlank()
                    && model.giftUrl!!.endsWith("svga")
                    && activity.hasEnoughMemory()) {
                activity.showSVGAGift(model.giftUrl, model.imgUrl)
            } else if (!model.imgUrl.isNullOrBlank()) {
                activity.showStaticGift(model.imgUrl)
            }
        }
    }
}
