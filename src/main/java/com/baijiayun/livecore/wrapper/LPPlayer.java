package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays the remote streams of the room: users' media, the mixed stream and media files (fid).
 */
public interface LPPlayer {

    /**
     * Remote media being played, keyed by media id.
     */
    ConcurrentHashMap<String, IMediaModel> getChmUserMediaModel();

    /**
     * Number of CDNs the mixed stream can be played from.
     */
    int getCdnCountOfMixStream();

    /**
     * The CDN index last chosen with switchCDNOfMixStream.
     */
    int getCdnIndexOfMixStream();

    void switchCDNOfMixStream(int index);

    void addPlayerListener(LPRTMPPlayerListener listener);

    void removePlayerListener(LPRTMPPlayerListener listener);

    /**
     * fid identifies a media file stream; each method below acts on the stream with that fid.
     */
    void playVideoOfRtmpStream(String fid, LPVideoView videoView);

    void pauseRtmpStream(String fid);

    void resumeRtmpStream(String fid);

    void stopRtmpStream(String fid);

    void seekRtmpStream(String fid, int position);

    void setRateOfRtmpStream(String fid, float rate);

    /**
     * Current playback position of the media file stream.
     */
    int getCurrentPositionOfRtmpStream(String fid);

    int getDurationOfRtmpStream(String fid);
}
