/*
 * Builds an observer for full-screen switch events that adjusts how a remote item's surfaces
 * stack. Each invocation creates a fresh Observer bound to one RemoteItem. It returns early unless
 * the room is LiveEE, this item is not full screen, and the switched Switchable is a different
 * item.
 */
package com.baijiayun.liveuibase.speaklist.item

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class RemoteItemSwitch2FullScreenObserverFactory internal constructor(
        private val routerViewModel: RouterViewModel,
        private val item: RemoteItem
) : () -> Observer<Pair<Boolean, Switchable?>> {
    override fun invoke() = Observer<Pair<Boolean, Switchable?>> {
        if (it == null) return@Observer
        if (!routerViewModel.isLiveEE()) return@Observer
        if (item.isInFullScreen()) return@Observer
        if (it.second == item) return@Observer
        if (it.first) {
            // Another view went full screen, so the video view leaves the media-overlay layer.
            item.videoView?.setZOrderMediaOverlay(false)
        } else {
            // The switch was undone, so the item's own isMediaOverlay setting is applied again.
            item.setZOrderMediaOverlay(item.isMediaOverlay)
        }
    }
}
