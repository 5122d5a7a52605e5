/*
 * A Glide target that shows a loaded GIF in a chat image view. When the resource is ready, it
 * first checks that the view still belongs to the same list position. It then scales the GIF's
 * size to fit within 100dp by 50dp, resizes the view's layout params to match, sets the drawable
 * and starts playback.
 */
package com.baijiayun.liveshow.ui.chat

import android.widget.ImageView

import com.baijiayun.bjyutils.kt.getDp
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil

class LiveShowChatFragmentLoadGifTarget(
    private val position: Int,
    private val imageView: ImageView,
    private val fragment: LiveShowChatFragment
) : SimpleTarget<GifDrawable>() {
    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?
    ) {
        // Skip results for an image view that has since been bound to another position
        if (position != imageView.getTag(fragment.tagKey) as Int) {
            return
        }
        val intArray = intArrayOf(resource.minimumWidth, resource.minimumHeight)
        // Width and height are read back from this same array after the call, so its two slots
        // carry the scaled size.
        ChatImageUtil.calculateImageSize(intArray, 100.getDp(), 50.getDp())
        val lp = imageView.layoutParams
        lp.width = intArray[0]
        lp.height = intArray[1]
        imageView.layoutParams = lp
        imageView.setImageDrawable(resource)
        resource.start()
    }
}
