/*
 * Shows an outline of document title rows and page rows, choosing the row kind from each bean's
 * type. A page row shows text and a formatted time offset. Its background follows the bean's
 * isSelected flag, and an optional page image is loaded with Glide while a placeholder covers the
 * image slot. updateSelectedItem moves the selection by clearing the row held in lastIndex.
 * setNewData swaps the whole list and re-reads lastIndex from it.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.util.VideoPlayerUtils

internal class PPTListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private lateinit var context: Context
    /**
     * Public and replaceable, but only setNewData also keeps lastIndex in step with the flags.
     */
    var roomOutlineBeanList: List<RoomOutlineBean> = mutableListOf()
    private var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * Index of the currently flagged page row, or -1 when none is known.
     */
    private var lastIndex = -1

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, roomOutlineBeanList: List<RoomOutlineBean>) {
        this.context = context
        this.roomOutlineBeanList = roomOutlineBeanList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 from getItemViewType gets the title layout; any other value gets the page layout.
        return if (viewType == 0) {
            PPTTextViewHolder(
                LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false)
            )
        } else {
            PPTListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PPTTextViewHolder) {
            holder.tvPPTName.text = roomOutlineBeanList[position].docName
        } else if (holder is PPTListViewHolder) {
            holder.tvPageText.text = roomOutlineBeanList[position].text
            holder.tvPageTime.text = VideoPlayerUtils.formatDurationMs(roomOutlineBeanList[position].offsetTimeStampMs)
            if (roomOutlineBeanList[position].isSelected) {
                holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected)
            } else {
                holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal)
            }
            holder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
            holder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))
            // The bean's hash code tags the image view so the asynchronous load below can check
            // whether this holder still shows the same bean.
            holder.ivPage.tag = roomOutlineBeanList[position].hashCode()
            // The placeholder is shown and the image hidden until the load completes, so a
            // recycled holder does not keep showing another page's bitmap.
            holder.placeHolder.visibility = View.VISIBLE
            holder.ivPage.visibility = View.GONE
            if (!TextUtils.isEmpty(roomOutlineBeanList[position].pageUrl)) {
                // thumbnail(0.1f) lets a reduced-size version arrive first, so onResourceReady may
                // run more than once. The corners are rounded by 12 dp.
                Glide.with(context).asBitmap().load(roomOutlineBeanList[position].pageUrl)
                    .thumbnail(0.1f)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dp)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // 列表复用时只给仍对应该条目的视图设置图片
                            if (holder.ivPage.tag == roomOutlineBeanList[position].hashCode()) {
                                holder.placeHolder.visibility = View.GONE
                                holder.ivPage.visibility = View.VISIBLE
                                holder.ivPage.setImageBitmap(resource)
                            }
                        }
                    })
            } else {
                // With no page URL, both the placeholder and the image slot are hidden, leaving
                // only text and time.
                holder.placeHolder.visibility = View.GONE
                holder.ivPage.visibility = View.GONE
            }
            // Only page rows get a click listener, so title rows ignore taps. The position
            // reported is the one captured at this bind.
            holder.itemView.setOnClickListener {
                itemClickListener?.invoke(it, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return roomOutlineBeanList.size
    }

    override fun getItemViewType(position: Int): Int {
        return roomOutlineBeanList[position].type
    }

    inner class PPTListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvPageText: TextView
        lateinit var tvPageTime: TextView
        lateinit var container: RelativeLayout
        lateinit var ivPage: ImageView
        lateinit var placeHolder: LinearLayout

        init {
            tvPageText = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)
            tvPageTime = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time)
            container = itemView.findViewById(R.id.bjplayer_ppt_room_out_line_item_container)
            ivPage = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page)
            placeHolder = itemView.findViewById(R.id.bjplayer_ppt_place_holder)
        }
    }

    inner class PPTTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvPPTName: TextView

        init {
            tvPPTName = itemView.findViewById(R.id.bjplayer_tv_ppt_name)
        }
    }

    /**
     * 设置新数据，刷新大纲页面
     */
    fun setNewData(roomOutlineBeanList: List<RoomOutlineBean>) {
        // The list is replaced and lastIndex is taken from the row already flagged in it, if any.
        this.roomOutlineBeanList = roomOutlineBeanList
        // indexOfFirst gives -1 when no bean is flagged, which matches the initial no-selection
        // value.
        lastIndex = roomOutlineBeanList.indexOfFirst { it.isSelected }
        notifyDataSetChanged()
    }

    /**
     * 刷新大纲item号
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedIndex: Int) {
        // selectedIndex must be a valid index, and only the two affected rows are rebound. For
        // example, with lastIndex 4, selecting 9 flags and rebinds row 9, clears and rebinds row
        // 4, and stores 9. Selecting 9 again changes nothing. If the index points to a title row,
        // its flag is set but the title binding ignores it.
        if (lastIndex != selectedIndex) {
            roomOutlineBeanList[selectedIndex].isSelected = true
            notifyItemChanged(selectedIndex)

            if (lastIndex != -1) {
                roomOutlineBeanList[lastIndex].isSelected = false
                notifyItemChanged(lastIndex)
            }
            lastIndex = selectedIndex
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }
}
