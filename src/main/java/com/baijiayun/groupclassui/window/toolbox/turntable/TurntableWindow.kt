/*
 * Shows a turntable in a window and lets the caller spin it, either to a face chosen here at
 * random or to a face given from outside. onCreateView builds the turntable and close button,
 * colors them from the theme and wires the close button to the callback set through
 * setCloseListener, so these views exist only after the window has created its view. teacherTurn
 * and studentTurn both leave a spin that is already running alone. onDestroy releases the
 * turntable.
 */
package com.baijiayun.groupclassui.window.toolbox.turntable

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.groupclassui.R
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.widgets.TurntableView

/**
 * 转盘窗口，这里设置背景色、扇区颜色以及中心底色
 */
class TurntableWindow(context: Context) : BaseWindow(context) {

    private var turntable: TurntableView? = null
    private var closeBtn: LinearLayout? = null
    /**
     * Set through setCloseListener; while it is null, tapping close does nothing.
     */
    private var onClose: (() -> Unit)? = null
    /**
     * Holds the face of the most recent spin started by teacherTurn, so a call made mid-spin can
     * report it; it stays 0 until the first such spin.
     */
    private var lastFace = 0

    override fun onCreateView(context: Context?): View {
        val rootView = View.inflate(context, R.layout.bjy_group_layout_turntable_window, null)
        turntable = rootView.findViewById(R.id.bjy_group_turntable_view)
        closeBtn = rootView.findViewById(R.id.bjy_group_turntable_close)
        turntable?.apply {
            setBackgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,R.attr.base_theme_window_bg_color))
            setSectorColor(ThemeDataUtil.getColorFromThemeConfigByAttrIdWithAlpha(context,R.attr.base_theme_bottom_menu_text_color,0.2f))
            setCenterBottomColor(ThemeDataUtil.getColorFromThemeConfigByAttrIdWithAlpha(context,R.attr.base_theme_bottom_menu_text_color,0.2f))

        }
        closeBtn?.apply {
            background = DrawableBuilder().shape(1).size(40, 40)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,R.attr.base_theme_window_bg_color))
                .strokeWidth(1).strokeColor(ContextCompat.getColor(context!!,R.color.base_main_color_layer_10)).build()
        }
        closeBtn?.setOnClickListener {
            onClose?.invoke()
        }
        allowTouch = true
        return rootView
    }

    fun teacherTurn():Int{
        // Math.random() * 100 gives 0 to 99, and % 6 maps that to 0 to 5, so lastFace ends up 1 to
        // 6; for example 0.57 gives 57, 57 % 6 = 3, which is face 4.
        val randomNumber = ((Math.random() * 100).toInt()) % 6
        // A spin already running is left alone, and the face it was told to land on is returned
        // again.
        if (turntable?.isTurning != true) {
            lastFace = randomNumber + 1
            turntable?.startTurn(lastFace.toString(), 5)
        }
        return lastFace
    }

    fun studentTurn(select: String) {
        // A face requested while the wheel is still turning is dropped, not queued.
        if (turntable?.isTurning != true) {
            turntable?.startTurn(select, 5)
        }
    }

    fun setClickable(isClickable: Boolean) {
        turntable?.setClickable(isClickable)
    }

    fun setCloseEnable(isEnable: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        closeBtn?.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    fun setCloseListener(close: () -> Unit) {
        onClose = close
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        turntable?.setOnClickListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the turntable after the base window has done its own teardown.
        turntable?.release()
    }

}
