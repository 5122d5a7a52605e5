/*
 * Data class holding a numeric code, a user id and a BLiveRoleType role, compared by value.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef.BLiveRoleType

data class User(
    val code: Int,
    val userId: String,
    val roleType: BLiveRoleType,
)
