package com.baijiayun.livebase.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

import java.io.Serializable;

/**
 * A user in the room. Serializable because LPUserModel travels inside LPSignEnterRoomModel as an
 * intent extra.
 */
public interface IUserModel extends Serializable {
    String getUserId();

    String getNumber();

    /**
     * Number of the user this user may replace.
     */
    String getReplaceNumber();

    /**
     * Number of the user that may replace this user.
     */
    String getUserNumberReplaceMe();

    boolean canReplaceOtherUser(IUserModel replaceUser);

    LPConstants.LPUserType getType();

    String getName();

    String getAvatar();

    int getGroup();

    LPConstants.LPEndType getEndType();
}
