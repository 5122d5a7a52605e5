/*
 * Receives the phone-binding dialog's result. On success it saves the token and phone into the
 * reward config, then clicks the gift menu icon so its click handler runs again. On failure it
 * shows a fixed toast and ignores the error message.
 */
package com.baijiayun.liveshow.ui

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class PhoneBindCallback(
        private val activity: LiveShowActivity,
        private val viewModel: RouterViewModel)
    : PhoneBindDialog.BindPhoneCallback {
    override fun bindSucceed(phone: String, token: String) {
        activity.routerViewModel.saveRewardConfig(token, phone)
        activity.findViewById<AppCompatImageView>(R.id.gift_menu_iv).performClick()
    }

    override fun bindFailed(errMessage: String) {
        viewModel.showToast("绑定失败，请重试")
    }

}
