/*
 * Builds a popup menu of study-room modes as rows in one vertical LinearLayout. It always has a
 * self-study row, and it adds a tutor row and a discuss row only when studyRoomVM enables them.
 * All rows are built once in init, so the highlighted row shows the mode at construction time,
 * while click handlers read the current mode again when tapped. A tap reports the chosen mode to
 * itemClickListener only when it differs from the current mode, and it always dismisses the popup.
 */
package com.baijiayun.groupclassui.window.study

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow

class StudyModeWindow(context: Context, val router: IRouter) : BaseAutoArrangePopupWindow(context) {
    /**
     * Read only inside click handlers, so it can be assigned after construction; while null, a tap
     * just dismisses the popup.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun show(anchor: View) {
        // Passes the same direction value that init assigns to directionMode.
        showWithViewOfDirection(anchor, 1)
    }

    override fun initViewDataHashMap() {
    }

    /**
     * Inflates one mode row, sets its icon and label, and appends it. When isAddDiv is true it
     * also appends a 1dp full-width divider. It returns the row so the caller can attach a click
     * handler and highlight it. Every call in init uses the default, so each row, including the
     * last, is followed by a divider.
     */
    private fun addViews(mainContent: LinearLayout, modeResource: String, imageTutor: Int, isAddDiv: Boolean = true): View {
        val view = View.inflate(context, R.layout.bjysc_window_study_mode, null)
        view.findViewById<AppCompatImageView>(R.id.ivMode).setImageResource(imageTutor)
        val tvMode = view.findViewById<TextView>(R.id.tvMode)
        tvMode.text = modeResource
        mainContent.addView(view)
        if (isAddDiv) {
            val divider = TextView(context)
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.getDp())
            mainContent.addView(divider, params)
        }
        return view
    }

    init {
        val mainContent = LinearLayout(context)
        mainContent.orientation = LinearLayout.VERTICAL
        directionMode = 1
        // The rounded background uses the same radius dimension that setRoundCorner receives
        // below, so both use one value.
        val mainBg = DrawableBuilder()
            .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke_10))
            .strokeWidth(1)
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color))
            .build()
        mainContent.background = mainBg
        DisplayUtils.setRoundCorner(mainContent, context.resources.getDimension(R.dimen.bjy_base_common_bg_radius))

        // The two optional rows depend on the view model, so the menu holds one, two or three
        // rows.
        if (router.liveRoom.studyRoomVM.enableTutorMode()) {
            val tutorMode = addViews(mainContent, context.getString(R.string.bjysc_study_room_mode_tutor), R.drawable.bjysc_ic_mode_tutor)
            tutorMode.setOnClickListener {
                // Enum constants are single instances, so !== acts as inequality here. Picking the
                // mode that is already active skips the callback but still dismisses.
                if (router.liveRoom.studyRoomVM.studyRoomMode !== LPConstants.StudyRoomMode.Tutor) {
                    itemClickListener?.onItemClick(LPConstants.StudyRoomMode.Tutor)
                }
                dismiss()
            }
            // Marks the active mode: the icon tint and text take the positive dialog text color,
            // and the row takes the live product color as its background.
            if (router.liveRoom.studyRoomVM.studyRoomMode === LPConstants.StudyRoomMode.Tutor) {
                val colorTextSpecial = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
                val imageView = tutorMode.findViewById<AppCompatImageView>(R.id.ivMode)
                imageView.imageTintList = ColorStateList.valueOf(colorTextSpecial)
                tutorMode.findViewById<TextView>(R.id.tvMode).setTextColor(colorTextSpecial)
                tutorMode.setBackgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
            }
        }

        if (router.liveRoom.studyRoomVM.enableDiscussMode()) {
            val discussMode = addViews(mainContent, context.getString(R.string.bjysc_study_room_mode_discuss), R.drawable.bjysc_ic_mode_discuss)
            discussMode.setOnClickListener {
                if (router.liveRoom.studyRoomVM.studyRoomMode !== LPConstants.StudyRoomMode.Discuss) {
                    itemClickListener?.onItemClick(LPConstants.StudyRoomMode.Discuss)
                }
                dismiss()
            }
            if (router.liveRoom.studyRoomVM.studyRoomMode === LPConstants.StudyRoomMode.Discuss) {
                // Below Lollipop only the row background changes; the icon tint and text color
                // stay as inflated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val colorTextSpecial = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
                    discussMode.findViewById<AppCompatImageView>(R.id.ivMode).imageTintList = ColorStateList.valueOf(colorTextSpecial)
                    discussMode.findViewById<TextView>(R.id.tvMode).setTextColor(colorTextSpecial)
                }
                discussMode.setBackgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
            }
        }

        // No enable check here, so every menu has a self-study row.
        val studyMode = addViews(mainContent, context.getString(R.string.bjysc_study_room_mode_study), R.drawable.bjysc_ic_mode_study)
        studyMode.setOnClickListener {
            if (router.liveRoom.studyRoomVM.studyRoomMode !== LPConstants.StudyRoomMode.SelfStudy) {
                itemClickListener?.onItemClick(LPConstants.StudyRoomMode.SelfStudy)
            }
            dismiss()
        }
        if (router.liveRoom.studyRoomVM.studyRoomMode === LPConstants.StudyRoomMode.SelfStudy) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val colorTextSpecial = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
                studyMode.findViewById<AppCompatImageView>(R.id.ivMode).imageTintList = ColorStateList.valueOf(colorTextSpecial)
                studyMode.findViewById<TextView>(R.id.tvMode).setTextColor(colorTextSpecial)
            }
            studyMode.setBackgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
        }

        // Runs after every row is added, so the base popup receives the finished content.
        createView(mainContent, false)
    }

    /**
     * Each click handler checks the mode before calling this, so it only receives a mode that
     * differs from the one active at click time.
     */
    interface OnItemClickListener {
        fun onItemClick(studyRoomMode: LPConstants.StudyRoomMode)
    }
}
