package com.baijiayun.liveuiee

internal class LiveEEToolsFragmentInitClosure2x1x1x2(private val fragment: LiveEEToolsFragment) : Function1<Long?, Unit> {
    /**
     * The emitted value is ignored; any emission, including null, dismisses the bonus point popup
     * if it is showing.
     */
    override fun invoke(p1: Long?) {
        fragment.bonusPointPopupWindow?.dismiss()
    }

}
