/*
 * Routes RemindDialog clicks to the PPT fragment: erase clears all pptView shapes; the checkbox
 * sets isNotRemind.
 */
package com.baijiayun.liveuibase.ppt

private class BrushRemindListener(
    private val fragment: BasePPTFragment
) : RemindDialog.RemindClickListener {

    override fun eraseAll() {
        fragment.pptView.eraseAllShapes()
    }

    override fun check(isCheck: Boolean) {
        fragment.isNotRemind = isCheck
    }
}
