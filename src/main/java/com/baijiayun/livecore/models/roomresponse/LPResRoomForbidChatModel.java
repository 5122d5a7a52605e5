/*
 * Gson fills the public fields, and the IForbidChatModel getters return them unchanged, so readers
 * of the interface see the raw duration and user.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IForbidChatModel;

/**
 * One user's chat forbidden for duration seconds, or allowed again (0).
 */
public class LPResRoomForbidChatModel extends LPDataModel implements IForbidChatModel {
    public long duration;
    public LPUserModel user;

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public IUserModel getForbidUser() {
        // The LPUserModel is handed out as an IUserModel; null when the message had no user.
        return user;
    }
}
