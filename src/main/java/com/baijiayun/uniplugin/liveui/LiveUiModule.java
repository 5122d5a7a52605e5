/*
 * Exposes methods that uni-app JavaScript calls to open a live room in one of four UI templates,
 * each either with a join code or with a signed room id plus a user description. The code variants
 * pass roomId and code directly into a join-code model. The sign variants parse roomId as a long
 * and convert the JSON user object into an LPUserModel before entering. All of them run on the UI
 * thread and do nothing unless the module has an instance whose context is an Activity.
 * setShareListener forwards room info from the share hooks back to a JavaScript callback.
 */
package com.baijiayun.uniplugin.liveui;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.liveshow.ui.LiveShowSDKWithUI;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;
import com.baijiayun.liveuiee.LiveEESDKWithUI;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveUiModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void startLiveTripleTemplateWithCode(String roomId, String code) {
        // If there is no instance, or its context is not an Activity, the call returns silently
        // and JavaScript gets no error.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            LiveSDKWithUI.enterRoom(mUniSDKInstance.getContext(), new LPJoinCodeEnterRoomModel(roomId, code));
        }
    }

    @UniJSMethod(uiThread = true)
    public void startLiveTripleTemplateWithSign(String roomId, String signKey, JSONObject userModelJson) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // Long.parseLong throws NumberFormatException for a room id such as "abc", and a null
            // userModelJson fails inside parseUserModel; neither is caught here.
            LPSignEnterRoomModel model = new LPSignEnterRoomModel(Long.parseLong(roomId), parseUserModel(userModelJson), signKey);
            LiveSDKWithUI.enterRoom(mUniSDKInstance.getContext(), model);
        }


    }

    @UniJSMethod(uiThread = true)
    public void startLiveEETemplateWithCode(String roomId, String code) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            LiveEESDKWithUI.enterRoom(mUniSDKInstance.getContext(), new LPJoinCodeEnterRoomModel(roomId, code));
        }
    }

    @UniJSMethod(uiThread = true)
    public void startLiveEETemplateWithSign(String roomId, String signKey, JSONObject userModelJson) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            LPSignEnterRoomModel model = new LPSignEnterRoomModel(Long.parseLong(roomId), parseUserModel(userModelJson), signKey);
            LiveEESDKWithUI.enterRoom(mUniSDKInstance.getContext(), model);
        }

    }


    @UniJSMethod(uiThread = true)
    public void startLiveSellTemplateWithCode(String roomId, String code) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            LiveShowSDKWithUI.enterRoom(mUniSDKInstance.getContext(), new LPJoinCodeEnterRoomModel(roomId, code));
        }
    }

    @UniJSMethod(uiThread = true)
    public void startLiveSellTemplateWithSign(String roomId, String signKey, JSONObject userModelJson) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            LPSignEnterRoomModel model = new LPSignEnterRoomModel(Long.parseLong(roomId), parseUserModel(userModelJson), signKey);
            LiveShowSDKWithUI.enterRoom(mUniSDKInstance.getContext(), model);
        }

    }


    @UniJSMethod(uiThread = true)
    public void startProfessionalLiveTemplateWithCode(String roomId, String code) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            InteractiveClassUI.enterRoom(mUniSDKInstance.getContext(), new LPJoinCodeEnterRoomModel(roomId, code));
        }
    }

    @UniJSMethod(uiThread = true)
    public void startProfessionalLiveTemplateWithSign(String roomId, String signKey, JSONObject userModelJson) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            LPSignEnterRoomModel model = new LPSignEnterRoomModel(Long.parseLong(roomId), parseUserModel(userModelJson), signKey);
            InteractiveClassUI.enterRoom(mUniSDKInstance.getContext(), model);
        }

    }

    /**
     * Round-trips through a JSON string so that fastjson maps the object's keys onto LPUserModel
     * fields by name; unmatched keys are dropped.
     */
    public LPUserModel parseUserModel(JSONObject userModelJson) {
        return JSON.parseObject(userModelJson.toJSONString(), LPUserModel.class);
    }


    @UniJSMethod(uiThread = true)
    public void setShareListener(UniJSCallback successCallback) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // Sets the listener on the CallbackManager singleton, so a later call replaces the
            // listener set by an earlier one.
            CallbackManager.getInstance().setShareListener(new LPShareListener() {
                @Override
                public void roomInfoCallback(long roomId, int group) {
                    // invokeAndKeepAlive keeps the JavaScript callback usable, so every room info
                    // event can reach it, not just the first.
                    successCallback.invokeAndKeepAlive(new HashMap<String, Object>(2) {
                        {
                            put("roomId", roomId);
                            put("group", group);
                        }
                    });
                }

                @Override
                public ArrayList<? extends LPShareModel> getSharePlatforms() {
                    // No share platforms are supplied, and share clicks are not handled here; only
                    // room info reaches JavaScript.
                    return null;
                }

                @Override
                public void onShareClicked(Context context, LPConstants.LPShareType shareType) {

                }

            });
        }
    }

}
