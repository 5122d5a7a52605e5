package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts shown in the room's network window.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * The device's IPv4 address: the Wi-Fi address when Wi-Fi is connected, otherwise the first
     * non-loopback IPv4 address of any interface; "" when there is none.
     */
    public static String getIPAddress(Context context) {
        if (context != null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
                // An IP of 0 means Wi-Fi has no address, so the interfaces are searched instead.
                int ip = info == null ? 0 : info.getIpAddress();
                if (ip != 0) {
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            } catch (SecurityException ignored) {
                // no permission for Wi-Fi state: fall back to the interfaces
            }
        }
        try {
            // The first non-loopback IPv4 address wins, in the order the system lists interfaces.
            // IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces ends in "".
            e.printStackTrace();
        }
        return "";
    }
}
