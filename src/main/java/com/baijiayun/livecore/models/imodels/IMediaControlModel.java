package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * A change of a speaker's audio/video made by the server or another user.
 */
public interface IMediaControlModel {
    /**
     * False when the speak apply was refused.
     */
    boolean isApplyAgreed();

    boolean isAudioOn();

    boolean isVideoOn();

    /**
     * Id of the user who made the change, not of the controlled user.
     */
    String getSenderUserId();

    /**
     * The user whose media is controlled.
     */
    IUserModel getUser();
}
