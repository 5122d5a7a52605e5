package com.baijiayun.videoplayer.ui.widget.adapter

import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean

/**
 * A list of a video's key-frame entries that follows the playing time: setData gives the
 * entries, update the time (seconds) to mark.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Empty until setData, so the list has no rows before then.
     */
    protected var list: List<KeyFrameBean> = emptyList()

    abstract fun setData(data: List<KeyFrameBean>)

    abstract fun update(offset: Int)
}
