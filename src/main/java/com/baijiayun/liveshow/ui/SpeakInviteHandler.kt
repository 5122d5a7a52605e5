/*
 * Acts only when the invite's target id equals the current user's id: invite 1 shows the dialog
 * and any other value hides it. The flag is written through liveShowRoomViewModel's router view
 * model.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.LPSpeakInviteModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class SpeakInviteHandler(private val routerViewModel: RouterViewModel, private val liveShowRoomViewModel: LiveShowRoomViewModel) : (LPSpeakInviteModel) -> Unit {
    override fun invoke(model: LPSpeakInviteModel) {
        if (routerViewModel.liveRoom.currentUser.userId == model.to) {
            liveShowRoomViewModel.routerViewModel.showSpeakInviteDlg.value = model.invite == 1
        }
    }
}
