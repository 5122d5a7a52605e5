/*
 * Takes the Bluetooth-connect permission result and, if granted, asks the system to enable
 * Bluetooth, so the fragment's onActivityResult can open the device dialog.
 */
package com.baijiayun.liveuibase.widgets.setting.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent

internal class BluetoothEnableResultHandler(private val fragment: SettingOtherFragment) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    // A denied permission does nothing.
    if (p1)
    {
      val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
      fragment.startActivityForResult(enableBtIntent, fragment.requestBluetoothCode)
    }
  }
}
