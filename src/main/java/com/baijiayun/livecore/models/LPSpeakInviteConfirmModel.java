package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * An invited user's answer to a speak invitation.
 */
public class LPSpeakInviteConfirmModel extends LPDataModel {
    /**
     * Id of the user answering, which is the to of the invitation.
     */
    @SerializedName("user_id")
    public String userId;
}
