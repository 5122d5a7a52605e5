/*
 * Shows the camera settings page in the side panel. The panel widens as the room offers more
 * resolutions.
 */
package com.baijiayun.live.ui.preview

import android.os.Bundle

import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.utils.getRouterViewModel
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment

class SettingCameraDialogFragment : PreviewSettingDialogFragment() {

    companion object {
        fun newInstance() = SettingCameraDialogFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getSettingFragment(): BaseSettingFragment {
        return SettingCameraFragment().apply {
            setRouterViewModel(this@SettingCameraDialogFragment.getRouterViewModel())
        }
    }

    override fun realWindowWidth(): Int {
        // Throws if no router view model is available when the window parameters are set.
        val count = getRouterViewModel()!!.liveRoom.getResolutionList().size
        // Each resolution past the second adds 15 dp; for example, 4 resolutions give 300 + 2 * 15
        // = 330 dp, while 2 or fewer keep 300.
        return if (count > 2) super.realWindowWidth() + (count - 2) * 15 else super.realWindowWidth()
    }
}
