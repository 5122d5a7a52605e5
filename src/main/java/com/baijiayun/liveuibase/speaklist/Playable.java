package com.baijiayun.liveuibase.speaklist;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * A speak-list tile that plays (or publishes) a user's audio and video.
 */
public interface Playable extends SpeakItem {

    /**
     * The user whose media this tile plays or publishes.
     */
    IUserModel getUser();

    boolean isStreaming();

    void stopStreaming();

    /**
     * Whether audio is on, streamed or not; the implementations shown stream audio only while this
     * and isStreaming are both true.
     */
    boolean hasAudio();

    boolean hasVideo();

    boolean isAudioStreaming();

    boolean isVideoStreaming();

    /** Re-reads the media state and updates the tile. */
    void refreshPlayable();

    /**
     * In the implementations shown, both false stops the stream.
     */
    void refreshPlayable(boolean videoOn, boolean audioOn);

    /** Shows the number of awards the user holds. */
    void notifyAwardChange(int count);
}
