package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 该类负责操作 ppt 相关设置，包括ppt备注、ppt展示方式、动画ppt和学生翻页。
 */
class SettingPPTFragment : BaseSettingFragment() {

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_ppt
    }

    private var mRemarksEnable: Boolean = false

    private var subscriptionOfChangePPT: Disposable? = null

    override fun dispose() {
        RxUtils.dispose(subscriptionOfChangePPT)
    }

    override fun init(savedInstanceState: Bundle?) {
        initPPTContainer()
    }

    /**
     * 初始化ppt设置项
     */
    private fun initPPTContainer() {
        `$`.clearRefCache()
        if (isClassStart()) {
            setRemarkSettingEnable(true)
            setPPTShowWayEnable(true)
            setPPTViewTypeEnable(true)
            setChangePPTEnable(true)
        }

        if (routerViewModel.liveRoom.isBroadcasting || !isClassStart()) {
            setRemarkSettingEnable(false)
            setPPTShowWayEnable(false)
            setPPTViewTypeEnable(false)
            setChangePPTEnable(false)
        }

        if (!isTeacherOrAssistant) {
            hidePPTMenu()
        }

        if (!isTeacherOrAssistant || templateType == LPConstants.TemplateType.VIDEO) {
            hidePPTChangeMenu()
        }

        val ppt = routerViewModel.ppt
        if (ppt.isHavePPT) {
            if (ppt.didRoomContainsAnimPPT()) {
                if (ppt.didRoomContainsH5PPT()) {
                    setAnimPPTChecked(true)
                    setPPTViewTypeEnable(false)
                } else {
                    setAnimPPTChecked(ppt.targetPPTViewType == LPConstants.PPTViewType.ANIM)
                }
            } else {
                setAnimPPTChecked(false)
                setPPTViewTypeEnable(false)
            }
        } else {
            setAnimPPTChecked(false)
            setPPTViewTypeEnable(false)
        }
        mRemarksEnable = ppt.isRemarksEnable
        (`$`.id(R.id.bjy_base_setting_ppt_remark_switch).view() as SettingSwitch).setCheckedStatus(mRemarksEnable)
        (`$`.id(R.id.bjy_base_setting_ppt_show_way_switch).view() as SettingSwitch).setCheckedStatus(ppt.pptShowWay == LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN)
        setPPTPreviewEnable(!studentSwitchPPTState)
        /*PPT动画功能开关*/
        if (partnerConfig.PPTAnimationDisable == 1) {
            (`$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view() as SettingSwitch).setCheckedStatus(false)
            setPPTViewTypeEnable(false)
        }
        (`$`.id(R.id.bjy_base_setting_ppt_remark_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, _ ->
            setRemarksEnable(!mRemarksEnable)
            mRemarksEnable = mRemarksEnable.not()
            (`$`.id(R.id.bjy_base_setting_ppt_remark_switch).view() as SettingSwitch).setCheckedStatus(mRemarksEnable)
        }
        (`$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (checkClickable(getString(R.string.bjy_base_frequent_error_switch_ppt))) {
                if (isChecked == 0) {
                    if (!routerViewModel.ppt.setAnimPPTEnable(true)) {
                        showSwitchPPTFail()
                    }
                } else {
                    if (!routerViewModel.ppt.setAnimPPTEnable(false)) {
                        showSwitchPPTFail()
                    }
                }
            }
        }
        (`$`.id(R.id.bjy_base_setting_student_preview_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, isChecked ->
            switchChangePPTEnable(isChecked)
        }
        (`$`.id(R.id.bjy_base_setting_ppt_show_way_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, isChecked ->
            routerViewModel.ppt.pptShowWay = if (isChecked == 0) LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN else LPConstants.LPPPTShowWay.SHOW_COVERED
        }

        subscriptionOfChangePPT = routerViewModel.liveRoom
                .observableOfForbidStudentSwitchPPT
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setPPTPreviewEnable(!it)
                }

    }

    private fun setRemarkSettingEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).enable(isEnable)
    }

    fun setChangePPTEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_student_preview_switch).enable(isEnable)
    }

    private fun hidePPTMenu() {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).visibility(View.GONE)
    }

    private fun hidePPTChangeMenu() {
        `$`.id(R.id.bjy_base_setting_student_preview_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_student_preview_switch).visibility(View.GONE)
    }

    private fun setPPTViewTypeEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).enable(isEnable)
    }

    private fun setAnimPPTChecked(isAnim: Boolean) {
        (`$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view() as SettingSwitch).setCheckedStatus(isAnim)
    }

    private fun setPPTShowWayEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).enable(isEnable)
    }

    private fun setPPTPreviewEnable(studentSwitchPPTState: Boolean) {
        (`$`.id(R.id.bjy_base_setting_student_preview_switch).view() as SettingSwitch).setCheckedStatus(studentSwitchPPTState)
    }

    private fun showSwitchPPTFail() {
        showToastMessage(getString(R.string.bjy_base_ppt_from_teacher_tip))
    }

}
