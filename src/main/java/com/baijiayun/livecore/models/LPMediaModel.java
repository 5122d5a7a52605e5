/*
 * Carries one user's published stream as parsed from JSON, exposing it through the IMediaModel
 * getters. Most getters return a field unchanged; hasExtraStreams is the only one that derives its
 * answer. The model nests: extraStreams holds further LPMediaModel entries of the same shape, and
 * each of those may carry extra streams of its own.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's published stream and its audio/video state.
 */
public class LPMediaModel extends LPDataModel implements IMediaModel {
    @SerializedName("media_id")
    public String mediaId;
    public LPUserModel user;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("video_on")
    public boolean videoOn;
    @SerializedName("audio_on")
    public boolean audioOn;
    @SerializedName("keep_alive")
    public boolean keepAlive;
    @SerializedName("media_source_type")
    public LPConstants.MediaSourceType mediaSourceType;
    @SerializedName("mixed_stream")
    public boolean mixedStream;
    @SerializedName("extra_streams")
    public List<LPMediaModel> extraStreams;

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public IUserModel getUser() {
        return user;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isKeepAlive() {
        return keepAlive;
    }

    @Override
    public LPConstants.MediaSourceType getMediaSourceType() {
        return mediaSourceType;
    }

    @Override
    public boolean isMixedStream() {
        return mixedStream;
    }

    /**
     * Treats a null list (absent or null in the JSON) and an empty list alike, so callers can test
     * this before iterating getExtraStreams, which may return null.
     */
    @Override
    public boolean hasExtraStreams() {
        return extraStreams != null && !extraStreams.isEmpty();
    }

    @Override
    public List<LPMediaModel> getExtraStreams() {
        return extraStreams;
    }
}
