/*
 * Carries a single visibility flag read from the JSON key enable.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPSpeakVisibleModel extends LPDataModel {
    @SerializedName("enable")
    public boolean enable;//是否可见
}
