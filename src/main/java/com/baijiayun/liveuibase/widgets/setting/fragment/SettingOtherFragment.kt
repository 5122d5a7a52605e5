package com.baijiayun.liveuibase.widgets.setting.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import android_serialport_api.ZXYBDeviceInfo

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPBleDevice
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

class SettingOtherFragment : BaseSettingFragment() {
    private var musicModeChangeListener: MusicModeChangeListener? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_other
    }

    override fun dispose() {
        musicModeChangeListener = null
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initOtherContainer()
    }

    private fun initOtherContainer() {
        `$`.clearRefCache()
        if (partnerConfig.liveEnableUseHandWritingBoard && !routerViewModel.isLiveEE) {
            setWritingBoardVisible(View.VISIBLE)
            val bleDeviceList = recentBleDevices
            if (!bleDeviceList.isEmpty()) {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).text(bleDeviceList[0].name)
                if (connectedDevice == null) {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv)
                            .textColor(R.color.base_live_bluetooth_gray)
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv)
                            .setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                                    R.attr.base_theme_window_main_text_color))
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.VISIBLE)
                }
            } else {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
            }
            `$`.id(R.id.bjy_base_setting_connect_tv).view<View>().isSelected = true
            `$`.id(R.id.bjy_base_setting_connect_tv).enable(true)
            `$`.id(R.id.bjy_base_setting_connect_tv).clicked { v -> //请求链接蓝牙
                if (Build.VERSION.SDK_INT >= 33) {
                    val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                    if (adapter == null) {
                        return@clicked
                    }
                    if (!adapter.isEnabled) {
                        AppPermissions.newPermissions(activity)
                                .request(Manifest.permission.BLUETOOTH_CONNECT)
                                .subscribe(BluetoothEnableResultHandler(this@SettingOtherFragment)::invoke)
                    } else {
                        showBleDialog()
                    }
                } else {
                    showBleDialog()
                }
            }
        } else {
            setWritingBoardVisible(View.GONE)
        }

        //声音模式
        setMusicModeVisible(View.VISIBLE)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(View.GONE)
        val musicModeSwitch = `$`.id(R.id.bjy_base_setting_music_mode_switch)
                .view() as SettingSwitch
        musicModeSwitch.setCheckedStatus(isMusicModeOn)
        musicModeSwitch.setOnCheckedChangeListener { button, i ->
            if (isMusicModeOn) { //状态未变化时不处理
                if (i == 0) return@setOnCheckedChangeListener
            } else {
                if (i == 1) return@setOnCheckedChangeListener
            }
            val frequentClickTip = requireContext().getString(R.string.bjy_base_frequent_music_mode)
            if (checkClickable(frequentClickTip)) {
                changeMusicMode(i == 0)
                if (musicModeChangeListener != null) {
                    musicModeChangeListener!!.onMusicModeChange(isMusicModeOn)
                }
            } else {
                val musicSwitch = `$`.id(R.id.bjy_base_setting_music_mode_switch)
                        .view() as SettingSwitch
                musicSwitch.setCheckedStatus(isMusicModeOn, false)
            }
        }
    }

    private fun setWritingBoardVisible(curVisible: Int) {
        `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_bluetooth_text)
                .visibility(if (isPortrait) View.GONE else curVisible)
        `$`.id(R.id.bjy_base_setting_connect_tv).visibility(if (isPortrait) View.GONE else curVisible)
    }

    private fun setMusicModeVisible(curVisible: Int) {
        `$`.id(R.id.bjy_base_setting_music_mode_text).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_music_mode_switch).visibility(curVisible)
    }

    private val recentBleDevices: List<LPBleDevice>
        private get() = routerViewModel.liveRoom.zxybvm.recentBleDevices

    private val connectedDevice: ZXYBDeviceInfo?
        private get() = routerViewModel.liveRoom.zxybvm.connectedDevice

    internal val requestBluetoothCode = 1001

    fun setMusicModeChangeListener(musicModeChangeListener: MusicModeChangeListener) {
        this.musicModeChangeListener = musicModeChangeListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == requestBluetoothCode) {
            showBleDialog()
        }
    }

    interface MusicModeChangeListener {
        fun onMusicModeChange(isOpen: Boolean)
    }
}
