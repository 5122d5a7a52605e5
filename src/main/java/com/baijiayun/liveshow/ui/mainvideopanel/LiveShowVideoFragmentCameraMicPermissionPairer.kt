/*
 * Maps each incoming Boolean to a one-item Observable of Pair(cameraPermitted, input), so it can
 * serve as a flatMap mapper.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class LiveShowVideoFragmentCameraMicPermissionPairer(private val cameraPermitted: Boolean) : (Boolean) -> ObservableSource<out Pair<Boolean, Boolean>> {
    override fun invoke(it: Boolean): ObservableSource<out Pair<Boolean, Boolean>> {
        return Observable.just(cameraPermitted to it)
    }
}
