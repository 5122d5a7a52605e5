/*
 * Data class pairing a CDN name with its list of StreamCDNInfo entries, compared by value.
 */
package com.baijiayun.blive.bean

data class StreamResolution(
    val cdnName: String,
    val cdnList: List<StreamCDNInfo>,
)
