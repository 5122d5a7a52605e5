/*
 * Listener with three scan events: scan started, scan stopped, and one BleDevice reported per
 * onScanDevice call.
 */
package com.jalnono.zxybbaselib.ble.listener;

import com.jalnono.zxybbaselib.ble.entity.BleDevice;

public interface XYScanDeviceCallback {

	/**
	 * 搜索到设备
	 */
	void onScanDevice(BleDevice mBleDevice);

	/**
	 * 开始搜索设备
	 */
	void onStartScan();

	/**
	 * 停止搜索设备
	 */
	void onStopScan();

}
