/*
 * Stores a snapshot of a quoted chat message that can itself be handled as a message through
 * IMessageModel. newReferenceModel copies content, data, sender and recipient from another message
 * via setReferenceModel, and Gson can fill the same fields from JSON. Methods with no stored value
 * return null or false, so a reference has no id, link, at-list or nested reference of its own,
 * and its timestamp is the time of each call.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LPMessageReferenceModel extends LPDataModel implements IMessageModel {

    @SerializedName("from")
    public LPUserModel from;

    @SerializedName("to")
    public String to;

    @SerializedName("content")
    public String content;

    @SerializedName("data")
    public LPMessageDataModel data;

    /**
     * Read from either state or wall_state in JSON; setWallState and getWallState both act on this
     * one field.
     */
    @SerializedName(value = "state", alternate = "wall_state")
    public int state;

    @SerializedName("user_number")
    public String userNumber;

    public static LPMessageReferenceModel newReferenceModel(IMessageModel messageModel){
        LPMessageReferenceModel referenceModel = new LPMessageReferenceModel();
        referenceModel.setReferenceModel(messageModel);
        return referenceModel;
    }

    @Override
    public boolean isPrivateChat() {
        return false;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return null;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return null;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public IUserModel getToUser() {
        return null;
    }

    @Override
    public Date getTimestamp() {
        return new Date();
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        // Only a data.type of reward-gift or reward-cash yields Reward; a missing data object or
        // any other type string yields Text.
        if (data == null){
            return LPConstants.MessageType.Text;
        }else if ("reward-gift".equals(data.type) || "reward-cash".equals(data.type)){
            return LPConstants.MessageType.Reward;
        }else {
            return LPConstants.MessageType.Text;
        }
    }

    @Override
    public LPMessageDataModel getData() {
        return data;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public void setWallState(int state) {
        this.state = state;
    }

    @Override
    public int getWallState() {
        return state;
    }

    /**
     * Fields not copied here, such as state and userNumber, keep whatever values they already had.
     */
    public void setReferenceModel(IMessageModel messageModel){
        content = messageModel.getContent();
        data = messageModel.getData();
        // The sender is kept only when it is an LPUserModel; any other IUserModel implementation
        // leaves from unchanged, which is null on a fresh model.
        if (messageModel.getFrom() instanceof LPUserModel) {
            from = (LPUserModel) messageModel.getFrom();
        }
        to = messageModel.getTo();
    }
}
