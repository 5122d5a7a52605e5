package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.List;

/**
 * A user's published stream (camera, screen share or media file) and its audio/video state.
 */
public interface IMediaModel {
    String getMediaId();

    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();

    boolean isKeepAlive();

    LPConstants.MediaSourceType getMediaSourceType();

    boolean isMixedStream();

    /**
     * Tells whether getExtraStreams has more of this user's streams to offer.
     */
    boolean hasExtraStreams();

    /**
     * The user's extra camera and screen share streams.
     */
    List<? extends IMediaModel> getExtraStreams();
}
