/*
 * Shows a toast through the room view model when a media-control reply says the apply request was
 * not agreed.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaControlModel

internal class ApplyNotAgreedToast(private val viewModel: LiveRoomViewModel) : (IMediaControlModel) -> Unit {
    override fun invoke(model: IMediaControlModel) {
        if (!model.isApplyAgreed)
            viewModel.showToast.value = "发言人数已满，请先关闭其他人音视频"
    }
}
