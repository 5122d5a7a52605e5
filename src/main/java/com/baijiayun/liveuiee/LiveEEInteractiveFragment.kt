/*
 * Customizes the base interactive panel's tabs and page switching for this room type. initView
 * adds a leading ppt tab unless the template is LIVE_WALL, and a graphic_live tab when both config
 * flags are 1. It then lets the base build the panel and publishes the first tab as the
 * interactive index. While full screen is on, the pager and tab row are locked to page 0, and the
 * previous page is restored afterwards; the forever observer doing this is removed in
 * onDestroyView.
 */
package com.baijiayun.liveuiee

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.chat.ChatPadFragment
import com.baijiayun.liveuibase.panel.InteractiveFragment
import com.baijiayun.liveuibase.speaklist.Switchable

class LiveEEInteractiveFragment : InteractiveFragment() {

    companion object {
        fun newInstance(): LiveEEInteractiveFragment {
            return LiveEEInteractiveFragment()
        }
    }

    override fun initView() {
        if (routerViewModel.liveRoom.templateType != LPConstants.TemplateType.LIVE_WALL) {
            liveFeatureTabs.add(0, "ppt")
        }
        //大班课图文直播
        if (routerViewModel.liveRoom.partnerConfig.industryType == 1 && routerViewModel.liveRoom.liveEEVM.graphicConfig.status == 1) {
            liveFeatureTabs.add("graphic_live")
        }
        // Tabs are added ahead of this call so they are already in liveFeatureTabs while the base
        // initView runs.
        super.initView()
        //  默认展示PPT或者Video
        if (liveFeatureTabs.size >= 1) {
            liveFeatureTabs[0].let {
                routerViewModel.interactiveIndex.value = Pair(0, liveFeatureTabs[0])
            }
        }
        tabLayout.layoutParams.height = resources.getDimension(R.dimen.live_ee_interactive_tab_item_height).toInt()
        viewPager.offscreenPageLimit = 2
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        // Any non-null value resets the label to the ppt tab text.
        routerViewModel.switch2MaxScreen.observe(this) {
            if (it != null) {
                pptOrVideoTv?.text = getStringByTag("ppt")
            }
        }
    }

    override fun getFragmentByTag(tag: String): Fragment? {
        return when (tag) {
            "ppt" -> {
                LiveEEPPTFragment.newInstance()
            }
            "chat" -> {
                // Students or visitors in rooms with distinguishChatIdentity get a ChatPadFragment
                // built with false; everyone else gets the base chat page.
                if (isCurrentStudentOrVisitor() && routerViewModel.liveRoom.partnerConfig.distinguishChatIdentity) {
                    ChatPadFragment.newInstance(false)
                } else {
                    super.getFragmentByTag(tag)
                }
            }

            else -> super.getFragmentByTag(tag)
        }
    }

    private var currentItem: Int = 0

    /**
     * Lazy, so observeForever and removeObserver receive the same instance.
     */
    private val switch2FullScreenObserver by lazy {
        Observer<Pair<Boolean, Switchable?>?> {
            if (it != null) {
                viewPager.canScroll = !it.first
                tabLayout.isVisible = !it.first
                // Example: on page 2, entering full screen saves 2 and jumps to 0, and leaving
                // returns to 2; currentItem only changes on entry, so leaving without an earlier
                // entry goes to page 0.
                if (it.first) {
                    currentItem = viewPager.currentItem
                    if (currentItem != 0) {
                        viewPager.currentItem = 0
                    }
                } else {
                    if (viewPager.currentItem != currentItem) {
                        viewPager.currentItem = currentItem
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
    }

}
