/*
 * Watches key-value broadcasts for custom webpage commands and turns them into router requests to
 * open a page at a given URL or to close it.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPKVModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.google.gson.JsonObject

class LiveRoomViewModelCustomWebpageObserver(
        private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPKVModel>() {
    override fun onNext(t: LPKVModel) {
        // Only the custom_webpage key with a JSON object value is handled, and any action string
        // other than the two below is ignored.
        if ("custom_webpage" == t.key && t.value is JsonObject) {
            val jsonObject = t.value as JsonObject
            val asString = jsonObject.get("action").asString
            if ("student_open_webpage" == asString) {
                liveRoomViewModel.routerViewModel.actionShowWebpage.value = jsonObject.get("url").asString
            } else if ("student_close_webpage" == asString) {
                liveRoomViewModel.routerViewModel.actionCloseWebpage.value = ""
            }
        }
    }
}
