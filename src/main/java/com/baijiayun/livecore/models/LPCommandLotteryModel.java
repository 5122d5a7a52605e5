package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Start of a command lottery: students who send the command in chat before it ends join the draw.
 */
public class LPCommandLotteryModel extends LPDataModel {
    /**
     * Students must send this text before beginTime + duration; a begin of 1000 with a duration of
     * 60 closes at 1060.
     */
    public String command;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("begin_time")
    public long beginTime;
    /**
     * Seconds.
     */
    public long duration;
    @SerializedName("show_command")
    public boolean showCommand;
}
