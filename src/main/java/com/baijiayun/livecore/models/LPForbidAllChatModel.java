package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.google.gson.annotations.SerializedName;

/**
 * Whether chat is forbidden for the whole room (TYPE_ALL) or for the user's group.
 */
public class LPForbidAllChatModel {
    /**
     * TYPE_ALL applies to the whole room; any other type applies only to the user's group.
     */
    @SerializedName("type")
    public LPConstants.LPForbidChatType type;
    @SerializedName("is_forbid")
    public boolean isForbid;
}
