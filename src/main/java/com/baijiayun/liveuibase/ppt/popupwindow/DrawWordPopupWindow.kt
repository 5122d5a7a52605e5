/*
 * Text tool settings window that sends color and font size picks from its base window to
 * RouterViewModel's drawColorChange and drawTextSizeChange fields, with direction mode 1 on
 * tablets.
 */
package com.baijiayun.liveuibase.ppt.popupwindow

import android.content.Context

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawTextSettingWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData

/**
 * 数字工具弹窗 文字
 */
class DrawWordPopupWindow(context: Context,
                          private val routerViewModel: RouterViewModel)
    : BaseDrawTextSettingWindow(
        context
) {

    init {
        if (DisplayUtils.isPad(context)) {
            // vertical layout on tablets
            directionMode = 1
        }
    }

    override fun onChangeColor(colorSelectData: ColorSelectData?) {
        routerViewModel.drawColorChange.value = colorSelectData
    }

    /**
     * The raw Int from the base window is posted as is, with no scaling or range check.
     */
    override fun onChangeTextSize(textSize: Int) {
        routerViewModel.drawTextSizeChange.value = textSize
    }
}
