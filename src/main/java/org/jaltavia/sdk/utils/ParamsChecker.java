/*
 * Validates SDK call parameters before use and returns a numeric code, 0 for success and a
 * negative code for the first rule that fails, except checkJSON, which returns a boolean. Room
 * entry checks the object, its own isValid result, then the user id, sign and room id patterns, in
 * that order.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;

import org.jaltavia.sdk.BRTCDef;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsChecker {
    /**
     * matches() must cover the whole string, so ids must be 1 to 64 characters, all from this
     * character class.
     */
    private final static String userIdMatchRule = "^[a-z0-9A-Z-_]{1,64}$";
    private final static String roomIdMatchRule = "^[a-z0-9A-Z-_]{1,64}$";
    private final static String signMarchRule = "^-?\\d+$";

    public static int checkNetworkQosParam(BRTCDef.BRTCNetworkQosParam networkQosParam) {
        if (networkQosParam == null) {
            return -4001;
        }
        if(networkQosParam.getPreference() == null) {
            return -4002;
        }
        return 0;
    }

    public static int checkEnterRoomParam(BRTCDef.BRTCParams enterRoomParams) {

        int result;

        if (enterRoomParams == null) {
            return -3316;
        }

        result = enterRoomParams.isValid();
        if (result != 0) {
            return result;
        }

        if (!enterRoomParams.userId.matches(userIdMatchRule)) {
            return -3319;
        }

        // This inverts the other checks: a sign made only of an optional minus and digits, such as
        // "-123", is rejected with -3320.
        if (enterRoomParams.sign.matches(signMarchRule)) {
            return -3320;
        }

        if (!enterRoomParams.roomId.matches(roomIdMatchRule)) {
            return -3318;
        }

        return enterRoomParams.isValid();
    }

    public static int checkUserId(String userId) {

        if (userId == null) {
            return -3319;
        }

        if (!userId.matches(userIdMatchRule)) {
            return -3319;
        }

        return 0;
    }

    public static int checkRenderParams(BRTCDef.BRTCRenderParams renderParams) {

        if (renderParams == null) return -5001;

        // Fails with -5002 if any one of the three fields is null; their values are not
        // range-checked.
        if (renderParams.rotation == null || renderParams.mirrorType == null || renderParams.fillMode == null) {
            return -5002;
        }

        return 0;
    }

    /**
     * Accepts only text that parses as a JSON object; null returns false without parsing.
     */
    public static boolean checkJSON(String jsonString) {
        boolean result;
        if (jsonString == null) {
            return false;
        }
        try {
            // Empty input, or a top-level array, fails here and returns false.
            new JSONObject(jsonString);
            result = true;
        } catch (JSONException e) {
            result = false;
        }
        return result;
    }

    public static int checkContext(Context context) {
        if (context == null) {
            return -1;
        }
        return 0;
    }
}
