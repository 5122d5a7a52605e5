package com.baijiayun.livecore;

import android.content.Context;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.listener.LPRoomStatusListener;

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

    /**
     * Held for the life of the process, so it must not be an activity.
     */
    private static Context context;

    /**
     * Holds only static settings and is never instantiated.
     */
    private LiveSDK() {
    }

    /**
     * Keeps the application context; call once at application start.
     */
    public static void init(Context context) {
        // The application context is preferred so an activity is not kept alive; the given context
        // is used only when there is no application context.
        LiveSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Enters a room by join code on the live-class server at customEnvironmentPrefix (a host:port
     * or a ws:// URL). The room is returned at once; listener hears the launch steps, then
     * onLaunchSuccess or onLaunchError, later onLivingError or onQuitRoom, on the main thread.
     */
    public static LiveRoom enterRoom(Context context, LPJoinCodeEnterRoomModel model, LPRoomStatusListener listener) {
        return LiveRoomImpl.enterRoom(context, model, listener);
    }

    /**
     * Enters a room by sign (room id, user and sign); see the join-code form.
     */
    public static LiveRoom enterRoom(Context context, LPSignEnterRoomModel model, LPRoomStatusListener listener) {
        return LiveRoomImpl.enterRoom(context, model, listener);
    }
}
