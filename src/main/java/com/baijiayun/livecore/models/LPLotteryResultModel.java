package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of a lottery.
 */
public class LPLotteryResultModel extends LPDataModel {
    /**
     * 1 for a command lottery.
     */
    @SerializedName("lottery_type")
    public int lotteryType;
    /**
     * Who won, each with the prize.
     */
    @SerializedName("winners")
    public List<Winner> winners;

    public static class Winner {
        @SerializedName("name")
        public String name;
        /**
         * The winner's user number.
         */
        @SerializedName("number")
        public String number;
        /**
         * Name of the prize won.
         */
        @SerializedName("gift_name")
        public String giftName;
    }
}
