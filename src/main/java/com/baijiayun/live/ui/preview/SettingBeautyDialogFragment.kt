/*
 * Shows the beauty settings page inside the side panel. Its settings fragment gets the router view
 * model of this dialog.
 */
package com.baijiayun.live.ui.preview

import android.os.Bundle

import com.baijiayun.liveuibase.utils.getRouterViewModel
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingBeautyFragment

class SettingBeautyDialogFragment : PreviewSettingDialogFragment() {

    companion object {
        fun newInstance() = SettingBeautyDialogFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getSettingFragment(): BaseSettingFragment {
        return SettingBeautyFragment.newInstance(true).apply {
            // The child page is given this dialog's router view model rather than looking one up
            // itself.
            setRouterViewModel(this@SettingBeautyDialogFragment.getRouterViewModel())
        }
    }
}
