/*
 * Shows key-frame marks as rows with a description and a time text, highlights one selected row
 * and reports taps to a listener. onBindViewHolder styles each row from the model's isSelected
 * flag, so the highlight lives in the data. updateSelectedItem moves that flag from the row held
 * in lastIndex to the new row and then redraws. The thumbnail and placeholder views of the shared
 * row layout are always hidden here.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.videoplayer.ui.R

internal class MarkAdapter : RecyclerView.Adapter<MarkAdapter.PPTListViewHolder> {

    private lateinit var context: Context
    private var keyFrameModelList: List<LPKeyFrameModel> = mutableListOf()
    private var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * Index of the row last flagged by updateSelectedItem, or -1 until its first call.
     */
    private var lastIndex = -1

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, roomOutlineBeanList: List<LPKeyFrameModel>) {
        this.context = context
        this.keyFrameModelList = roomOutlineBeanList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTListViewHolder {
        return PPTListViewHolder(
            LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PPTListViewHolder, position: Int) {
        holder.tvPageText.text = keyFrameModelList[position].desc
        holder.tvPageTime.text = keyFrameModelList[position].timeOffset
        if (keyFrameModelList[position].isSelected) {
            holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected)
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal)
        }
        // Colours and visibilities are set on every bind so a recycled holder never keeps a
        // previous row's state.
        holder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
        holder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))
        holder.ivPage.tag = keyFrameModelList[position].hashCode()
        holder.placeHolder.visibility = View.GONE
        holder.ivPage.visibility = View.GONE
        // The listener receives the tapped view and the position captured at this bind.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(it, position)
        }
    }

    override fun getItemCount(): Int {
        return keyFrameModelList.size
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

    /**
     * selectedIndex must be a valid index into the list. For example, with lastIndex 3, selecting
     * 7 flags row 7, clears row 3, stores 7 and redraws the whole list. Selecting 7 again does
     * nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(selectedIndex: Int) {
        if (lastIndex != selectedIndex) {
            keyFrameModelList[selectedIndex].isSelected = true
            if (lastIndex != -1) {
                keyFrameModelList[lastIndex].isSelected = false
            }
            lastIndex = selectedIndex
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }
}
