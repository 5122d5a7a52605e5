package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * State of the room's countdown timer tool.
 */
public class LPBJTimerModel extends LPDataModel {
    /**
     * Seconds it counts down from (or up to).
     */
    public long total;
    @SerializedName("is_count_down")
    public boolean isCountDown = true;
    /**
     * When it started, in epoch milliseconds; 0 while it is being set.
     */
    @SerializedName("start_time")
    public long startTime;

    /**
     * The seconds it shows now: left when counting down, passed when counting up.
     */
    public long getCurrent() {
        // With total 60 and a start 15.5 s ago, passed is 15, so the countdown shows 45. Passed is
        // kept between 0 and total, so a start in the future shows no time passed and an old start
        // stops at total.
        long passed = startTime == 0 ? 0 : Math.min(total, Math.max(0, (System.currentTimeMillis() - startTime) / 1000));
        return isCountDown ? total - passed : passed;
    }
}
