package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants.LPRoomType
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingMicFragment : BaseSettingFragment() {

    private var subscriptionOfMic: Disposable? = null

    override fun getLayoutId() = R.layout.bjy_base_layout_setting_mic

    override fun dispose() {
        RxUtils.dispose(subscriptionOfMic)
    }

    override fun init(savedInstanceState: Bundle?) {
        initMicContainer()
    }

    private fun initMicContainer() {
        `$`.clearRefCache()
        val isClassStart = isClassStart
        if (isClassStart && !routerViewModel.liveRoom.isBroadcasting) {
            setMicEnable(true)
            setAudioEnable(true)
        } else {
            setMicEnable(false)
            setAudioEnable(false)
        }
        showMic(isAudioAttached)
        showAudio(LiveSDK.isAudioBackOpen)

        if (!isTeacherOrAssistant) {
            showStudentsHandsUp(isStudentSpeakApply && !routerViewModel.liveRoom.isBroadcasting)
        }

        (`$`.id(R.id.bjy_base_setting_mic_open_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, _ -> changeMic() }
        (`$`.id(R.id.bjy_base_setting_background_audio_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, _ ->
            LiveSDK.isAudioBackOpen = !LiveSDK.isAudioBackOpen
            showAudio(LiveSDK.isAudioBackOpen)
        }

        subscriptionOfMic = routerViewModel
                .liveRoom
                .recorder
                .observableOfMicOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showMic(it) }
    }

    private fun showMic(isAudioAttached: Boolean) {
        (`$`.id(R.id.bjy_base_setting_mic_open_switch).view() as SettingSwitch).setCheckedStatus(isAudioAttached)
    }

    private fun showAudio(isAudioBackOpen: Boolean) {
        (`$`.id(R.id.bjy_base_setting_background_audio_switch).view() as SettingSwitch).setCheckedStatus(isAudioBackOpen)
    }

    private fun setMicEnable(isEnable: Boolean) {
        with(`$`.id(R.id.bjy_base_setting_mic_open_switch)) { enable(isEnable) }
    }

    private fun setAudioEnable(isEnable: Boolean) {
        with(`$`.id(R.id.bjy_base_setting_background_audio_switch)) { enable(isEnable) }
    }

    private fun showStudentsHandsUp(isEnable: Boolean) {
        setMicEnable(isEnable)
    }

    private fun showVisitorFail() {
        showToastMessage(getString(R.string.bjy_base_media_visitor_fail))
    }

    private fun changeMic() {
        val room = routerViewModel.liveRoom
        val recorder = room.recorder
        when (room.currentUser.type) {
            LPUserType.Teacher, LPUserType.Assistant -> {
                recorder.publish()
                if (recorder.isAudioAttached)
                    recorder.detachAudio()
                else attachLocalAudio()
            }
            LPUserType.Student -> {
                if (isStudentSpeakApply && room.roomInfo.roomType == LPRoomType.Multi) {
                    // 申请发言模式下学生不能直接开关麦克风
                } else {
                    // 学生可自由开关麦克风
                    if (recorder.isAudioAttached) recorder.detachAudio()
                    else {
                        attachLocalAudio()
                    }
                }
            }
            LPUserType.Visitor -> showVisitorFail()
            else -> {
            }
        }
    }

    private fun attachLocalAudio() {
        routerViewModel.actionAttachLocalAudio.value = true
    }
}
