/*
 * Accepts a media model only while the speak queue's mix mode is off and the user id is not "-1".
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class MixModeUserFilter(private val routerViewModel: RouterViewModel) : (IMediaModel) -> Boolean {
    override fun invoke(model: IMediaModel) =
            !routerViewModel.liveRoom.speakQueueVM.isMixModeOn &&
                    model.user.userId != "-1"
}
