package com.baijiayun.groupclassui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

/**
 * Entry of the professional (group class) template: opens its room, which enters the room the
 * "code" or "sign" extra names.
 */
public class InteractiveClassUI {

    /**
     * Enters by join code: the model goes under the "code" extra, which is the key the activity
     * reads for this way in.
     */
    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        Intent intent = new Intent(context, InteractiveClassActivity.class);
        intent.putExtra("code", model);
        context.startActivity(intent);
    }

    /**
     * Enters by signature: the model goes under the "sign" extra instead.
     */
    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Intent intent = new Intent(context, InteractiveClassActivity.class);
        intent.putExtra("sign", model);
        context.startActivity(intent);
    }
}
