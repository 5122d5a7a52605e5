/*
 * Shows a dialog with a four-column grid of CommonModel entries taken from the fragment arguments.
 * Tapping an entry reports its type to commonClickListener, then dismisses the dialog. In portrait
 * the dialog slides up from the bottom at full width; otherwise it sits on the right at half the
 * screen width and full height. The list held in commonChannels feeds both the adapter and the
 * click handler, so setNewData swaps that list and refreshes a single row.
 */
package com.baijiayun.liveuiee.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport
import com.baijiayun.liveuiee.R

class LiveEECommonDialog : BaseDialogFragment() {

    /**
     * Null until init reads the arguments; getItemCount and the click handler use !! on it, so
     * arguments lacking this entry throw once the grid is laid out or tapped.
     */
    private var commonChannels: ArrayList<CommonModel>? = null
    /**
     * Being an inner class, the adapter reads commonChannels on every bind, so a list replaced
     * later is seen without a new adapter.
     */
    private val adapter: CommonAdapter by lazy {
        CommonAdapter()
    }
    private lateinit var recyclerView: RecyclerView
    var commonClickListener: CommonClickListener? = null

    override fun getLayoutId(): Int = R.layout.bjy_ee_dialog_common

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar().contentBackgroundColor(ContextCompat.getColor(requireContext(), com.baijiayun.liveuibase.R.color.base_transparent))
        contentView.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context, activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        // This is an unchecked cast; newInstance is the path that stores an ArrayList under this
        // key.
        commonChannels = requireArguments().getSerializable(Companion.COMMON_CHANNELS) as ArrayList<CommonModel>?
        val windowTitle = arguments?.getString(Companion.WINDOW_TITLE) ?: ""
        val tvWindowTitle = contentView.findViewById<TextView>(R.id.tv_window_title)
        tvWindowTitle.text = windowTitle

        recyclerView = contentView.findViewById<View>(R.id.common_recycler) as RecyclerView
        val gl = GridLayoutManager(activity, 4)
        recyclerView.layoutManager = gl
        recyclerView.adapter = adapter
        // The position indexes commonChannels directly. An entry whose type is null only dismisses
        // the dialog and does not call the listener.
        LPRecyclerItemClickSupport.addTo(recyclerView).setOnItemClickListener { _, position, _ ->
            val type = commonChannels!![position].type

            if (type != null) {
                commonClickListener?.onCommonClick(type)
            }
            dismissAllowingStateLoss()
        }
        contentView.findViewById<ImageView>(R.id.window_exit)
                .setOnClickListener {
                    dismissAllowingStateLoss()
                }
    }

    /**
     * Only exactly SCREEN_ORIENTATION_PORTRAIT gets the bottom sheet; any other orientation, or no
     * activity, gets the side panel.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        windowParams?.apply {
            if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.BJYEELiveBaseDialogAnimBottomToTop
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                gravity = Gravity.RIGHT
                windowAnimations = R.style.BJYEELiveBaseDialogAnimRightToLeft
                // Half the screen width in pixels: for example, a 1920px-wide screen gives a 960px
                // panel.
                width = DisplayUtils.getScreenWidthPixels(requireContext()) / 2
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    companion object {

        private const val COMMON_CHANNELS = "COMMON_CHANNELS"

        private const val WINDOW_TITLE = "WINDOW_TITLE"

        /**
         * Stores the list and title as fragment arguments, which Android restores when it
         * recreates the dialog.
         */
        @JvmStatic
        fun newInstance(commonChannels: ArrayList<CommonModel>, windowTitle: String): LiveEECommonDialog {
            val commonDialog = LiveEECommonDialog()

            val bundle = Bundle()
            bundle.putSerializable(COMMON_CHANNELS, commonChannels)
            bundle.putString(WINDOW_TITLE, windowTitle)
            commonDialog.arguments = bundle

            return commonDialog
        }
    }

    /**
     * Only the row at index is notified, so the new list should keep the old size and differ only
     * at that position.
     */
    fun setNewData(menuList: ArrayList<CommonModel>, index: Int) {
        commonChannels = menuList
        adapter.notifyItemChanged(index)
    }

    interface CommonClickListener {
        fun onCommonClick(type: Int)
    }


    inner class CommonAdapter : RecyclerView.Adapter<CommonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.bjy_ee_item_common, parent, false)
            return CommonViewHolder(inflate)
        }

        /**
         * Nothing is bound while commonChannels is null.
         */
        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            commonChannels?.let {
                val commonModel = it[position]

                commonModel.iconRes?.let { iconRes -> holder.ivCommonIcon.setImageResource(iconRes) }
                holder.tvCommonTitle.text = commonModel.title
                holder.tvCommonCorner.visibility = if (commonModel.hasCorner) View.VISIBLE else View.GONE
                // The corner text is written only for visible corners; a hidden corner keeps
                // whatever text it had.
                if (commonModel.hasCorner) {
                    holder.tvCommonCorner.text = commonModel.cornerText
                }

            }

        }

        override fun getItemCount(): Int {
            return commonChannels!!.size
        }

    }

    /**
     * Each lookup uses !!, so the item layout must contain all three ids or creating a holder
     * throws a NullPointerException.
     */
    inner class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCommonIcon = itemView.findViewById<ImageView>(R.id.item_common_icon)!!
        val tvCommonTitle = itemView.findViewById<TextView>(R.id.item_common_title)!!
        val tvCommonCorner = itemView.findViewById<TextView>(R.id.item_common_corner)!!
    }

}
