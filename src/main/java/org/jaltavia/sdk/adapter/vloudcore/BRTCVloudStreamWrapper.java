/*
 * Tracks one user's video streams in a list guarded by streamsLock. Reads go through
 * getAllStreams, which copies the list under the lock so lookups iterate a snapshot without
 * holding it. addStream skips a stream that already exists with the same user id, stream id and
 * type. removeStream and removeAll clear each stream's canvases before dropping it. addStream and
 * removeStream both return the resulting stream count, and the lookups return the first match in
 * insertion order, or null.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;

public class BRTCVloudStreamWrapper {
    private final static String TAG = "BRTCVloudStreamWrapper";

    private final String userId;
    //用户的所有视频流
    private final List<BRTCVloudStream> vloudStreams = new ArrayList<>();
    /**
     * Every read and write of vloudStreams takes this lock. Calls into stream objects run outside
     * it, except the getters in printStreamArrayInfo.
     */
    private final Object streamsLock = new Object();

    public BRTCVloudStreamWrapper(String userId) {
        LogUtil.d(TAG, "BRTCVloudStreamWrapper ctor: " + userId);
        this.userId = userId;
    }

    /**
     * Matches stream id and user id whatever the type; the wrapper's own userId plays no part.
     */
    public boolean isStreamExist(String userId, String streamId) {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (int i = 0; i < vloudStreams.size(); i++) {
            if (vloudStreams.get(i).getStreamId().equals(streamId) && vloudStreams.get(i).getUserId().equals(userId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Also requires an equal type, so one stream id can be registered once for each stream type.
     */
    public boolean isStreamExist2(String userId, String streamId, BRTCDef.BRTCVideoStreamType type) {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (int i = 0; i < vloudStreams.size(); i++) {
            if (vloudStreams.get(i).getStreamId().equals(streamId) &&
                    vloudStreams.get(i).getUserId().equals(userId) &&
                    vloudStreams.get(i).getStreamType() == type) {
                return true;
            }
        }

        return false;
    }

    public boolean isStreamTypeExist(BRTCDef.BRTCVideoStreamType type) {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (int i = 0; i < vloudStreams.size(); i++) {
            if (vloudStreams.get(i).getStreamType() == type) {
                return true;
            }
        }

        return false;
    }

    // return stream count
    public int addStream(String userId, String streamId, BRTCDef.BRTCVideoStreamType type) {
        // Read first so that the duplicate path still returns the current size. Example: the list
        // holds main stream s1; addStream(u, s1, Sub) adds a second entry and returns 2, and
        // calling it again with Sub adds nothing and still returns 2.
        int streamCount;
        synchronized (streamsLock) {
            streamCount = vloudStreams.size();
        }

        if (!isStreamExist2(userId, streamId, type)) {
            BRTCVloudStream vloudStream = new BRTCVloudStream(userId, streamId);
            vloudStream.setStreamType(type);
            synchronized (streamsLock) {
                vloudStreams.add(vloudStream);
                streamCount = vloudStreams.size();
            }
        } else {
            // Looks up by ids and type, so only the stream that isStreamExist2 found is touched.
            for (BRTCVloudStream stream: getAllStreams()) {
                if (stream.getUserId().equals(userId) && stream.getStreamId().equals(streamId)
                        && stream.getStreamType() == type) {
                    stream.setStreamType(type);
                    break;
                }
            }
        }

        return streamCount;
    }

    public void printStreamArrayInfo() {
        synchronized (streamsLock) {
            if (vloudStreams.size() == 0) {
                return;
            }

            LogUtil.d(TAG, "Current BRTCVloudStream array for " + userId + ":");
            for (BRTCVloudStream stream: vloudStreams) {
                LogUtil.d(TAG, "streamId:" + stream.getStreamId() + ", type:" + stream.getStreamType() + "\n");
            }
        }
    }

    // return stream count
    public int removeStream(BRTCVloudStream vloudStream) {
        // A null stream leaves the list alone and returns the current size. Otherwise the stream's
        // canvases are cleared first, and the size after List.remove (an equals match) is
        // returned, unchanged if the stream was not listed.
        int streamCount;
        synchronized (streamsLock) {
            streamCount = vloudStreams.size();
        }

        if (vloudStream != null) {
            vloudStream.clearAllCanvas();
            synchronized (streamsLock) {
                vloudStreams.remove(vloudStream);
                streamCount = vloudStreams.size();
            }
        }

        return streamCount;
    }

    /**
     * Clears canvases and detaches each stream's underlying object over a snapshot, then empties
     * the stored list under the lock.
     */
    public void removeAll() {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (BRTCVloudStream vloudStream: vloudStreams) {
            if (vloudStream != null) {
                vloudStream.clearAllCanvas();
                vloudStream.setVloudStream(null);
            }
        }
        synchronized (streamsLock) {
            this.vloudStreams.clear();
        }
    }

    /**
     * Returns a new list on each call, so callers can iterate or change it without touching the
     * stored list; the stream objects are shared, not copied.
     */
    public List<BRTCVloudStream> getAllStreams() {
        synchronized (streamsLock) {
            return new ArrayList<>(vloudStreams);
        }
    }

    public String getUserId() {
        return userId;
    }

    public BRTCVloudStream getStreamByType(BRTCDef.BRTCVideoStreamType type) {
        // Sub maps to 1 and every other type to 0. Example: Sub returns the first stream whose
        // isSubStream() is true, and any other type returns the first whose isMainStream() is
        // true.
        int streamType = type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub ? 1 : 0;
        for (BRTCVloudStream stream: getAllStreams()) {
            if ((streamType != 0 && stream.isSubStream()) || (streamType == 0 && stream.isMainStream())) {
                return stream;
            }
        }

        return null;
    }

    /**
     * Ignores type, so when a main and a sub stream share both ids, the one added earlier is
     * returned.
     */
    public BRTCVloudStream getStreamByIds(String userId, String streamId) {
        for (BRTCVloudStream stream: getAllStreams()) {
            if (stream.getUserId().equals(userId) && stream.getStreamId().equals(streamId)) {
                return stream;
            }
        }

        return null;
    }
}
