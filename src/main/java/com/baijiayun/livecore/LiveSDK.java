package com.baijiayun.livecore;

import android.content.Context;

/**
 * Process-wide settings of the room core. The host sets the fields before entering a room.
 */
public class LiveSDK {

    /**
     * Domain prefix of the live-class server (manifest meta-data BJY_CUSTOM_DOMAIN); null or empty
     * means the default.
     */
    public static String customEnvironmentPrefix;

    /**
     * WeChat app id used for recharge payments (manifest meta-data WECHAT_PAY_APP_ID).
     */
    public static String WX_PAY_APP_ID;

    public static boolean SHOW_LIVE_SHOW_TECH_SUPPORT = true;

    public static boolean IS_TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = true;

    /**
     * Whether the local audio is played back to the speaker (ear return).
     */
    public static boolean isAudioBackOpen = false;

    /**
     * Minimum interval in milliseconds between two gift or cash rewards.
     */
    public static long LIVE_SHOW_GIFT_SEND_TIME_OUT = 1000;

    private static Context context;

    private LiveSDK() {
    }

    /**
     * Keeps the application context; call once at application start.
     */
    public static void init(Context context) {
        LiveSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
