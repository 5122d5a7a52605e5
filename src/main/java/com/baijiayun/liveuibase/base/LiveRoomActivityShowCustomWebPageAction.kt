/*
 * Opens a custom web page for a URL after adding room id, user number and user name as query
 * parameters. The dialog's callback is replaced first. If the dialog is already added, it just
 * loads the new URL. Otherwise it puts size, position and URL into arguments and shows it.
 */
package com.baijiayun.liveuibase.base

import android.net.Uri
import android.os.Bundle
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class LiveRoomActivityShowCustomWebPageAction(private val routerViewModel: RouterViewModel, private val activity: LiveRoomActivity) : (String) -> Unit {
    override fun invoke(s: String) {
        // Uri.Builder encodes the values and keeps any existing query, so "a?x=1" becomes
        // "a?x=1&class_id=…&user_number=…&user_name=…".
        var url = Uri.parse(s).buildUpon()
            .appendQueryParameter("class_id", routerViewModel.liveRoom.roomInfo.roomId.toString())
            .appendQueryParameter("user_number", routerViewModel.liveRoom.currentUser.number)
            .appendQueryParameter("user_name", routerViewModel.liveRoom.currentUser.name).toString()
        // The callback is replaced on every call, so the URL reported on close is the latest one.
        activity.customWebPageDialogFragment.setListener(LiveRoomActivityCustomWebPageCallback(url, activity))
        // An added dialog keeps its arguments, so only its URL changes; size and position stay as
        // first shown.
        if (activity.customWebPageDialogFragment.isAdded) {
            activity.customWebPageDialogFragment.loadUrl(url)
        } else {
            val bundle = Bundle()
            // Live EE mode reads the portrait size and position configs, and other modes the
            // default ones; each array must hold at least two values.
            val liveCustomWebpageSizePortrait = if (activity.routerViewModel.isLiveEE) activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSizePortrait else activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSize
            val liveCustomWebpagePositionPortrait = if (activity.routerViewModel.isLiveEE) activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePositionPortrait else activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePosition
            // Index 0 and 1 are read as width and height here, and as x and y below.
            bundle.putFloat("width", liveCustomWebpageSizePortrait[0])
            bundle.putFloat("height", liveCustomWebpageSizePortrait[1])
            bundle.putFloat("x", liveCustomWebpagePositionPortrait[0])
            bundle.putFloat("y", liveCustomWebpagePositionPortrait[1])
            bundle.putString("url", url)
            activity.customWebPageDialogFragment.arguments = bundle
            activity.showDialogFragment(activity.customWebPageDialogFragment)
        }
    }

}
