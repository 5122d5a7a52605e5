/*
 * Read-only view of one chat message for display; the wall state is the only value a caller can
 * write back, through setWallState.
 */
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;

import java.util.Date;
import java.util.List;

/**
 * A chat message.
 */
public interface IMessageModel {
    boolean isPrivateChat();

    String getContent();

    /**
     * Image url of an image message.
     */
    String getUrl();

    /**
     * The quoted message, or null.
     */
    LPMessageReferenceModel getReference();

    List<LPMessageAtUserModel> getAtUserList();

    IUserModel getFrom();

    IUserModel getToUser();

    /**
     * When the message was sent, as a java.util.Date.
     */
    Date getTimestamp();

    LPConstants.MessageType getMessageType();

    LPMessageDataModel getData();

    /**
     * Receiver's user id.
     */
    String getTo();

    String getId();

    String getKey();

    String getChannel();

    /**
     * Pairs with getWallState; this interface defines no constants for the int's values.
     */
    void setWallState(int state);

    int getWallState();
}
