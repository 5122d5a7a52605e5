package com.baijiayun.livecore.models;

/**
 * Bonus points given to the current user.
 */
public class LPBonusPointsAddModel {
}
