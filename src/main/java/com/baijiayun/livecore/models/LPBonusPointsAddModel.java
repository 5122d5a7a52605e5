package com.baijiayun.livecore.models;

/**
 * Bonus points given to the current user: how many, and the user's points now.
 */
public class LPBonusPointsAddModel {
    public int points;
    /**
     * Already includes the points just given.
     */
    public int total;
}
