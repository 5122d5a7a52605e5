/*
 * Gson fills the public fields from the snake_case keys, and each IMediaControlModel getter
 * returns one field unchanged, so the interface and the fields always agree.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.google.gson.annotations.SerializedName;

/**
 * A change of a speaker's audio/video, or the answer to a speak apply.
 */
public class LPResRoomMediaControlModel extends LPDataModel implements IMediaControlModel {
    /**
     * No annotation, so its JSON key is simply "user".
     */
    public LPUserModel user;
    @SerializedName("sender_user_id")
    public String senderUserId;
    /**
     * A missing key reads as false, the same as a refused apply.
     */
    @SerializedName("apply_agreed")
    public boolean applyAgreed;
    /**
     * Like videoOn, false when the key is absent.
     */
    @SerializedName("audio_on")
    public boolean audioOn;
    @SerializedName("video_on")
    public boolean videoOn;

    @Override
    public boolean isApplyAgreed() {
        return applyAgreed;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public String getSenderUserId() {
        return senderUserId;
    }

    @Override
    public IUserModel getUser() {
        return user;
    }
}
