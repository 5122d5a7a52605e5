/*
 * Tracks WiFi signal strength as a level from 0 to 3 by listening for WiFi state and RSSI
 * broadcasts. getInstance returns one shared instance and stores the given context statically for
 * register, the receiver and destory. getWifiStrength reports 0 until register has run and a
 * broadcast has arrived. destory unregisters and drops the receiver, so the next register builds a
 * new one with its connected flag reset.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil{

	private int wifiLevel;
	private BroadcastReceiver receiver;
	private static Context mContext;

	private WifiUtil() {
	}

	public static WifiUtil getInstance(Context context) {
		// Each call replaces the stored context, so the most recent caller's context is the one
		// used to register and unregister.
		mContext = context;
		return WifiUtilHolder.instance;
	}

	public void register() {
		try {

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
			intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
			if(receiver==null){
				receiver = new BroadcastReceiver() {
					// Set only by state broadcasts; RSSI broadcasts are ignored until WiFi has
					// been seen enabled.
					boolean isConnected = false;

					@Override
					public void onReceive(Context context, Intent intent) {
						WifiInfo wifiInfo;
						String action = intent.getAction();
						if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
							int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
							// States other than enabled and disabled, such as enabling, leave the
							// level as it was.
							switch (state) {
								case WifiManager.WIFI_STATE_ENABLED: {
									isConnected = true;
									WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
									wifiInfo = wifiManager.getConnectionInfo();
									// calculateSignalLevel with 4 levels maps the RSSI into 0 to
									// 3.
									wifiLevel = WifiManager
											.calculateSignalLevel(wifiInfo.getRssi(), 4);
								}
								break;
								case WifiManager.WIFI_STATE_DISABLED: {
									isConnected = false;
									wifiLevel = 0;
								}
								break;
							}
						} else {
							if (isConnected && action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
								// A missing extra gives -200, which maps to level 0.
								int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200);
								wifiLevel = WifiManager.calculateSignalLevel(rssi, 4);
							}
						}
					}
				};
			}
			mContext.registerReceiver(receiver, intentFilter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getWifiStrength() {
		return wifiLevel;
	}

	public void destory() {
		try {
			if (receiver != null) {
				mContext.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	private static class WifiUtilHolder {
		private static final WifiUtil instance = new WifiUtil();
	}
}
