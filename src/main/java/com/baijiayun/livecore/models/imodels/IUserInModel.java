package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * A user joining the room.
 */
public interface IUserInModel {
    /**
     * The user who joined the room.
     */
    IUserModel getUser();
}
