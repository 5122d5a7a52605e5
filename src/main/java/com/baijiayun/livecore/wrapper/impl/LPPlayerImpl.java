/*
 * Tracks other users' published media in one live map and the playback state of media-file streams
 * in another, without decoding anything. A "media_publish" frame with audio or video on adds or
 * replaces the entry for its media id; one with both off, or a "user_out" for its owner, removes
 * it. Per-fid state is created on first use by play, pause, resume, seek or rate, and dropped by
 * stop. CDN counts and file lengths come from the connection's last stored frames.
 */
package com.baijiayun.livecore.wrapper.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.viewmodels.impl.LPFrameProxy;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The remote streams without a media engine: the media other users publish (their "media_publish"
 * frames) and the state of each media file stream (fid) played here. What only a stream could
 * tell comes from the room's state: the mixed stream's CDNs ("mixed_streaming_model", field
 * "cdn_list") and the length of each media file ("media_file_list": {"fid","duration"} in seconds).
 */
public class LPPlayerImpl implements LPPlayer {

    /**
     * Keyed by media id; getChmUserMediaModel returns this map itself, so callers see later
     * changes.
     */
    private final ConcurrentHashMap<String, IMediaModel> userMedia = new ConcurrentHashMap<>();
    /**
     * Playback state per fid; a null fid shares one entry with the empty fid.
     */
    private final Map<String, StreamState> streams = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so listeners can be added or removed while seekRtmpStream is notifying them.
     */
    private final List<LPRTMPPlayerListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The index last passed to switchCDNOfMixStream; 0 at start.
     */
    private int cdnIndexOfMixStream;

    private final RoomConnection connection;

    public LPPlayerImpl(RoomConnection connection, LiveRoomImpl room) {
        this.connection = connection;
        connection.frames(LPRecorderImpl.FRAME_MEDIA_PUBLISH).subscribe(frame -> {
            LPMediaModel media = (LPMediaModel) LPFrameProxy.parse(frame, LPMediaModel.class);
            IUserModel me = room.getCurrentUser();
            // Frames without a media id and the local user's own frames, which LPRecorderImpl
            // sends, are not tracked.
            if (media == null || TextUtils.isEmpty(media.mediaId)
                    || (me != null && TextUtils.equals(me.getUserId(), media.userId))) {
                return;
            }
            // Example: audioOn true with videoOn false keeps or replaces the entry; both false
            // removes it, as LPRecorderImpl sends after stopPublishing.
            if (media.audioOn || media.videoOn) {
                userMedia.put(media.mediaId, media);
            } else {
                userMedia.remove(media.mediaId);
            }
        }, error -> { });
        connection.frames("user_out").subscribe(frame -> {
            if (frame.has("user") && frame.getAsJsonObject("user").has("id")) {
                String userId = frame.getAsJsonObject("user").get("id").getAsString();
                // ConcurrentHashMap allows removing entries while iterating its entry set, so all
                // media of the leaving user go in one pass.
                for (Map.Entry<String, IMediaModel> entry : userMedia.entrySet()) {
                    IUserModel user = entry.getValue().getUser();
                    if (user != null && TextUtils.equals(user.getUserId(), userId)) userMedia.remove(entry.getKey());
                }
            }
        }, error -> { });
    }

    @Override
    public ConcurrentHashMap<String, IMediaModel> getChmUserMediaModel() {
        return userMedia;
    }

    @Override
    public int getCdnCountOfMixStream() {
        JsonElement cdns = value("mixed_streaming_model");
        // Any missing or mistyped level gives 0 CDNs.
        cdns = cdns != null && cdns.isJsonObject() ? cdns.getAsJsonObject().get("cdn_list") : null;
        return cdns != null && cdns.isJsonArray() ? cdns.getAsJsonArray().size() : 0;
    }

    private JsonElement value(String type) {
        JsonObject last = connection.last(type);
        // null when no frame of this type has arrived or it has no "value".
        return last == null ? null : last.get("value");
    }

    @Override
    public int getCdnIndexOfMixStream() {
        return cdnIndexOfMixStream;
    }

    @Override
    public void switchCDNOfMixStream(int index) {
        // Stores the index as given; nothing else changes here.
        cdnIndexOfMixStream = index;
    }

    @Override
    public void addPlayerListener(LPRTMPPlayerListener listener) {
        // Skips duplicates, so a listener added twice is still notified once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removePlayerListener(LPRTMPPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void playVideoOfRtmpStream(String fid, LPVideoView videoView) {
        // Creates the state on first play and clears any pause.
        StreamState state = stream(fid);
        state.playing = true;
        state.paused = false;
    }

    @Override
    public void pauseRtmpStream(String fid) {
        stream(fid).paused = true;
    }

    @Override
    public void resumeRtmpStream(String fid) {
        stream(fid).paused = false;
    }

    @Override
    public void stopRtmpStream(String fid) {
        // Dropping the state resets the position: getCurrentPositionOfRtmpStream then gives 0.
        if (fid != null) streams.remove(fid);
    }

    @Override
    public void seekRtmpStream(String fid, int position) {
        // Negative positions clamp to 0, e.g. -5 becomes 0; listeners are then told on the calling
        // thread.
        stream(fid).position = Math.max(0, position);
        for (LPRTMPPlayerListener listener : listeners) {
            listener.onSeekComplete(fid);
        }
    }

    @Override
    public void setRateOfRtmpStream(String fid, float rate) {
        stream(fid).rate = rate;
    }

    @Override
    public int getCurrentPositionOfRtmpStream(String fid) {
        // Reads without creating state, so an unknown fid reports 0.
        StreamState state = fid == null ? null : streams.get(fid);
        return state == null ? 0 : state.position;
    }

    @Override
    public int getDurationOfRtmpStream(String fid) {
        JsonElement files = value("media_file_list");
        // Scans the stored "media_file_list"; the first entry whose fid matches and has a duration
        // wins.
        for (int i = 0; files != null && files.isJsonArray() && i < files.getAsJsonArray().size(); i++) {
            JsonElement file = files.getAsJsonArray().get(i);
            if (file.isJsonObject() && TextUtils.equals(fid, LPFrameProxy.idOf(file.getAsJsonObject().get("fid")))
                    && file.getAsJsonObject().has("duration")) {
                return file.getAsJsonObject().get("duration").getAsInt();
            }
        }
        // 0 when there is no list, no match or no duration.
        return 0;
    }

    private StreamState stream(String fid) {
        // computeIfAbsent creates the state atomically, so threads touching a new fid share one
        // state.
        return streams.computeIfAbsent(fid == null ? "" : fid, key -> new StreamState());
    }

    private static final class StreamState {
        boolean playing;
        boolean paused;
        int position;
        /**
         * Normal speed until setRateOfRtmpStream changes it.
         */
        float rate = 1f;
    }
}
