package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

/**
 * A broadcast (teacher-only live) starting or stopping; status is true when it starts.
 */
public class LPBroadcastBeginModel {
    /**
     * The same model reports start and stop; only this flag tells them apart.
     */
    @SerializedName("status")
    public boolean status;
}
