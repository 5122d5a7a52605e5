/*
 * Carries a turntable action string and an integer value, read from the JSON keys action and
 * value.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPTurntableModel extends LPDataModel {

    @SerializedName("action")
    public String action;

    @SerializedName("value")
    public int value;

}
