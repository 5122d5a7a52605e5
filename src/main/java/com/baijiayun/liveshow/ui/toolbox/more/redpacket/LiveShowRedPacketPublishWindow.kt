/*
 * Restyles the time-selection options of the base red packet publish window. The base class asks
 * for a background, a text colour list and layout params, and these overrides return the show
 * theme's versions. Each call builds new objects, except the layout params, which are changed in
 * place.
 */
package com.baijiayun.liveshow.ui.toolbox.more.redpacket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow

class LiveShowRedPacketPublishWindow(context: Context) : RedPacketPublishWindow(context) {

    /**
     * Both states draw a 1dp stroke with 14dp corners and differ only in stroke colour. At the
     * 28dp height set in `getTimeSelLayoutParams`, a 14dp radius is half the height, so the ends
     * come out fully round.
     */
    override fun getTimeSelBg(): Drawable? {
        return StateListDrawableBuilder()
            .selected(
                DrawableBuilder()
                    .strokeColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bjy_base_show_selected_color
                        )
                    )
                    .strokeWidth(1.getDp())
                    .cornerRadius(14.getDp().toFloat())
                    .build()
            )
            .normal(
                DrawableBuilder()
                    .cornerRadius(14.getDp().toFloat())
                    .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                    .strokeWidth(1.getDp()).build()
            )
            .build()
    }

    override fun getTimeSelTextBg(): ColorStateList {
        // Which colour goes with the selected and unselected states is decided inside
        // `ThemeDataUtil`.
        val timerTextSelBg = ThemeDataUtil.getColorSelectProduct2MainText(context)
        return timerTextSelBg
    }

    override fun getTimeSelLayoutParams(oldLayoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // Changes only the height, to 28dp, and returns the same object it was given, so width and
        // margins stay as the base class set them.
        oldLayoutParams.height = 28.getDp()
        return oldLayoutParams
    }
}
