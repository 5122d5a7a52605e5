/*
 * Binds the text outline of a TripartiteScreen to a list, with one row for each entry in
 * txt.content and, optionally, a rounded page image. Selection is kept in the entries' isChecked
 * flags, and index points at the checked entry. A row click and setChecked both clear the old
 * entry, set the new one, refresh both rows and move index. Only a click reports the entry's time
 * through the listener; setChecked follows a playing time given from outside and does not call the
 * listener.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.utils.findIndexWithTimes

internal class PPTOutlineAdapter(private val hasImg: Boolean = false) :
    RecyclerView.Adapter<PPTOutlineAdapter.PPTOutlineViewHolder>() {
    /**
     * Stays null until setData is called; while it is null the list reports zero rows.
     */
    private var tripartiteScreen: TripartiteScreen? = null
    private var listener: ((time: Int) -> Unit)? = null
    /**
     * Position of the entry whose isChecked is true. It starts at 0, which matches the first entry
     * that setData marks.
     */
    private var index = 0

    inner class PPTOutlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentTv = itemView.findViewById<TextView>(R.id.content_tv)
        val playStatusIv = itemView.findViewById<ImageView>(R.id.play_status_iv)
        val playContentIv = itemView.findViewById<ImageView>(R.id.play_content_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTOutlineViewHolder {
        return PPTOutlineViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bjy_pb_item_outline_triple, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PPTOutlineViewHolder, position: Int) {
        val tripartiteScreen = tripartiteScreen ?: return
        val outline = tripartiteScreen.txt.content[position]
        // An entry with empty outline text falls back to a page title formatted with its page
        // number.
        holder.contentTv.text =
            if (TextUtils.isEmpty(outline.outline)) holder.itemView.context.getString(
                R.string.bjy_player_video_ppt_page_title,
                outline.page
            ) else outline.outline
        if (hasImg) {
            holder.playContentIv.visibility = View.VISIBLE
            // The URL is built from the ppt fields and the entry's page. For example, fid 7, sn 2
            // and page 3 give baseUrl/7_2_3.png.
            val pptUrl =
                "${tripartiteScreen.ppt.url.baseUrl}/${tripartiteScreen.ppt.fid}_${tripartiteScreen.ppt.sn}_${outline.page}.png"
            Glide.with(holder.itemView.context)
                .load(pptUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(4.getDp())))
                .into(holder.playContentIv)
        }
        holder.itemView.isSelected = outline.isChecked
        holder.contentTv.isSelected = outline.isChecked
        holder.playStatusIv.isSelected = outline.isChecked
        holder.itemView.setOnClickListener {
            // Clicking the row that is already checked does nothing, so the listener fires only
            // when the selection moves.
            if (index != position) {
                tripartiteScreen.txt.content[index].isChecked = false
                outline.isChecked = true
                notifyItemChanged(index)
                notifyItemChanged(position)
                index = position
                listener?.invoke(outline.time)
            }
        }
    }

    override fun getItemCount(): Int {
        return tripartiteScreen?.txt?.content?.size ?: 0
    }

    fun setData(tripartiteScreen: TripartiteScreen) {
        this.tripartiteScreen = tripartiteScreen
        // The first entry is marked only while index is still 0. A later setData keeps the new
        // entries' isChecked flags as they arrive.
        if (index == 0 && tripartiteScreen.txt.content.isNotEmpty()) {
            tripartiteScreen.txt.content[0].isChecked = true
        }
        notifyDataSetChanged()
    }

    fun setChecked(currentTime: Int) {
        val tripartiteScreen = tripartiteScreen ?: return
        val list = tripartiteScreen.txt?.content
        if (!list.isNullOrEmpty()) {
            // The new position comes from findIndexWithTimes for this time. If it equals index, no
            // row is redrawn.
            val newIndex = findIndexWithTimes(list, currentTime)
            if (newIndex != index) {
                list[index].isChecked = false
                list[newIndex].isChecked = true
                notifyItemChanged(index)
                notifyItemChanged(newIndex)
                index = newIndex
            }
        }
    }

    fun setListener(listener: ((time: Int) -> Unit)?) {
        this.listener = listener
    }
}
