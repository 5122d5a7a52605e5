/*
 * Hands out a new custom web page dialog fragment, built with no arguments, on each invocation.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment

internal object LiveRoomActivityCustomWebPageDialogFragmentFactory : () -> CustomWebPageDialogFragment {
    override fun invoke(): CustomWebPageDialogFragment {
        return CustomWebPageDialogFragment()
    }
}
