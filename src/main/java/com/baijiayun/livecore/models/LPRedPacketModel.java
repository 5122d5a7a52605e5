package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A red packet handed out in the room: its points split across count packets, grabbed for
 * duration seconds; the ranking once asked for.
 */
public class LPRedPacketModel extends LPDataModel {
    public int id;
    /**
     * Total points, split across count packets.
     */
    public int amount;
    public int count;
    public int duration;
    /**
     * Present once the ranking has been asked for. It may be null before that, so check it before
     * iterating.
     */
    @SerializedName("rank_list")
    public List<Rank> rankList;

    /**
     * Who grabbed how many points.
     */
    public static class Rank {
        public String name;
        public String number;
        @SerializedName("score_amount")
        public int scoreAmount;
    }
}
