package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPBleDevice;

import java.util.List;

/**
 * The Bluetooth writing board (ZXYB).
 */
public interface ZXYBVM {

    List<LPBleDevice> getRecentBleDevices();
}
