/*
 * Reports the device's current connection as a text label and lets callers hear when a default
 * network becomes available. getNetworkType first asks the connectivity service whether ethernet
 * is connected or connecting. Otherwise it classifies the active network as WiFi, or as a mobile
 * generation from its subtype. NetworkConnectionListener is a single shared instance that
 * registers itself as a default-network callback and forwards onAvailable to one NetworkCallback,
 * optionally stopping after the first event. Call registerNetworkCallback to start listening;
 * destroySharedInstance unregisters and drops the instance, so a later sharedInstance builds a
 * fresh one.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {
    private static final String NETWORK_TYPE_5G = "5G";
    private static final String NETWORK_TYPE_4G = "4G";
    private static final String NETWORK_TYPE_3G = "3G";
    private static final String NETWORK_TYPE_2G = "2G";
    private static final String NETWORK_TYPE_LAN = "ethernet";
    private static final String NETWORK_TYPE_WIFI = "WiFi";
    private static final String NETWORK_TYPE_DEFAULT = "Unknown";

    /**
     * Throws so that no instance can exist, even through reflection; the class holds only static
     * helpers.
     */
    private NetworkUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getNetworkType(Context context) {
        // Ethernet takes priority over whatever network is active, so a device with both ethernet
        // and WiFi up reports ethernet.
        if (NetworkUtil.isEthernet(context)) return NETWORK_TYPE_LAN;
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network, or one that is not available, yields Unknown.
        if (null == info || !info.isAvailable()) return NETWORK_TYPE_DEFAULT;
        String type = NETWORK_TYPE_DEFAULT;
        if (info.getType() == (ConnectivityManager.TYPE_WIFI)) {
            type = NETWORK_TYPE_WIFI;
        } else if (info.getType() == (ConnectivityManager.TYPE_MOBILE)) {
            // Subtype codes map to generations: for example, subtype 13 gives 4G and subtype 2
            // gives 2G.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_CDMA://4
                case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                case TelephonyManager.NETWORK_TYPE_GPRS://1
                case TelephonyManager.NETWORK_TYPE_1xRTT://7
                case TelephonyManager.NETWORK_TYPE_IDEN: //11
                case TelephonyManager.NETWORK_TYPE_GSM://16
                    type = NETWORK_TYPE_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP://15
                case TelephonyManager.NETWORK_TYPE_HSPA://10
                case TelephonyManager.NETWORK_TYPE_HSDPA://8
                case TelephonyManager.NETWORK_TYPE_HSUPA://9hsupa
                case TelephonyManager.NETWORK_TYPE_UMTS://3
                case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                case 12://EVDO_B
                case 14://EHRPD
                case 17://TD-SCDMA
                    type = NETWORK_TYPE_3G;
                    break;
                case 13://LTE
                // IWLAN is grouped with LTE as 4G.
                case 18://IWLAN
                    type = NETWORK_TYPE_4G;
                    break;
                default:
                    // Subtypes not listed fall back on matching the subtype name,
                    // case-insensitively; a match yields the string 3g, and anything else keeps
                    // Unknown.
                    String subtypeName = info.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        type = "3g";
                    }
                    break;
            }
        }
        // Networks that are neither WiFi nor mobile also end here as Unknown.
        return type;
    }

    /**
     * Return whether device is use ethernet access the network.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean isEthernet(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (info == null) return false;
        NetworkInfo.State state = info.getState();
        if (null == state) return false;
        // A link that is still connecting already counts as ethernet.
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * Return the info of currently active network.
     *
     * @return the info of currently active network
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        // Null when there is no connectivity service or no default network is active.
        return cm.getActiveNetworkInfo();
    }

    public interface NetworkCallback {
        void onCallback();
    }

    /**
     * Listens on the system default network; creation is guarded by lockObj, while registration
     * state is guarded by the class lock.
     */
    public static class NetworkConnectionListener extends ConnectivityManager.NetworkCallback {
        private static NetworkConnectionListener networkConnectionListener;
        private static Object lockObj = new Object();
        private boolean isRegister;
        private ConnectivityManager connectivityManager;
        private NetworkCallback callback;
        private boolean autoUnregister;

        /**
         * Only the first call's context and callback are used; later calls return the existing
         * instance and ignore their arguments.
         */
        public static NetworkConnectionListener sharedInstance(Context context, NetworkCallback callback) {
            synchronized (lockObj) {
                if (null == networkConnectionListener) {
                    networkConnectionListener = new NetworkConnectionListener(context, callback);
                }
                return networkConnectionListener;
            }
        }

        public static void destroySharedInstance() {
            synchronized (lockObj) {
                if (null != networkConnectionListener) {
                    // Unregisters before dropping the reference, so the system no longer holds
                    // this callback once the instance is discarded.
                    networkConnectionListener.unRegisterNetworkCallback();
                }
                networkConnectionListener = null;
            }
        }

        private NetworkConnectionListener(Context context, NetworkCallback callback) {
            this.callback = callback;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isRegister = false;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // With no callback the event is ignored, and autoUnregister is then not applied
            // either.
            if (null != callback) {
                callback.onCallback();
                // One-shot mode: listening stops after the first available network has been
                // reported.
                if (autoUnregister) {
                    unRegisterNetworkCallback();
                }
            }
        }

        public void registerNetworkCallback(boolean autoUnregister) {
            synchronized (NetworkConnectionListener.class) {
                // Without the connectivity service nothing is registered and autoUnregister is
                // left unchanged.
                if (null == connectivityManager) {
                    return;
                }
                // isRegister keeps the same callback from being registered twice; a repeat call
                // only updates autoUnregister.
                if (!isRegister) {
                    connectivityManager.registerDefaultNetworkCallback(this);
                    isRegister = true;
                }
                this.autoUnregister = autoUnregister;
            }
        }

        public void unRegisterNetworkCallback() {
            synchronized (NetworkConnectionListener.class) {
                if (null == connectivityManager) {
                    return;
                }
                // Skipping when not registered makes repeated calls do nothing, for example
                // destroySharedInstance after an auto-unregister.
                if (isRegister) {
                    connectivityManager.unregisterNetworkCallback(this);
                    isRegister = false;
                }
            }
        }
    }
}
