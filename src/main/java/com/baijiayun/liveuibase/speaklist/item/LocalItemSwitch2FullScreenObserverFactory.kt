/*
 * Builds an observer for full-screen switch events that adjusts how the local item's surfaces
 * stack. Each invocation creates a fresh Observer bound to one LocalItem. The observer reacts only
 * in LiveEE rooms, while this item is not itself full screen, and when the switched item is
 * another one.
 */
package com.baijiayun.liveuibase.speaklist.item

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class LocalItemSwitch2FullScreenObserverFactory internal constructor(
        private val routerViewModel: RouterViewModel,
        private val item: LocalItem
) : () -> Observer<Pair<Boolean, Switchable?>> {
    override fun invoke() = Observer<Pair<Boolean, Switchable?>> {
        if (it == null) return@Observer
        if (!routerViewModel.isLiveEE()) return@Observer
        if (item.isInFullScreen()) return@Observer
        if (it.second == item) return@Observer
        if (it.first) {
            // Another view went full screen, so the camera view leaves the media-overlay layer.
            item.cameraView?.setZOrderMediaOverlay(false)
        } else {
            // The switch was undone, so the item's own isMediaOverlay setting is applied again.
            item.setZOrderMediaOverlay(item.isMediaOverlay)
        }
    }
}
