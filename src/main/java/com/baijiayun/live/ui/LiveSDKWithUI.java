/*
 * Two entry points check an enter-room model and then start LiveRoomTripleActivity with that model
 * as an extra, under "code" for a join-code model or "sign" for a signed one. The checks run in a
 * fixed order, and the first one that fails logs its own message and returns before any intent is
 * built.
 */
package com.baijiayun.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

/**
 * Opens the triple template's room (LiveRoomTripleActivity). A model that can't enter (no name,
 * code or sign, a bad room id) is logged and opens nothing.
 */
public class LiveSDKWithUI {

    /**
     * Checks, in order, for a null model, an empty userName and an empty joinCode. For example, a
     * model with a name but an empty code logs "code is empty". No other field is checked.
     */
    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel lpJoinCodeEnterRoomModel) {
        if (lpJoinCodeEnterRoomModel == null) {
            LPLogger.e("lpJoinCodeEnterRoomModel is null");
            return;
        } else if (TextUtils.isEmpty(lpJoinCodeEnterRoomModel.userName)) {
            LPLogger.e("name is empty");
            return;
        } else if (TextUtils.isEmpty(lpJoinCodeEnterRoomModel.joinCode)) {
            LPLogger.e("code is empty");
            return;
        }
        Intent intent = new Intent(context, LiveRoomTripleActivity.class);
        intent.putExtra("code", lpJoinCodeEnterRoomModel);
        context.startActivity(intent);
    }

    /**
     * Checks, in order, for a null model, a roomId of zero or less, and an empty sign. Unlike the
     * join-code path, it does not check the user name.
     */
    public static void enterRoom(Context context, LPSignEnterRoomModel lpSignEnterRoomModel) {
        if (lpSignEnterRoomModel == null) {
            LPLogger.e("lpSignEnterRoomModel is null");
            return;
        } else if (lpSignEnterRoomModel.roomId <= 0) {
            LPLogger.e("roomId is wrong");
            return;
        } else if (TextUtils.isEmpty(lpSignEnterRoomModel.sign)) {
            LPLogger.e("sign is empty");
            return;
        }
        Intent intent = new Intent(context, LiveRoomTripleActivity.class);
        intent.putExtra("sign", lpSignEnterRoomModel);
        context.startActivity(intent);
    }
}
