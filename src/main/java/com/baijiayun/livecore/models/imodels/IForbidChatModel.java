package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * A user's chat being forbidden or allowed again.
 */
public interface IForbidChatModel {
    /**
     * Seconds; 0 or less lifts the ban.
     */
    long getDuration();

    /**
     * The user whose chat is forbidden or allowed again.
     */
    IUserModel getForbidUser();
}
