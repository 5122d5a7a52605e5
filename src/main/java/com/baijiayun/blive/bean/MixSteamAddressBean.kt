/*
 * Describes a mixed-stream task for a room: pull flag, index, stream list, resolutions and a
 * timeout that defaults to 1.
 */
package com.baijiayun.blive.bean

class MixSteamAddressBean(
    val roomId: String,
    val taskId: String,
    var pull: Boolean = false,
    var index: Int = 0,
    var streamList: MutableList<String>? = null,
    var streamResolutionList: MutableList<StreamResolution>? = null,
    var timeout: Int = 1
)
