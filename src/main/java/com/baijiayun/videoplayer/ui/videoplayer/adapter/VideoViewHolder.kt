/*
 * Binds one video list row by looking up its title text, cover image and video container once at
 * construction, so adapters reuse these references when rebinding.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.videoplayer.ui.R

class VideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    var titleTv: TextView = itemView.findViewById(R.id.title_tv)
    var prefaceIv: ImageView = itemView.findViewById(R.id.preface_iv)
    var videoContainer: FrameLayout = itemView.findViewById(R.id.video_container)

    /**
     * Toggles only the cover image; the container and title stay as they are.
     */
    fun setCoverVisibility(visibility: Int){
        prefaceIv.visibility = visibility
    }
}
