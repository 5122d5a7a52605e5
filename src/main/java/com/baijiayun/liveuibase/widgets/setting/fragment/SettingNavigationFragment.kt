package com.baijiayun.liveuibase.widgets.setting.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.baijiayu.liveuiee.setting.Navigation2OtherFragmentListener
import com.baijiayun.livebase.context.LPConstants.LPRoomType
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

class SettingNavigationFragment(private val navigation2OtherFragmentListener: Navigation2OtherFragmentListener) : BaseSettingFragment() {
    private var lastSelectedView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_navigation
    }

    override fun dispose() {

    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        `$`.id(R.id.bjy_base_setting_type_camera).clicked {
            navigation2OtherFragmentListener.toCamera()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_mic).clicked {
            navigation2OtherFragmentListener.toMic()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_room_control).clicked {
            navigation2OtherFragmentListener.toRoomControl()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_ppt).clicked {
            navigation2OtherFragmentListener.toCoursewareRelated()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_beauty).clicked {
            navigation2OtherFragmentListener.toRoomBeauty()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_other).clicked {
            navigation2OtherFragmentListener.toOther()
            changeSelectStatusWhenLand(it as TextView)
        }
        updateBeautyVisible()
        // 写字板如果没有权限，强制隐藏掉
        if (!routerViewModel.liveRoom.partnerConfig.liveEnableUseHandWritingBoard) {
            `$`.id(R.id.bjy_base_setting_type_other).visibility(View.GONE)
        }
        val roomType: LPRoomType = routerViewModel.liveRoom.roomInfo.roomType
        if (roomType == LPRoomType.NewSmallGroup) {
            //新版分组讨论室隐藏音频需求
            `$`.id(R.id.bjy_base_setting_type_mic).visibility(View.GONE)
            if (!(routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.partnerConfig.enableHideOtherStudentVideo)) {
                //非老师助教且未开启隐藏其他学生视频时，隐藏房间控制
                `$`.id(R.id.bjy_base_setting_type_room_control).visibility(View.GONE)
            }
        }

        if (!isPortrait) {
            //默认切换到摄像头
            navigation2OtherFragmentListener.toCamera()
            changeSelectStatusWhenLand(`$`.id(R.id.bjy_base_setting_type_camera).view() as TextView)
        }


    }

    private fun changeSelectStatusWhenLand(view: TextView) {
        if (!isPortrait) {
            lastSelectedView?.let {
                if (it != view) {
                    it.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_window_main_text_color
                    ))
                    it.isSelected = false
                }
            }
            view.setTextColor(Color.WHITE)
            view.isSelected = true
            lastSelectedView = view
        }
    }

    private fun updateBeautyVisible() {
        if (webrtcType >= 3) {
            `$`.id(R.id.bjy_base_setting_type_beauty).visible()
        } else {
            `$`.id(R.id.bjy_base_setting_type_beauty).gone()
        }
    }
}
