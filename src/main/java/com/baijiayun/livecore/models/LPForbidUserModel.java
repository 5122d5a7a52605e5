package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * A user in the forbid-chat list.
 */
public class LPForbidUserModel extends LPDataModel {
    /**
     * The banned user's number.
     */
    public String number;
    /**
     * Seconds; 0 or less lifts the ban.
     */
    public long duration;
}
