package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.LPChatMessageParser;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A chat message as the chat server sends it.
 */
public class LPMessageModel extends LPDataModel implements IMessageModel {
    public String id;
    public String key;
    public String channel;
    public LPUserModel from;
    /**
     * Receiver's user id.
     */
    public String to;
    @SerializedName("to_user")
    public LPUserModel toUser;
    public String content;
    /**
     * Image url of an image message.
     */
    public String url;
    public LPMessageDataModel data;
    @SerializedName("message_type")
    public LPConstants.MessageType messageType;
    @SerializedName("time")
    public Date timestamp;
    public LPMessageReferenceModel reference;
    @SerializedName("at_user_list")
    public List<LPMessageAtUserModel> atUserList;
    /**
     * Read from "state" or "wall_state", whichever the message carries; setWallState writes the
     * same field.
     */
    @SerializedName(value = "state", alternate = "wall_state")
    public int state;
    /**
     * Language the message was last translated to on this device; never sent.
     */
    public transient String translateLanguage;

    /**
     * A message with a receiver user is private.
     */
    @Override
    public boolean isPrivateChat() {
        // Decided only by toUser; a message with a to id but no toUser counts as public.
        return toUser != null;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return reference;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return atUserList;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public IUserModel getToUser() {
        return toUser;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        return messageType;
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
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getChannel() {
        return channel;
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
     * Sets the type from the content: "[img:URL]" becomes an Image message with that URL, a lone
     * emoji an Emoji message, other text a Text message. Reward messages keep their type.
     */
    public void parse(LPChatMessageParser parser) {
        // Without a parser, the type and url stay as received.
        if (parser == null || messageType == LPConstants.MessageType.Reward) {
            return;
        }
        // Replaces the type the server sent, and content goes to the parser even when it is null.
        messageType = parser.getMessageType(content);
        if (messageType == LPConstants.MessageType.Image) {
            // url is set only for images; other types keep the url they already had.
            url = parser.getImageUrl(content);
        }
    }
}
