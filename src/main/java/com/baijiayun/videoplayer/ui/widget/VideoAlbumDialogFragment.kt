/*
 * Shows the album entries passed to the constructor in a dimmed side or bottom panel and
 * highlights the entry at currentIndex. init titles the panel according to isVideoPlay, styles it
 * and attaches the inner AlbumAdapter, which reads the fragment's list and currentIndex directly.
 * The selection changes in two ways: updateList sets it from outside and rebinds every row, while
 * a tap on a row sets it, rebinds the old and new rows and reports the new position to the
 * listener. Entries with isExpired == 1 are shown darkened and cannot be selected.
 */
package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.ui.R

/**
 * 视频播放页面中的目录
 */

class VideoAlbumDialogFragment(private val list: List<AlbumInfoModel>, private val isVideoPlay: Boolean) : BaseDialogFragment() {

    /**
     * Built on first access; as an inner class it reads list and currentIndex from this fragment
     * on every bind.
     */
    private val adapter by lazy { AlbumAdapter(contextReference) }
    private var onAlbumItemClickListener: OnAlbumItemClickListener? = null
    /**
     * The value -1 matches no position, so no row is highlighted until updateList or a tap sets
     * it.
     */
    private var currentIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_video_album_dialog
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        title(if (isVideoPlay) getString(R.string.bjy_pb_menu) else getString(R.string.bjy_pb_video_list))
        setTitleTextColor(ContextCompat.getColor(contextReference, R.color.base_theme_window_main_text_color_dark))
        showCross()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.pb_window_color))
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.album_recycler)
        recyclerView.layoutManager = LinearLayoutManager(contextReference, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    fun setOnAlbumItemClickListener(onAlbumItemClickListener: OnAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener
    }

    fun updateList(currentIndex: Int) {
        this.currentIndex = currentIndex
        // Rebinds every row, so both the previously highlighted row and the new one are redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.dimAmount = 0.5f
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        if (hasWindowAnim()) {
            windowParams.windowAnimations = com.baijiayun.livebase.R.style.LiveBaseDialogAnim
        }
        // Sizes use the longer screen side in both orientations; on a 1080x2340 screen max is
        // 2340, giving a full-width panel 1170 px tall in portrait and a full-height panel 936 px
        // wide in landscape, anchored to the bottom end corner.
        val max = Math.max(DisplayUtils.getScreenHeightPixels(contextReference), DisplayUtils.getScreenWidthPixels(contextReference))
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = (max / 2.0f).toInt()
        } else {
            windowParams.width = (max * 0.4f).toInt()
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
    }

    inner class AlbumAdapter(private val context: Context) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {

        inner class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val albumIv = itemView.findViewById<ImageView>(R.id.album_item_iv)
            val albumTv = itemView.findViewById<TextView>(R.id.album_item_tv)
            val albumIconIv = itemView.findViewById<ImageView>((R.id.album_selected_icon_iv))

            init {
                // Gives each cover a rounded 4 dp background once per holder.
                val drawable = DrawableBuilder().cornerRadius(4.getDp).build()
                albumIv.background = drawable
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
            return AlbumHolder(LayoutInflater.from(context).inflate(R.layout.bjy_item_video_album_recycler, parent, false))
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val model = list[position]
            holder.apply {
                albumTv.text = model.name
                model.prefaceUrl?.let {
                    Glide.with(context).load(it).into(albumIv)
                }
                val cm = ColorMatrix()
                if (model.isExpired == 1) {
                    // Scales red, green and blue by 0.4 and keeps alpha, darkening expired covers
                    // to 40% brightness; the identity reset for other rows is needed because
                    // holders are recycled and may still carry the dark filter.
                    cm.set(floatArrayOf(0.4f, 0f, 0f, 0f, 0f,
                            0f, 0.4f, 0f, 0f, 0f,
                            0f, 0f, 0.4f, 0f, 0f,
                            0f, 0f, 0f, 1f, 0f))
                } else {
                    cm.reset()
                }
                val filter = ColorMatrixColorFilter(cm)
                albumIv.colorFilter = filter


                if (position == currentIndex) {
                    albumTv.setTextColor(ContextCompat.getColor(context, R.color.live_blue))
                    albumIconIv.visibility = View.VISIBLE
                } else {
                    albumTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    albumIconIv.visibility = View.GONE
                }

                itemView.setOnClickListener {
                    // The listener keeps the position from bind time; tapping the already
                    // highlighted row does nothing, and an expired row only shows a toast.
                    if (position == currentIndex) {
                        return@setOnClickListener
                    }
                    if (model.isExpired == 1) {
                        Toast.makeText(it.context, it.context.getString(R.string.bjy_pb_is_expired), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // For example, moving the selection from 2 to 5 rebinds rows 2 and 5 and
                    // passes 5 to the listener.
                    val lastIndex = currentIndex
                    currentIndex = holder.absoluteAdapterPosition
                    this@AlbumAdapter.notifyItemChanged(lastIndex)
                    this@AlbumAdapter.notifyItemChanged(currentIndex)
                    onAlbumItemClickListener?.onAlbumItemClick(currentIndex)
                }
            }

        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    /**
     * Receives the adapter position of a row the user tapped; updateList does not call it.
     */
    interface OnAlbumItemClickListener {
        fun onAlbumItemClick(position: Int)
    }
}
