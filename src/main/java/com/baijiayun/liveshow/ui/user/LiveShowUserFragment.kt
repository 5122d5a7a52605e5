/*
 * Shows the live room's online users in a bottom-sheet dialog and loads more of them as the user
 * scrolls. The fragment gets two activity-scoped view models and observes the online user list and
 * the notify list. Each time either list emits, the fragment clears the shared `isLoading` flag
 * and redraws the adapter. The adapter's scroll listener sets that flag and calls `loadMore()`
 * once the last row is visible. While the flag is set, a loading footer row is added to the end of
 * the list. The window is full width, two-thirds of the screen tall, pinned to the bottom and not
 * dimmed.
 */
package com.baijiayun.liveshow.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadUserListBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutItemUserBinding
import com.baijiayun.liveuibase.user.OnlineUserViewModel
import com.baijiayun.liveuibase.utils.ColorUtil
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LiveShowUserFragment : BaseDialogFragment2<BjyShowFragmentPadUserListBinding>() {

    companion object {

        /**
         * The loading type is returned only for the footer row while a page is loading. Every
         * other row uses the user type.
         */
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_LOADING = 1

        /**
         * Attaches an empty arguments Bundle, so the fragment needs no parameters.
         */
        fun newInstance(): LiveShowUserFragment {
            val fragment = LiveShowUserFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private val onlineUserAdapter by lazy {
        OnlineUserAdapter()
    }

    internal val onlineUserViewModel by lazy {
        // `activity!!` throws if the fragment is not attached when this is first read. Because the
        // scope is the activity, other fragments of the same activity share this instance. The
        // factory reads `routerViewModel`, so that model is created first.
        ViewModelProvider(activity!!, BaseViewModelFactory {
            OnlineUserViewModel(routerViewModel.liveRoom)
        })[OnlineUserViewModel::class.java]
    }

    internal val routerViewModel by lazy {
        // The factory runs only when the activity has no RouterViewModel yet. Otherwise the
        // existing one is returned.
        val routerViewModelFunction: (() -> RouterViewModel)? = { RouterViewModel() }
        if (routerViewModelFunction == null) {
            ViewModelProvider(activity!!)[RouterViewModel::class.java]
        } else {
            ViewModelProvider(activity!!, BaseViewModelFactory(routerViewModelFunction))[RouterViewModel::class.java]
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BjyShowFragmentPadUserListBinding {
        return BjyShowFragmentPadUserListBinding.inflate(inflater, container, false)
    }

    // true while the loading footer is shown at the end of the list
    var isLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // New data ends the pending load, which drops the footer and lets the scroll listener
            // ask for the next page. The whole list is redrawn because the item count changes.
            onlineUserViewModel.onlineUserList.observe(this@LiveShowUserFragment) {
                isLoading = false
                onlineUserAdapter.notifyDataSetChanged()
            }

            onlineUserViewModel.notifyUserList.observe(this@LiveShowUserFragment) {
                isLoading = false
                onlineUserAdapter.notifyDataSetChanged()
            }
            // First access to the lazy adapter happens here. Its init block registers a listener
            // on `binding.recyclerView`, so the adapter must not be touched before the binding is
            // inflated.
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
            binding.recyclerView.adapter = onlineUserAdapter
            // Dismisses with state loss allowed, so a click that arrives after state is saved does
            // not throw.
            binding.closeIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then. The background uses the theme's
        // window color with 16 dp rounded top corners.
        dialog?.window?.setBackgroundDrawable(DrawableBuilder()
            .rectangle()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_bg_color))
            .topLeftRadius(16.dp)
            .topRightRadius(16.dp)
            .build())
    }

    override fun generateWindowParams(): WindowManager.LayoutParams? {
        val windowParams = super.generateWindowParams() ?: return null
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
        windowParams.dimAmount = 0f
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Example: with a 2400 px screen height, 2400 × 0.667 = 1600.8, which truncates to 1600
        // px.
        windowParams.height = (DisplayUtils.getScreenHeightPixels(binding.root.context) * 0.667f).toInt()
        windowParams.gravity = Gravity.BOTTOM
        return windowParams
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Footer row shown while the next page is loading.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.item_online_user_progress)
    }

    /**
     * The binding holds the row's `user` variable. The views found here are set by hand in
     * onBindViewHolder.
     */
    class OnlineUserViewHolder(val dataBinding: BjyShowLayoutItemUserBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val roleTextView: TextView = itemView.findViewById(R.id.user_role_tv) //角色
        val speakStateTextView: TextView = itemView.findViewById(R.id.speak_state_tv) //上下麦状态
        val deviceTypeIv: ImageView = itemView.findViewById(R.id.end_type_iv) //终端类型
    }

    // 用户列表
    inner class OnlineUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Stays null until `setOnItemClickListener` is called. Until then, row clicks do nothing.
         */
        private var onItemClickListener: OnItemClickListener? = null
        /**
         * Both values are overwritten on every scroll event. They are only read inside the
         * listener.
         */
        var lastVisibleItem = 0
        var totalItemCount = 0

        init {
            // load the next page when scrolled to the end of the list
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Paging only happens when the layout manager is a LinearLayoutManager.
                    // Otherwise the listener returns early.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    totalItemCount = layoutManager.itemCount
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Example: with 20 items and the last visible index at 19, the check 20 <= 20
                    // passes and a load starts. The `isLoading` guard stops further scroll events
                    // from calling `loadMore()` again until an observer clears the flag.
                    if (!isLoading && totalItemCount <= lastVisibleItem + 1) {
                        isLoading = true
                        onlineUserViewModel.loadMore()
                    }
                }
            })
        }

        override fun getItemViewType(position: Int): Int {
            // While loading, `itemCount` already includes the footer, so its last position is the
            // footer.
            return if (isLoading && position == itemCount - 1) {
                VIEW_TYPE_LOADING
            } else VIEW_TYPE_USER
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_LOADING) {
                val loadview = LayoutInflater.from(context).inflate(R.layout.bjy_item_online_user_loadmore, viewGroup, false)
                LoadingViewHolder(loadview)
            } else {
                val dataBinding = DataBindingUtil.inflate<BjyShowLayoutItemUserBinding>(LayoutInflater.from(this@LiveShowUserFragment.context), R.layout.bjy_show_layout_item_user, viewGroup, false)
                OnlineUserViewHolder(dataBinding, dataBinding.root)
            }
        }

        override fun getItemCount(): Int {
            // Adds one row for the footer only while loading.
            return if (isLoading) onlineUserViewModel.count + 1 else onlineUserViewModel.count
        }

        override fun getItemId(position: Int): Long {
            // The footer gets -1. Users get the hash of their number, so two users whose numbers
            // hash the same share an id.
            return if (isLoading && position == itemCount - 1) {
                -1
            } else {
                getUser(position).number.hashCode().toLong()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer only needs its spinner set to indeterminate. It has no data to bind.
            if (holder is LoadingViewHolder) {
                holder.progressBar.isIndeterminate = true
                return
            }
            if (holder !is OnlineUserViewHolder) {
                return
            }
            //设置事件
            holder.itemView.setOnClickListener {
                // Copied to a local val so the null check smart-casts the mutable property. The
                // position used is the one captured at bind time.
                val onItemClick = onItemClickListener
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.itemView, position)
                }
            }
            // `getUser` never returns null; missing entries come back as a placeholder user.
            val user = getUser(position)
            holder.dataBinding.user = user
            // For the current user, the speak indicator follows whether the local recorder is
            // publishing. For everyone else, it follows the online-user view model's active state.
            if (routerViewModel.liveRoom.currentUser.userId == user.userId) {
                holder.speakStateTextView.visibility =
                    if (routerViewModel.liveRoom.recorder.isPublishing) View.VISIBLE else View.GONE
            } else {
                holder.speakStateTextView.visibility =
                    if (routerViewModel.liveRoom.onlineUserVM.isActiveUser(user)) View.VISIBLE else View.GONE
            }
            //终端类型
            holder.deviceTypeIv.setImageResource(when (user.endType) {
                LPConstants.LPEndType.Android -> R.drawable.bjy_show_ic_end_type_android
                LPConstants.LPEndType.iOS -> R.drawable.bjy_show_ic_end_type_ios
                LPConstants.LPEndType.PC_H5 -> R.drawable.bjy_show_ic_end_type_h5
                else -> R.drawable.bjy_show_ic_end_type_pc
            })
            //角色状态
            if (user.userId == routerViewModel.liveRoom.currentUser.userId) {
                holder.roleTextView.text = getString(R.string.bjy_show_me)
                holder.roleTextView.visibility = View.VISIBLE
                holder.roleTextView.background = DrawableBuilder()
                    .rectangle()
                    .cornerRadius(20.dp)
                    .solidColor(Color.parseColor("#99FF9F00"))
                    .build()
            } else {
                // Teacher and assistant labels use the room's custom label when it is not empty,
                // and the default string otherwise. Any other role hides the label.
                when (user.type) {
                    LPConstants.LPUserType.Teacher -> {
                        holder.roleTextView.visibility = View.VISIBLE
                        holder.roleTextView.text = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeTeacherLabel)) {
                            context?.resources?.getString(R.string.live_teacher)
                        } else {
                            routerViewModel.liveRoom.customizeTeacherLabel
                        }
                        holder.roleTextView.background = DrawableBuilder()
                            .rectangle()
                            .cornerRadius(10.dp)
                            .solidColor(Color.parseColor("#FF53D6F4"))
                            .build()
                    }
                    LPConstants.LPUserType.Assistant -> {
                        // Assistants also get an avatar background color derived from their
                        // number. `ColorUtil` supplies HSV components that `HSVToColor` turns into
                        // a color.
                        val color = ColorUtil.getColor(user.number)
                        holder.dataBinding.userAvatarIv.setCircleBackgroundColor(Color.HSVToColor(color))
                        holder.roleTextView.visibility = View.VISIBLE
                        holder.roleTextView.text = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeAssistantLabel)) {
                            context?.resources?.getString(R.string.live_assistant)
                        } else {
                            routerViewModel.liveRoom.customizeAssistantLabel
                        }
                        holder.roleTextView.background = DrawableBuilder().build()
                        holder.roleTextView.background = DrawableBuilder()
                            .rectangle()
                            .cornerRadius(10.dp)
                            .solidColor(Color.parseColor("#CCFF286C"))
                            .build()
                    }
                    else -> holder.roleTextView.visibility = View.GONE
                }
            }
        }

        /**
         * Falls back to a fresh LPUserModel with userId and number both "0" when the view model
         * has no user at that position. Binding and id lookup therefore never see null.
         */
        private fun getUser(position: Int): IUserModel {
            var user: IUserModel? = onlineUserViewModel.getUser(position)
            if (null == user) {
                user = LPUserModel()
                user.userId = "0"
                user.number = "0"
            }
            return user
        }

        /**
         * Replaces any earlier listener. Clicks bound before this call also use the new one,
         * because the click handler reads the field when tapped.
         */
        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }
    }
}
