package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingRoomControlFragment : BaseSettingFragment() {

    //禁言聊天订阅
    private var subscriptionOfForbidAllChat: Disposable? = null

    //举手订阅
    private var subscriptionOfForbidRaiseHand: Disposable? = null

    //全体静音订阅
    private var subscriptionOfForbidAllAudio: Disposable? = null

    private var disposableOfMirrorModeSwitch: Disposable? = null

    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("pip")
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_room_control
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfForbidAllChat)
        RxUtils.dispose(subscriptionOfForbidRaiseHand)
        RxUtils.dispose(subscriptionOfForbidAllAudio)
        RxUtils.dispose(disposableOfMirrorModeSwitch)
    }

    override fun init(savedInstanceState: Bundle?) {
        //初始化房间控制
        initRoomControlContainer()
    }

    private fun initRoomControlContainer() {
        `$`.clearRefCache()
        //设置房间
        if (isTeacherOrAssistant() && roomType != LPConstants.LPRoomType.Multi) {
            if (roomType == LPConstants.LPRoomType.SmallGroup
                    || roomType == LPConstants.LPRoomType.NewSmallGroup
                    || roomType == LPConstants.LPRoomType.DoubleTeachers) {

                `$`.id(R.id.bjy_base_setting_forbid_all_audio_text).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)

                //新小班课没有画中画
                if (roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.GONE)
                    `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.VISIBLE)
                    `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.VISIBLE)
                }
            } else if (roomType == LPConstants.LPRoomType.Single || roomType == LPConstants.LPRoomType.OneOnOne) {
                //1v1隐藏举手开关
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
            }
        }
        if (!isClassStart()) {
            setForbidAllAudioEnable(false)
            setForbiddenEnable(false)
            setForbidRaiseHandEnable(false)
        } else {
            setForbidAllAudioEnable(true)
            setForbidRaiseHandEnable(true)
        }
        if (webrtcType == 0 || !routerViewModel.liveRoom.partnerConfig.enableSwitchMirrorMode) {
            hideMirrorMenu()
        }

        if (!isTeacherOrAssistant()) {
            hideRoomControlMenu()
        }
        showForbidRaiseHand(forbidRaiseHandStatus)
        showForbidden(forbidStatus)
        setForbiddenEnable(!forbidStatus)
        val horizMirrorMode = horizontalMirrorModeSet
        val vertMirrorMode = verticalMirrorModeSet
        onMirrorModeChange(null, horizMirrorMode, vertMirrorMode)
        showForbidAllAudio(forbidAllAudioStatus)

        (`$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view() as SettingSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            switchForbidRaiseHand()
        }

        (`$`.id(R.id.bjy_base_setting_forbid_all_switch).view() as SettingSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!switchForbidStatus()) {
                showForbidden(false)
            }
        }

        (`$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view() as SettingSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            switchForbidAllAudio(isChecked == 0)
        }

        (`$`.id(R.id.bjy_base_setting_auto_pip_switch).view() as SettingSwitch)
                .setCheckedStatus(mmkv.decodeBool("pip", true))
        (`$`.id(R.id.bjy_base_setting_auto_pip_switch).view() as SettingSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            mmkv.encode("pip", isChecked == 0)
        }

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).clicked { switchAllHorizonMirrorMode(true) }
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).clicked { switchAllHorizonMirrorMode(false) }
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).clicked { switchAllVerticalMirrorMode(true) }
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).clicked { switchAllVerticalMirrorMode(false) }

        //房间禁言状态监听订阅
        subscriptionOfForbidAllChat = routerViewModel.liveRoom.chatVM.observableOfForbidAllChatStatus.observeOn(AndroidSchedulers.mainThread()).subscribe { statusModel ->
            if (statusModel.type == LPConstants.LPForbidChatType.TYPE_ALL) {
                if (routerViewModel.liveRoom.currentUser.group != 0) {
                    setForbiddenEnable(!statusModel.isForbid)
                }
                showForbidden(statusModel.isForbid)
            } else {
                showForbidden(statusModel.isForbid)
            }
        }
        //房间举手状态监听订阅
        subscriptionOfForbidRaiseHand = routerViewModel.liveRoom.observableOfForbidRaiseHand.observeOn(AndroidSchedulers.mainThread()).subscribe { show -> showForbidRaiseHand(show) }
        //房间全体静音状态监听订阅
        subscriptionOfForbidAllAudio = routerViewModel.liveRoom.observableOfForbidAllAudioStatus.subscribe { isForbidAllAudio ->
            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                showForbidAllAudio(isForbidAllAudio)
            } else {
                if (isForbidAllAudio && routerViewModel.liveRoom.recorder.isAudioAttached) {
                    routerViewModel.liveRoom.recorder.detachAudio()
                }
            }
        }

        disposableOfMirrorModeSwitch = routerViewModel.liveRoom.speakQueueVM
                .observableOfMirrorMode
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onMirrorModeChange(it, routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet
                            , routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet)
                }
    }

    private fun onMirrorModeChange(
            mirrorModeModel: LPMirrorModeModel?,
            horizonSet: Set<String>,
            verticalSet: Set<String>
    ) {
        if (mirrorModeModel != null && mirrorModeModel.isToAll) {
            // 1 表示开启镜像
            if (mirrorModeModel.horizonMirrorMode == 1) {
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(false)
            } else {
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            }

            if (mirrorModeModel.verticalMirrorMode == 1) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(false)
            } else {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
            }
        } else {
            if (mirrorModeModel == null) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            } else {
                if (mirrorModeModel.horizonMirrorMode == lastMirrorModeModel.horizonMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                }
                if (mirrorModeModel.verticalMirrorMode == lastMirrorModeModel.verticalMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                }
            }
            `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(!horizonSet.isEmpty())
            `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(!verticalSet.isEmpty())
        }

        if (mirrorModeModel != null) {
            lastMirrorModeModel = mirrorModeModel
        }
    }

    private var lastMirrorModeModel: LPMirrorModeModel = LPMirrorModeModel()

    /**
     * 设置全体静音开关
     */
    private fun setForbidAllAudioEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).enable(isEnable)
    }

    /**
     * 禁言开关
     */
    private fun setForbiddenEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).enable(isEnable)
    }

    /**
     * 举手开关
     */
    private fun setForbidRaiseHandEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).enable(isEnable)
    }

    /**
     * 隐藏镜像操作
     */
    private fun hideMirrorMenu() {
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }

    /**
     * 隐藏房间直播操作
     */
    private fun hideRoomControlMenu() {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).visibility(View.GONE)

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }

    private fun showForbidRaiseHand(forbidRaiseHandStatus: Boolean) {
        (`$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view() as SettingSwitch).setCheckedStatus(forbidRaiseHandStatus)
    }

    private fun showForbidAllAudio(forbidAllAudioStatus: Boolean) {
        (`$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view() as SettingSwitch).setCheckedStatus(forbidAllAudioStatus)
    }

    private fun showForbidden(isForbid: Boolean) {
        (`$`.id(R.id.bjy_base_setting_forbid_all_switch).view() as SettingSwitch).setCheckedStatus(isForbid)
    }
}
