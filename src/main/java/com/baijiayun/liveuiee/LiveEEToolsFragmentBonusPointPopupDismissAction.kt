/*
 * Closes the fragment's bonus point popup, if there is one, ignoring its Long argument.
 */
package com.baijiayun.liveuiee

internal class LiveEEToolsFragmentBonusPointPopupDismissAction(private val fragment: LiveEEToolsFragment) : Function1<Long?, Unit> {
    override fun invoke(p1: Long?) {
        fragment.bonusPointPopupWindow?.dismiss()
    }

}
