/*
 * JSON-RPC 2.0 response envelope; result is filled from the JSON key result or params.
 */
package com.baijiayun.blive.bean

import com.google.gson.annotations.SerializedName

class RpcResModel<T> {
    var id: Int = 0
    @SerializedName(value = "result", alternate = ["params"])
    var result: T? = null
    val jsonrpc: String = "2.0"
}
