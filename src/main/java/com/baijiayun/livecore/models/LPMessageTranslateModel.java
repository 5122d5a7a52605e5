package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Translation result of a chat message: the translation, or none when it failed.
 */
public class LPMessageTranslateModel extends LPDataModel {
    @SerializedName("message_key")
    public String messageKey;
    /**
     * Without a result, the translation failed; messageKey names the message it was for.
     */
    public String result;
}
