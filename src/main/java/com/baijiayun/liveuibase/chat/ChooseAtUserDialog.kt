/*
 * Shows a bottom dialog that lists room users so the chat can pick someone to mention with @;
 * tapping a user stores it in the router's chooseAtUser and closes the dialog. ChatUsersPresenter
 * loads the users page by page and runs name searches, and this dialog acts as its view, redrawing
 * the list whenever notifyDataChanged is called. The presenter must get the router before it loads
 * or subscribes. setWindowParams later reads that same router back from the presenter to choose
 * the dialog height.
 */
package com.baijiayun.liveuibase.chat

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.chat.privatechat.ChatUserAdapter
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersContract
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersPresenter
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentChooseAtuserBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

class ChooseAtUserDialog : BaseDialogFragment(), ChatUsersContract.View {

    /**
     * Created on first use from contentView, so it can only be touched once the base class has
     * inflated the layout.
     */
    private val binding by lazy { BjyBaseFragmentChooseAtuserBinding.bind(contentView) }

    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_choose_atuser

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) = Unit

    /**
     * The adapter shares this presenter as its data source, so both read the same user list.
     */
    private val chatUsersPresenter: ChatUsersPresenter by lazy { ChatUsersPresenter(this, true) }
    private val chatUserAdapter by lazy { ChatUserAdapter(context, chatUsersPresenter) }
    /**
     * Paging state refreshed on each scroll-state change; with 40 items and the last visible at
     * position 35, 40 <= 35 + 5 triggers the next page.
     */
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private val visibleThreshold = 5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host is a LiveRoomBaseActivity; any other host throws a ClassCastException
        // here.
        val activity = activity as LiveRoomBaseActivity
        val router = activity.routerListener
        // Only the LiveEE layout shows its own title row with a close button.
        if (router.isLiveEE) {
            binding.titleContainer.visibility = View.VISIBLE
            binding.dialogTitleTv.setText(R.string.bjy_base_choose_you_want_at)
            binding.dialogCloseContainer.setOnClickListener { dismissAllowingStateLoss() }
        }
        hideTitleBar()
        // The router is set before the first loadMore and subscribe, since the presenter works
        // against it.
        chatUsersPresenter.setRouter(router)
        chatUsersPresenter.loadMore()
        setPresenter(chatUsersPresenter)
        chatUsersPresenter.subscribe()
        // The chosen user is written to the router's chooseAtUser value; the dialog then closes
        // without waiting for state saving.
        chatUserAdapter.setItemClickListener { _, item: IUserModel, _ ->
            router.chooseAtUser.value = item
            dismissAllowingStateLoss()
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager(activity)
        binding.recyclerView.adapter = chatUserAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This runs only when the scroll state changes, not for every scrolled pixel, so
                // paging is checked at scroll start and stop. The isLoading guard stops a second
                // request while one is still pending.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Load the next page once the list is scrolled close to its end
                if (!chatUsersPresenter.isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    chatUsersPresenter.loadMore()
                }
            }
        })
        binding.userSearchContainer.background = DrawableBuilder()
            .solidColor(ContextCompat.getColor(view.context, R.color.base_main_color_layer_10))
            .cornerRadius(view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .build()
        // Clearing the text does not search again; a search only runs on the keyboard's search
        // action.
        binding.closeIv.setOnClickListener { binding.userSearchEt.setText("") }
        binding.userSearchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                chatUsersPresenter.searchByName(binding.userSearchEt.text.toString())
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputManager.isActive) {
                    inputManager.hideSoftInputFromWindow(binding.userSearchEt.windowToken, 0)
                }
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        binding.userSearchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.closeIv.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        val height: Int
        val router = chatUsersPresenter.router
        // In LiveEE mode the dialog takes the screen height minus the main video height (for
        // example 2000 px - 600 px = 1400 px), so it sits below the video; otherwise it is a fixed
        // 228 dp.
        height = if (router.isLiveEE) {
            // Throws if the fragment is not attached to a context when the window is set up.
            val context = context!!
            val screenHeight = DisplayUtils.getScreenHeightPixels(context)
            screenHeight - context.resources.getDimensionPixelSize(R.dimen.bjy_base_ee_main_video_height)
        } else {
            228.dp
        }
        windowParams.height = height
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYBaseSendMsgDialogAnim
    }

    override fun setPresenter(presenter: ChatUsersContract.Presenter?) {
        super.setBasePresenter(presenter)
    }

    /**
     * Redraws the whole list after each page load or search result.
     */
    override fun notifyDataChanged() {
        chatUserAdapter.notifyDataSetChanged()
    }

    /**
     * These private-chat callbacks of the contract are not used by this dialog.
     */
    override fun privateChatUserChanged(isEmpty: Boolean) = Unit
    override fun showPrivateChatLabel(name: String?) = Unit
}
