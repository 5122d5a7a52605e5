/*
 * Login request with room, user, role and token, plus extra parameters that default to a new
 * BLiveExtraParams.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class LoginReq(
    val roomId: String,
    val userId: String,
    val role: Int,
    val token: String,
    var extra: BLiveDef.BLiveExtraParams = BLiveDef.BLiveExtraParams()
)
