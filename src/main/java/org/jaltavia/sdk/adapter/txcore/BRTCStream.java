/*
 * Holds a stream's identity (user id and stream id) and its audio/video flags as a mutable value
 * object. Callers set the fields directly through the setters, and nothing here validates or
 * derives them. A new stream starts with audio and video present and both muted, and neither is
 * available until a setter changes that. Only the two mute flags are read and written under the
 * instance lock, so mute updates made on one thread are seen by synchronized reads on another.
 */
package org.jaltavia.sdk.adapter.txcore;

public class BRTCStream {
    private String userId;
    private String streamId;
    private boolean hasVideo = true;
    private boolean hasAudio = true;
    private boolean isMuteVideo = true;
    private boolean isMuteAudio = true;
    /**
     * Availability starts false independently of hasVideo and hasAudio, so a stream can report
     * that it has video while that video is not yet available.
     */
    private boolean isVideoAvailable = false;
    private boolean isAudioAvailable = false;

    public BRTCStream(String userId, String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public synchronized void setMuteAudio(boolean muteAudio) {
        isMuteAudio = muteAudio;
    }

    public synchronized boolean isMuteAudio() {
        return isMuteAudio;
    }

    public boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        isAudioAvailable = audioAvailable;
    }

    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    public synchronized void setMuteVideo(boolean muteVideo) {
        isMuteVideo = muteVideo;
    }

    public synchronized boolean isMuteVideo() {
        return isMuteVideo;
    }

    @Override
    public String toString() {
        // Example: userId u1 and streamId s1 with the defaults gives "BRTCStream(u1),
        // audio=(true,true), video_mute=(true, true), streamId=s1". The video group lists hasVideo
        // and then isMuteVideo, and the availability flags are not printed.
        StringBuilder builder = new StringBuilder();
        builder.append("BRTCStream(");
        builder.append(userId);
        builder.append("), ");
        builder.append("audio=(");
        builder.append(hasAudio);
        builder.append(",");
        builder.append(isMuteAudio);
        builder.append("), ");
        builder.append("video_mute=(");
        builder.append(hasVideo);
        builder.append(", ");
        builder.append(isMuteVideo);
        builder.append("), ");
        builder.append("streamId=");
        builder.append(streamId);
        return builder.toString();
    }
}
