/*
 * Returns a new ItemPositionHelper on every call and keeps no state of its own.
 */
package com.baijiayun.liveuibase.panel

import com.baijiayun.liveuibase.speaklist.ItemPositionHelper

private object ItemPositionHelperFactory : () -> ItemPositionHelper {

    override fun invoke(): ItemPositionHelper = ItemPositionHelper()
}
