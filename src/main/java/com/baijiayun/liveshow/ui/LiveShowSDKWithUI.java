/*
 * Static entry points that check room-entry parameters and launch LiveShowActivity with the model
 * as an intent extra. Each enterRoom overload logs an error and returns without starting anything
 * when its model is null or a required field is missing, so callers get no exception and no result
 * to check. setShopFragment passes a fragment to LiveShowActivity through its static setter.
 */
package com.baijiayun.liveshow.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

public class LiveShowSDKWithUI {

    /**
     * 进入直播间
     *
     * @param lpJoinCodeEnterRoomModel 加入房间信息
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
        // The extra key "code" marks this join-code path apart from the signature path below,
        // which stores its model under "sign".
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra("code", lpJoinCodeEnterRoomModel);
        context.startActivity(intent);
    }

    /**
     * 进入房间
     *
     * @param lpSignEnterRoomModel 加入房间信息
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
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra("sign", lpSignEnterRoomModel);
        context.startActivity(intent);
    }

    public static void setShopFragment(Fragment fragment) {
        LiveShowActivity.setLiveShowShopFragment(fragment);
    }
}
