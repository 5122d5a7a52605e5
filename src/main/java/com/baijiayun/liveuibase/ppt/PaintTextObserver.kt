/*
 * Reacts to non-null text by switching drawing to text-shape mode through the router's
 * actionNavigateToPPTDrawing, marking the word brush tool checked, and handing the text to pptView
 * for editing.
 */
package com.baijiayun.liveuibase.ppt

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData

private class PaintTextObserver(
    private val model: RouterViewModel,
    private val fragment: BasePPTFragment
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Null text leaves everything unchanged.
        text?.let {
            val data = ShapeChangeData(
                BaseUIConstant.SelectSrc.Text,
                LPConstants.PPTEditMode.ShapeMode,
                LPConstants.ShapeType.Text
            )
            // The mode change is posted without asking for a redraw.
            data.setNeedInvalidate(false)
            model.actionNavigateToPPTDrawing.value = data
            fragment.updateToolbarItemCheck(fragment.wordBrushCheckImageView, true)
            fragment.pptView.setEditText(it)
        }
    }
}
