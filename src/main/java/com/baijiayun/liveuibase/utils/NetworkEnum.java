/*
 * Lists the network states: connecting, none, Wi-Fi, 2G to 5G and unknown mobile.
 */
package com.baijiayun.liveuibase.utils;

public enum NetworkEnum {
    NETWORK_STATE_CONNECTING,
    NETWORK_STATE_NONE,
    NETWORK_STATE_WIFI,
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G,
    NETWORK_STATE_MOBILE_UNKNOWN
}
