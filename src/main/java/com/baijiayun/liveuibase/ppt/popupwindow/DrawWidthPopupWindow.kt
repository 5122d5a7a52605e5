/*
 * Pen and shape width window whose two overrides write each chosen width and color straight into
 * RouterViewModel's LiveData, so observers of the view model apply them. The showMarker flag goes
 * unchanged to the base window, and tablets use direction mode 1.
 */
package com.baijiayun.liveuibase.ppt.popupwindow

import android.content.Context

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawWidthSettingWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * 画笔和画图的宽度调节弹窗
 */
class DrawWidthPopupWindow(showMarker: Boolean, context: Context,
                           private val routerViewModel: RouterViewModel)
    : BaseDrawWidthSettingWindow(showMarker, context) {

    init {
        if (DisplayUtils.isPad(context)) {
            // vertical layout on tablets
            directionMode = 1
        }
    }

    /**
     * Assigning value posts synchronously, so this must run on the main thread.
     */
    override fun onChangeWidth(widthSelectData: WidthSelectData) {
        routerViewModel.drawWidthChange.value = widthSelectData
    }

    override fun onChangeColor(colorSelectData: ColorSelectData) {
        routerViewModel.drawColorChange.value = colorSelectData
    }
}
