/*
 * Declares the room-level callback types kept by CallbackManager. The conflict and exit listeners
 * receive an LPRoomExitCallback, and the receiver answers by calling exit() or cancel(). The
 * custom page listener gets the com.tencent.smtt WebView and the URL.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.tencent.smtt.sdk.WebView;

/**
 * Notice:
 * <p>
 * RoomListener
 */

public interface LPRoomListener {

    /**
     * room enter / exit result callbacks
     */
    interface LPRoomStateListener {
        void onEnterRoomSuccess(Context context);
        void onEnterRoomError(Context context, LPError error);
        void onExitRoomSuccess(Context context);
        void onExitRoomError(Context context, LPError error);
    }

    interface RoomEnterConflictListener {
        /**
         * CallbackManager's default handler for this callback turns type into a label and answers
         * only with exit().
         */
        void onConflict(Context context, LPConstants.LPEndType type, LPRoomExitCallback callback);
    }

    interface LPRoomExitCallback {
        void exit();
        void cancel();
    }

    interface LPRoomExitListener {
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    interface LPRoomCustomPageListener {
        void onOpenCustomPage(WebView webView, String url);
        void onCloseCustomPage(WebView webView, String url);
    }
}
