/*
 * Bottom dialog that lists the share platforms of the share listener from `CallbackManager` in a
 * paged horizontal grid with a page indicator. A tapped item's share type is passed back to that
 * listener. `onViewCreated` builds the adapter, picks the page layout by device, and links the
 * scroll helper and indicator to the `RecyclerView`. It registers the indicator's data observer
 * before loading data. When no share listener is set, the list stays empty.
 */
package com.baijiayun.liveshow.ui.toolbox.more.share

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageIndicator
import com.baijiayun.liveshow.ui.view.PageScrollHelper
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.share.LPShareModel

import io.reactivex.disposables.CompositeDisposable

class ShareDialogFragment : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_share

    /**
     * One listener only; a later call replaces it. It runs after the base `onDismiss`.
     */
    private var clickListener: DialogInterface.OnDismissListener? = null
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(
            ContextCompat.getColor(contextReference, R.color.live_half_transparent)
        )
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        clickListener = listener
    }

    /**
     * Created in `onViewCreated`; `onDestroyView` reads it, and an unset `lateinit` would throw
     * there.
     */
    private lateinit var disposables: CompositeDisposable
    private var shareAdapter: ShareAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()
        shareAdapter = ShareAdapter()
        // The layout manager is chosen by device class: tablets get `(1, 8)` and other devices
        // `(1, 4)`.
        if (DisplayUtils.isPad(contextReference)) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                HorizontalPageLayoutManager(1, 8)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                HorizontalPageLayoutManager(1, 4)
        }
        // The same helper instance goes to `setUpRecycleView` and to the indicator, so both work
        // with one scroll helper.
        val helper = PageScrollHelper()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = shareAdapter

        helper.setUpRecycleView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        requireView().findViewById<PageIndicator>(R.id.recyclerViewIndicator)
            .attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView), helper)
        // Registered before `setDatas`, so the indicator is told about the first load through
        // `notifyDataSetChanged`.
        shareAdapter?.registerAdapterDataObserver(
            requireView().findViewById<PageIndicator>(R.id.recyclerViewIndicator).getAdapterDataObserver()
        )
        // Platforms are read once per view; if `shareListener` is null, the adapter keeps its
        // empty list and shows nothing.
        CallbackManager.getInstance().shareListener?.let {
            shareAdapter?.setDatas(it.sharePlatforms)
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Fixed 251dp tall, full width, anchored to the bottom end of the screen.
        windowParams.height = 251.getDp()
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.END or Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the composite created in `onViewCreated`, so each view's disposables end with
        // that view.
        RxUtils.dispose(disposables)
    }

    /**
     * Stays -1 until an item is tapped, then holds the position captured when that item was bound.
     */
    private var selectedPosition = -1
    inner class ShareAdapter : RecyclerView.Adapter<ShareViewHolder>() {
        /**
         * Starts empty, so `getItemCount` returns 0 until `setDatas` is called.
         */
        private var items: List<LPShareModel> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.bjy_show_item_share_dialog, parent, false)
            return ShareViewHolder(inflate)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(viewHolder: ShareViewHolder, position: Int) {
            val model = items[position]
            viewHolder.ivPicture.setImageResource(model.shareIconRes)
            // Text size is set and compound drawables are cleared on every bind, so a recycled
            // holder shows only this item's icon and text.
            viewHolder.tvShareChannel.setTextSize(14f)
            viewHolder.tvShareChannel.text = model.shareIconText
            viewHolder.tvShareChannel.setCompoundDrawables(null, null, null, null)
            viewHolder.itemView.setOnClickListener {
                selectedPosition = position
                // Passes the fragment's context and the model's share type; the dialog itself is
                // not dismissed here.
                CallbackManager.getInstance().shareListener?.onShareClicked(context, model.shareType)
            }
        }

        fun setDatas(items: List<LPShareModel>) {
            // Keeps the given list itself rather than a copy, then rebinds all rows and notifies
            // registered observers, including the indicator.
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up its views once at creation, so `onBindViewHolder` only sets values.
     */
    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPicture: ImageView
        val tvShareChannel: TextView

        init {
            // Looked up as `AppCompatImageView` but stored as `ImageView`, which is all the
            // adapter uses.
            ivPicture = itemView.findViewById<AppCompatImageView>(R.id.ivPicture)
            tvShareChannel = itemView.findViewById(R.id.tvShareChannel)
        }
    }
}
