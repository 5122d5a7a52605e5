/*
 * Stream addresses for one resolution in RTMP, FLV and M3U8 form, with optional DNS entries.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class StreamCDNInfo(
    val resolution: BLiveDef.BLiveResolution,
    val rtmpUrl: String,
    val flvUrl: String,
    val m3u8Url: String,
    val httpDnsUrl: List<DNSInfo>? = null,
)
