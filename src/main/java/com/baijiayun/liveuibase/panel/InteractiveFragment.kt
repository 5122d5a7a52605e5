package com.baijiayun.liveuibase.panel

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.chat.ChatPadFragment
import com.baijiayun.liveuibase.databinding.ChatCustomTabItemBinding
import com.baijiayun.liveuibase.databinding.FragmentPadInteractiveBinding
import com.baijiayun.liveuibase.viewmodel.CustomViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The interactive panel: a tab per feature of the room ([liveFeatureTabs], chat by default; a
 * template adds its own before [initView]) over a pager of the features' fragments. The chosen
 * tab is published as the router's interactiveIndex.
 */
open class InteractiveFragment : BasePadFragment() {

    /** The tags of the tabs, in order. */
    protected val liveFeatureTabs: MutableList<String> = arrayListOf("chat")

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: CustomViewPager

    /** The text of the "ppt" tab, which says PPT or video as the main area shows. */
    var pptOrVideoTv: TextView? = null

    private var initialized = false

    private val navigateToMainObserver = Observer<Boolean> {
        // Builds only once per view and never without one. onDestroyView resets the flag, so a new
        // view is built again.
        if (it == true && !initialized && view != null) {
            initialized = true
            initView()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_pad_interactive

    override fun init(view: View) {
        super.init(view)
        val binding = FragmentPadInteractiveBinding.bind(view)
        tabLayout = binding.userChatTablayout
        viewPager = binding.userChatViewpager
    }

    override fun observeActions() {
        super.observeActions()
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /** Builds the tabs and the pages; the room is entered. */
    open fun initView() {
        // Only the current page reaches RESUMED; the other pages stay at STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = liveFeatureTabs.size

            override fun getItem(position: Int): Fragment =
                getFragmentByTag(liveFeatureTabs[position]) ?: Fragment()

            override fun getPageTitle(position: Int): CharSequence = getStringByTag(liveFeatureTabs[position])
        }
        tabLayout.setupWithViewPager(viewPager)
        // setupWithViewPager rebuilds the tabs from the adapter titles, so custom views must be
        // set after it. A missing tab is skipped.
        for (i in liveFeatureTabs.indices) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabBinding = ChatCustomTabItemBinding.inflate(LayoutInflater.from(contextReference), tabLayout, false)
            tabBinding.itemChatTv.text = getStringByTag(liveFeatureTabs[i])
            tabBinding.itemRedTipTv.visibility = View.GONE
            // If "ppt" appears more than once, only the last tab's text is kept.
            if (liveFeatureTabs[i] == "ppt") {
                pptOrVideoTv = tabBinding.itemChatTv
            }
            tab.customView = tabBinding.root
        }
        // Added after setup, so the tab selected at setup is not published; only later selections
        // are.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                routerViewModel.interactiveIndex.value = Pair(tab.position, liveFeatureTabs[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /** The page of a tab; null for a tag this panel doesn't know. */
    open fun getFragmentByTag(tag: String): Fragment? = when (tag) {
        "chat" -> ChatPadFragment.newInstance(true)
        else -> null
    }

    /** The title of a tab. */
    fun getStringByTag(tag: String): String = when (tag) {
        "chat" -> getString(R.string.bjy_base_interactive_tab_chat)
        "ppt" -> getString(
            if (routerViewModel.isLiveRoomInitialized && routerViewModel.liveRoom.isVideoInMain)
                R.string.bjy_base_interactive_tab_video else R.string.bjy_base_interactive_tab_ppt
        )
        "graphic_live" -> getString(R.string.bjy_base_interactive_tab_graphic_live)
        else -> tag
    }

    /** Whether this user is a student or a visitor. */
    protected fun isCurrentStudentOrVisitor(): Boolean {
        val type = routerViewModel.liveRoom.currentUser.type
        return type == LPConstants.LPUserType.Student || type == LPConstants.LPUserType.Visitor
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // It was observed forever, so it must be removed here. The reset lets the next view build
        // its tabs again.
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        initialized = false
    }
}
