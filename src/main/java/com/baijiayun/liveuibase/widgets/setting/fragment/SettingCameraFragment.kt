package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants.LPMediaType
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingCameraFragment : BaseSettingFragment() {
    private var subscriptionOfCamera: Disposable? = null
    private var subscriptionOfLocalMirrorModel: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_camera
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfCamera)
        RxUtils.dispose(subscriptionOfLocalMirrorModel)
    }

    override fun init(savedInstanceState: Bundle?) {
        initCameraContainer()
    }

    private fun initCameraContainer() {
        `$`.clearRefCache()
        routerViewModel?.run {
            val currentUser = liveRoom.currentUser
            if (currentUser.type === LPUserType.Teacher) {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch).visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch).visibility(View.GONE)
            }
            if (enableVideoPreviewBeforeClass(routerViewModel)) {
                setCameraEnable(true)
                showCamera(shouldAttachVideoValue)
                showWhichCamera(cameraOrientation)
                showCameraSwitchStatus(shouldAttachVideoValue)
                setDefinitionEnable(shouldAttachVideoValue)
                shouldAttachVideo.observe(this@SettingCameraFragment) { aBoolean ->
                    setDefinitionEnable(aBoolean)
                    setWhichCameraEnable(aBoolean)
                    setCameraMirrorEnable(aBoolean)
                }
            } else {
                if (isClassStart && !liveRoom.isBroadcasting) { // 上课、未开始推流
                    setCameraEnable(true)
                    setDefinitionEnable(true)
                    setWhichCameraEnable(true)
                    setCameraMirrorEnable(true)
                } else {
                    setCameraEnable(false)
                    setDefinitionEnable(false)
                    setWhichCameraEnable(false)
                    setCameraMirrorEnable(false)
                }
                if (!isTeacherOrAssistant) {
                    showStudentsHandsUp(isStudentSpeakApply && !liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(isVideoAttached && isStudentSpeakApply && !liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(isVideoAttached && isStudentSpeakApply && !liveRoom.isBroadcasting)
                }
                showCamera(isVideoAttached)
                showWhichCamera(cameraOrientation)
                showCameraSwitchStatus(isVideoAttached)
                setDefinitionEnable(isVideoAttached && !liveRoom.speakQueueVM.isReplacedUser)
                subscriptionOfCamera = liveRoom.recorder.observableOfCameraOn
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { cameraOn: Boolean ->
                        setDefinitionEnable(cameraOn && !liveRoom.speakQueueVM.isReplacedUser)
                        setWhichCameraEnable(cameraOn && !liveRoom.speakQueueVM.isReplacedUser)
                        showCamera(cameraOn)
                    }
            }
            `$`.id(R.id.bjy_base_setting_camera_open_switch).view<SettingSwitch>()
                .setOnCheckedChangeListener { view, checkedPos ->
                    if (enableVideoPreviewBeforeClass(routerViewModel)) {
                        routerViewModel.shouldAttachVideo.value = checkedPos == 0
                    } else {
                        changeCamera()
                    }
                    //因为视频打开关闭需要一定时间，在这个时间内需要禁用
                    view?.run {
                        isEnabled = false
                        postDelayed({ isEnabled = true }, 2000)
                    }
                }
            val sw = `$`.id(R.id.bjy_base_setting_camera_quality_switch).view<SettingSwitch>()
            val list = getResolutionList(liveRoom)
            sw.setSubOptionList(getResolutionList(context!!, liveRoom))
            sw.setCheckedPosition(list.indexOf(getVideoDefinition()))
            sw.setOnCheckedChangeListener { _, checkedPos ->
                setCaptureVideoDefinition(list[checkedPos])?.run {
                    showToastMessage(message)
                }
            }
            `$`.id(R.id.bjy_base_setting_camera_orientation_switch).view<SettingSwitch>()
                .setOnCheckedChangeListener { _, checkedPos ->
                    switchCamera(checkedPos == 0)
                    showCameraMirrorState(isHorizonMirrorMode(liveRoom.recorder.localVideoMirrorMode))
                }

            `$`.id(R.id.bjy_base_setting_camera_mirror_switch).view<SettingSwitch>()
                .setOnCheckedChangeListener { _, checkedPos ->
                    liveRoom.recorder.localVideoMirrorMode = getHorizonMirrorMode(checkedPos == 0, liveRoom.recorder.localVideoMirrorMode)
                }
            showCameraMirrorState(isHorizonMirrorMode(liveRoom.recorder.localVideoMirrorMode))
            subscriptionOfLocalMirrorModel = liveRoom.recorder.observableOfLocalVideoMirrorMode
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showCameraMirrorState(isHorizonMirrorMode(liveRoom.recorder.localVideoMirrorMode))
                }
        }
    }

    private fun isHorizonMirrorMode(videoMirrorMode: BJYRtcCommon.VideoMirrorMode?): Boolean {
        return videoMirrorMode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR ||
                videoMirrorMode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
    }

    private fun getHorizonMirrorMode(isHorizonMirror: Boolean, videoMirrorMode: BJYRtcCommon.VideoMirrorMode?): BJYRtcCommon.VideoMirrorMode {
        if (videoMirrorMode == null) {
            return BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
        }
        var mirrorMode = videoMirrorMode
        return if (isHorizonMirror) {
            when (videoMirrorMode) {
                BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR -> mirrorMode = BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR
                BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR -> mirrorMode = BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
                else -> {}
            }
            mirrorMode
        } else {
            when (videoMirrorMode) {
                BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR -> mirrorMode = BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
                BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR -> mirrorMode = BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR
                else -> {}
            }
            mirrorMode
        }
    }


    private fun setCameraEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_open_switch).enable(enable)
    }

    private fun setCameraMirrorEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_mirror_switch).enable(enable)
    }

    private fun setDefinitionEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(enable)
    }

    private fun setWhichCameraEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(enable)
    }

    private fun showStudentsHandsUp(enable: Boolean) {
        setCameraEnable(enable)
    }

    private fun showCamera(whetherShow: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_open_switch).view<SettingSwitch>().setCheckedStatus(whetherShow)
    }

    private fun showWhichCamera(whichCamera: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_orientation_switch).view<SettingSwitch>().setCheckedStatus(whichCamera)
    }

    private fun showCameraMirrorState(isHorizontalMirror: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_mirror_switch).view<SettingSwitch>().setCheckedStatus(isHorizontalMirror)
    }

    private fun showCameraSwitchStatus(whetherShow: Boolean) {
        setCameraAboutEnable(whetherShow)
    }

    private fun setCameraAboutEnable(enable: Boolean) {
        setWhichCameraEnable(enable && !isReplaceCamera)
    }

    private fun changeCamera() {
        val liveRoom = routerViewModel.liveRoom
        val recorder = liveRoom.recorder
        if (liveRoom.roomMediaType === LPMediaType.Audio) {
            return
        }
        when (liveRoom.currentUser.type) {
            LPUserType.Teacher, LPUserType.Assistant -> {
                recorder.publish()
                if (recorder.isVideoAttached) {
                    showCameraSwitchStatus(!recorder.isVideoAttached)
                    detachLocalVideo()
                } else {
                    showCameraSwitchStatus(!recorder.isVideoAttached)
                    attachLocalVideo()
                }
            }
            LPUserType.Student -> {
                if (recorder.isVideoAttached) {
                    detachLocalVideo()
                } else {
                    attachLocalVideo()
                }
                showCameraSwitchStatus(recorder.isVideoAttached)
            }
            else -> {}
        }
    }

    private fun detachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = false
    }

    private fun attachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = true
    }

    private fun switchCamera(showFront: Boolean) {
        val lpRecorder = routerViewModel.liveRoom.recorder
        if (lpRecorder != null && showFront != lpRecorder.cameraOrientation) {
            lpRecorder.switchCamera()
            showWhichCamera(lpRecorder.cameraOrientation)
        }
    }

    private val cameraOrientation: Boolean
        get() = routerViewModel.liveRoom.recorder.cameraOrientation

}
