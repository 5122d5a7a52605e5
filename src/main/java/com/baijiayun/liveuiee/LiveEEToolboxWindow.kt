/*
 * Builds a titled window whose body is a ToolboxWindow's content view, centered with a 20dp bottom
 * margin and sized by orientation and screen width. A rounded background in the theme's window
 * color is then applied to the whole window view. Closing the window is passed on to an optional
 * WindowCloseListener, and item clicks are handed straight to the inner ToolboxWindow.
 */
package com.baijiayun.liveuiee

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup.LayoutParams
import android.widget.RelativeLayout
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.base.BaseTitleWindow
import com.baijiayun.liveuibase.toolbox.ToolboxWindow

class LiveEEToolboxWindow(context: Context) : BaseTitleWindow(context) {
    private lateinit var toolboxWindow: ToolboxWindow
    private var windowCloseListener: WindowCloseListener? = null

    init {
        setTitle(context.getString(R.string.bjy_ee_toolbox))
    }

    override fun onCreateContentView(context: Context?) {
        val layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = 20.dp
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        // Only an Activity whose requested orientation is exactly SCREEN_ORIENTATION_LANDSCAPE
        // counts as landscape; any other value, or a non-Activity context, takes the portrait
        // path.
        val isLandscape = context is Activity && context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        toolboxWindow = if (isLandscape) {
            layoutParams.height = LayoutParams.MATCH_PARENT
            // Screens narrower than 700dp get the 264dp panel: a 640dp-wide screen takes this
            // branch, while a 720dp one gets the 350dp panel.
            if (DisplayUtils.getScreenWidthPixels(context!!) < 700.dp) {
                layoutParams.width = 264.dp
                ToolboxWindow(context, 264, 3, true)
            } else {
                layoutParams.width = 350.dp
                ToolboxWindow(context, 350, 4, true)
            }
        } else {
            // In portrait, zeros are passed and the layout params keep the WRAP_CONTENT width and
            // height set above.
            ToolboxWindow(context!!, 0, 0, true)
        }

        toolboxWindow.setTouchable(false)
        allowTouch = false
        clContentContainer.addView(toolboxWindow.contentView, layoutParams)

        val drawableBuilder = DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
        // Landscape and portrait round different pairs of corners with a 12dp radius, leaving the
        // other two square.
        if (isLandscape) {
            drawableBuilder.cornerRadii(12f.dp.toInt(), 0, 0, 12f.dp.toInt())
        } else {
            drawableBuilder.cornerRadii(12f.dp.toInt(), 12f.dp.toInt(), 0, 0)
        }
        view.background = drawableBuilder.build()
    }

    /**
     * Does nothing when no listener has been set.
     */
    override fun onCloseWindow() {
        if (windowCloseListener != null) {
            windowCloseListener?.onCloseWindow()
        }
    }

    /**
     * toolboxWindow is lateinit and assigned only in onCreateContentView, so calling this earlier
     * throws UninitializedPropertyAccessException.
     */
    fun setClickListener(clickListener: ToolboxWindow.OnClickListener) {
        toolboxWindow.setClickListener(clickListener)
    }

    fun setWindowCloseListener(listener: WindowCloseListener) {
        this.windowCloseListener = listener
    }

    interface WindowCloseListener {
        fun onCloseWindow()
    }
}
