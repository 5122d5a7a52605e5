package com.baijiayun.liveuibase.listeners.share;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;

import java.util.ArrayList;

/**
 * The host's share hooks: it learns the room, offers its share platforms and handles a click on one.
 */
public interface LPShareListener {

    void roomInfoCallback(long roomId, int group);

    ArrayList<? extends LPShareModel> getSharePlatforms();

    void onShareClicked(Context context, LPConstants.LPShareType shareType);

    /**
     * For menus that only keep the type's number.
     */
    default void onShareClicked(Context context, int shareType) {
        // Implementers write only the typed overload. This one converts the number with
        // LPShareType.from and passes the result on.
        onShareClicked(context, LPConstants.LPShareType.from(shareType));
    }
}
