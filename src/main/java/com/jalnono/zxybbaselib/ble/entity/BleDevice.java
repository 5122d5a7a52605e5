package com.jalnono.zxybbaselib.ble.entity;

/**
 * A pen device found by a scan, as XYScanDeviceCallback reports it. No caller reads its members.
 */
public class BleDevice {
}
