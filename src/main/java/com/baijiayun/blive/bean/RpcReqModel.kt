/*
 * JSON-RPC 2.0 request envelope with id, method name and typed params; jsonrpc stays fixed.
 */
package com.baijiayun.blive.bean

class RpcReqModel<T> {
    var id: Long = 0
    var params: T? = null
    val jsonrpc: String = "2.0"
    var method: String = ""
}
