/*
 * Shows a list of video key frames (time, description, rounded thumbnail) and highlights the entry
 * whose time is the latest one not after the playback offset. setData turns each "h:m:s" time into
 * seconds and keeps a seconds-to-position map, which update walks on each new offset to move the
 * highlight and scroll to it. Long descriptions are cut to about two lines after the text has been
 * laid out, and a tap toggles them to full length. A tap on a row hands its entry to the optional
 * action.
 */
package com.baijiayun.videoplayer.ui.widget.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbPlayerItemKeyFrameBinding

class KeyFrameAdapter(
    private val context: Context,
    private var currentOffset: Int,
    private val action: ((item: KeyFrameModel.KeyFrameInfo) -> Unit)? = null
) : BaseAdapter<KeyFrameAdapter.KeyFrameViewHolder>() {

    private var recycler: RecyclerView? = null
    // time offset in seconds -> item position
    private val map = linkedMapOf<Int, Int>()
    /**
     * Row currently drawn as selected, or -1 when none is.
     */
    private var lastPosition: Int = -1

    /**
     * Shared by all rows and overwritten by each long row's layout pass, so a row's click toggle
     * keeps its own copy.
     */
    private var firstLineCount = 6

    /**
     * Every entry is cast to KeyFrameModel.KeyFrameInfo, so any other KeyFrameBean subtype throws
     * ClassCastException here.
     */
    override fun setData(data: List<KeyFrameBean>) {
        list = data
        convertOffset2PositionMap()
        notifyDataSetChanged()
    }

    private fun convertOffset2PositionMap() {
        map.clear()
        for (i in list.indices) {
            (list[i] as KeyFrameModel.KeyFrameInfo).let {
                // Two entries with the same second keep the later index. The highlight ends on the
                // last entry in list order whose time is at or before currentOffset.
                map[timeToSecond(it.timeOffset)] = i
                if (timeToSecond(it.timeOffset) <= currentOffset) {
                    lastPosition = i
                }
            }
        }
    }

    /**
     * Expects exactly "h:m:s" numbers, e.g. "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer fields
     * or non-digits throw.
     */
    private fun timeToSecond(time:String):Int{
        val list = time.split(":")
        return list[0].toInt() * 3600 +
                list[1].toInt() * 60 +
                list[2].toInt()
    }

    private fun findRangePosition(): Int {
        var lastPosition = -1
        // Keys are walked in insertion order and the loop stops at the first one past
        // currentOffset, so this relies on times ascending. With keys 0, 30 and 90 and offset 45,
        // it returns the index stored for 30. An offset below the first key gives -1.
        for (offset in map.keys) {
            if (offset > currentOffset) {
                break
            }
            lastPosition = map[offset]!!
        }
        return lastPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyFrameViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_key_frame, parent, false)
        return KeyFrameViewHolder(BjyPbPlayerItemKeyFrameBinding.bind(view))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: KeyFrameViewHolder, position: Int) {
        (list[position] as KeyFrameModel.KeyFrameInfo).let { keyFrameInfo ->
            holder.binding.apply {
                root.isSelected = lastPosition == position
                keyframeTimeTv.text = keyFrameInfo.timeOffset
                keyFrameNameTv.text = keyFrameInfo.description
                // Posted so it runs after the TextView has a layout and lineCount is known.
                keyFrameNameTv.post {
                    val layout = keyFrameNameTv.layout
                    layout?.let {
                        if (layout.lineCount > 2) {
                            firstLineCount = layout.getLineEnd(0) - layout.getLineStart(0)
                            if (firstLineCount > keyFrameInfo.description.length) {
                                firstLineCount = keyFrameInfo.description.length
                            }
                            // collapsed text keeps roughly two lines
                            keyFrameNameTv.text = keyFrameInfo.description.substring(0, firstLineCount * 2 - 1)
                            openName.visibility = View.VISIBLE
                            openName.rotation = -90f
                            openName.isSelected = false
                            val collapsedCount = firstLineCount
                            // Uses the tapped row's own collapsedCount, not the shared
                            // firstLineCount, which a later row may have changed.
                            // openName.isSelected records whether the text is expanded.
                            keyFrameNameTv.setOnClickListener {
                                if (openName.isSelected) {
                                    keyFrameNameTv.text = keyFrameInfo.description.substring(0, collapsedCount * 2 - 1)
                                    openName.rotation = -90f
                                    openName.isSelected = false
                                } else {
                                    keyFrameNameTv.text = keyFrameInfo.description.substring(0, keyFrameInfo.description.length)
                                    openName.rotation = 90f
                                    openName.isSelected = true
                                }
                            }

                        } else {
                            // A recycled holder may still carry another row's toggle listener and
                            // visible arrow, so both are cleared for short text.
                            keyFrameNameTv.setOnClickListener(null)
                            keyFrameNameTv.isClickable = false
                            openName.visibility = View.GONE
                        }
                    }
                }
                Glide.with(context)
                    .load(keyFrameInfo.imageUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(4.dp)))
                    .into(keyFrameImageIv)

                root.setOnClickListener {
                    action?.invoke(keyFrameInfo)
                }
            }
        }
    }

    override fun update(offset: Int) {
        currentOffset = offset
        val position = findRangePosition()
        // Refreshes both the old and new rows so the selected background moves, then scrolls only
        // if bindRecycler was called.
        if (position != lastPosition) {
            notifyItemChanged(lastPosition)
            lastPosition = position
            notifyItemChanged(position)

            recycler?.layoutManager?.scrollToPosition(lastPosition)
        }
    }

    fun bindRecycler(recyclerView: RecyclerView) {
        recycler = recyclerView
    }

    class KeyFrameViewHolder(val binding: BjyPbPlayerItemKeyFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The selected drawable shows whenever onBindViewHolder sets root.isSelected for the
            // highlighted position.
            binding.root.background = StateListDrawableBuilder()
                .normal(
                    DrawableBuilder().solidColor(Color.parseColor("#1AC7D0E6"))
                        .cornerRadius(4.dp).build()
                )
                .selected(
                    DrawableBuilder().solidColor(Color.parseColor("#FF1E5EFF"))
                        .cornerRadius(4.dp).build()
                ).build()
        }
    }

}
