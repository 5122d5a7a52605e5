/*
 * Menu window for picking a drawing shape that hands every color, width and shape choice from its
 * base menu straight to the matching LiveData field of the shared RouterViewModel, where other
 * components observe it. When the window is built it posts the stored default shape once, and on
 * tablets it sets the base window's direction mode to 1.
 */
package com.baijiayun.liveuibase.ppt.popupwindow

import android.content.Context

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * 画图的菜单
 */
class DrawGraphPopupWindow(context: Context,
                           private val routerViewModel: RouterViewModel)
    : BaseGraphMenuWindow(
        context
) {
    /**
     * Set only by initDefaultDrawable; until then it holds null.
     */
    private var defaultDrawable: OnShapeChangeModel? = null

    init {
        // Runs after the field initializer above, so the value posted to drawGraphChange here is
        // whatever defaultDrawable holds at that moment.
        onChangeShape(defaultDrawable)
        if (DisplayUtils.isPad(context)) {
            // vertical layout on tablets
            directionMode = 1
        }
    }

    override fun onChangeColor(colorSelectData: ColorSelectData?) {
        routerViewModel.drawColorChange.value = colorSelectData
    }

    override fun onChangeWidth(widthSelectData: WidthSelectData) {
        routerViewModel.drawWidthChange.value = widthSelectData
    }

    override fun onChangeShape(onShapeChangeModel: OnShapeChangeModel?) {
        routerViewModel.drawGraphChange.value = onShapeChangeModel
    }

    override fun initDefaultDrawable(initShapeModel: OnShapeChangeModel?) {
        this.defaultDrawable = initShapeModel
    }
}
