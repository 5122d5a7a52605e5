package com.baijiayun.livecore.viewmodels;

import android_serialport_api.ZXYBDeviceInfo;

import com.baijiayun.livecore.models.LPBleDevice;

import java.util.List;

/**
 * The Bluetooth writing board (ZXYB).
 */
public interface ZXYBVM {

    List<LPBleDevice> getRecentBleDevices();

    /** The writing board connected now, or null. */
    ZXYBDeviceInfo getConnectedDevice();
}
