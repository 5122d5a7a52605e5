package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a lottery.
 */
public class LPLotteryResultModel extends LPDataModel {
    /**
     * 1 for a command lottery.
     */
    @SerializedName("lottery_type")
    public int lotteryType;
}
