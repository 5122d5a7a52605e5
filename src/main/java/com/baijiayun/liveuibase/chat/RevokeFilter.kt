/*
 * Keeps a revoke event only when at least one of messageId, ids or userNumbers is non-null.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageRevoke

object RevokeFilter:(LPMessageRevoke)->Boolean{
    override fun invoke(it: LPMessageRevoke): Boolean {
        return it.messageId != null || it.ids != null || it.userNumbers != null
    }
}
