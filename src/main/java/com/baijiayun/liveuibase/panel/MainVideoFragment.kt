/*
 * Provides the main-video panel with an activity-scoped RouterViewModel and decides where a
 * switchable item goes once it leaves this panel. Removing an item that is not the placeholder
 * detaches it from its parent. It then branches on whether videoContainer still has children and
 * on the ppt's status. A main-video item is replaced by the placeholder, which becomes the
 * router's mainVideoItem. A full-screen item sends the ppt back to full screen locally.
 */
package com.baijiayun.liveuibase.panel

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class MainVideoFragment : BaseMainVideoFragment() {

    private val TAG = "MainVideoFragment"

    companion object {
        fun newInstance() = MainVideoFragment()
    }

    override fun init(view: View) {
        super.init(view)

        activity?.let {
            // Scoping to the activity lets fragments of the same activity share one
            // RouterViewModel; if the fragment has no activity, routerViewModel is not set here.
            routerViewModel = ViewModelProvider(it, BaseViewModelFactory {
                RouterViewModel()
            }).get(RouterViewModel::class.java)
        }
    }

    override fun removeSwitchable(switchable: Switchable) {
        if (!switchable.isPlaceholderItem) {
            switchable.removeSwitchableFromParent()
            // An empty container after detaching means no ppt is shown here, so the item's own
            // status picks the path.
            if (videoContainer.childCount == 0) {
                //没有ppt,回到主视频位置
                if (switchable.switchableStatus == SwitchableStatus.MainVideo) {
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    showPresenterLeave()
                } else if (switchable.switchableStatus == SwitchableStatus.MaxScreen) {
                        //全屏到主屏
                        routerViewModel.ppt.switch2MaxScreenLocal()
                }
            } else {
                when (routerViewModel.ppt.pptStatus) {
                    //主视频回到主视频位置
                    SwitchableStatus.MainVideo -> {
                        placeholderItem.replaceVideoSync(switchable)
                        routerViewModel.mainVideoItem = placeholderItem
                        showPresenterLeave()
                    }
                    SwitchableStatus.SpeakList -> {
                        if (switchable.switchableStatus == SwitchableStatus.MaxScreen) {
                            //全屏到主屏
                            routerViewModel.ppt.switch2MaxScreenLocal()
                        }
                    }
                    else -> LPLogger.e(TAG, "removeSwitch error")
                }
            }
            // Status is reset last so every branch above still reads the item's old status.
            switchable.switchableStatus = SwitchableStatus.None
        }
    }
}
