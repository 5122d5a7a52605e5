package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * Invitation of a user to speak; invite is 1 to invite, anything else withdraws it.
 */
public class LPSpeakInviteModel extends LPDataModel {
    /**
     * Invited user's id.
     */
    public String to;
    /**
     * Compare with 1 only: any other value, not just 0, withdraws the invitation.
     */
    public int invite;
}
