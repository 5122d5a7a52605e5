/*
 * Keeps a concurrent map from each video stream to the list of views that render it.
 * addStreamCanvas creates a stream's list when its first view arrives and skips views already
 * listed. The two removeStreamCanvas overloads either drop one view or the whole entry. The
 * getters hand out the stored map and lists themselves, so callers see and affect the live state.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCVideoView;

public class BRTCVloudStreamCanvas {
    private static final String TAG = "BRTC-Stream-Canvas";
    /**
     * Keyed by the stream object, so lookups follow BRTCVloudStream's equals and hashCode; the
     * value lists are plain lists changed in place.
     */
    private final Map<BRTCVloudStream, List<BRTCVideoView>> canvasList = new ConcurrentHashMap<>();

    /**
     * Replaces any earlier list for the stream with the caller's list, stored as given, which
     * later add and remove calls then modify.
     */
    public void resetStreamCanvasList(BRTCVloudStream brtcVloudStream, List<BRTCVideoView> brtcVideoViewList) {
        this.canvasList.put(brtcVloudStream, brtcVideoViewList);
    }

    /**
     * Example: adding view A twice leaves the stream's list as [A], because the second call finds
     * A already present.
     */
    public void addStreamCanvas(BRTCVloudStream brtcVloudStream, BRTCVideoView brtcVideoView) {
        // 该流已经有渲染窗口
        if (this.canvasList.containsKey(brtcVloudStream)) {
            // 该brtcVideoView不存在于当前流中
            if (!this.canvasList.get(brtcVloudStream).contains(brtcVideoView)) {
                this.canvasList.get(brtcVloudStream).add(brtcVideoView);
            }
        } else { // 该流没有渲染窗口记录
            List<BRTCVideoView> brtcVideoViewList = new ArrayList<>();
            brtcVideoViewList.add(brtcVideoView);
            this.canvasList.put(brtcVloudStream, brtcVideoViewList);
        }
    }

    /**
     * Drops only this view. The stream's entry stays even when its list becomes empty, and an
     * unknown stream is only logged.
     */
    public void removeStreamCanvas(BRTCVloudStream brtcVloudStream, BRTCVideoView brtcVideoView) {
        List<BRTCVideoView> brtcVideoViewList = this.canvasList.get(brtcVloudStream);
        if (brtcVideoViewList == null) {
            LogUtil.d(TAG, "canvasList do not find this brtcVloudStream");
            return;
        }
        brtcVideoViewList.remove(brtcVideoView);
    }

    /**
     * Drops the stream's entry and its whole list; an unknown stream is only logged.
     */
    public void removeStreamCanvas(BRTCVloudStream brtcVloudStream) {
        List<BRTCVideoView> brtcVideoViewList = this.canvasList.get(brtcVloudStream);
        if (brtcVideoViewList == null) {
            LogUtil.d(TAG, "canvasList do not find this brtcVloudStream");
            return;
        }
        this.canvasList.remove(brtcVloudStream);
    }

    /**
     * Returns null for a stream that has no entry.
     */
    public List<BRTCVideoView> getStreamCanvas(BRTCVloudStream brtcVloudStream) {
        return this.canvasList.get(brtcVloudStream);
    }

    public Map<BRTCVloudStream, List<BRTCVideoView>> getCanvasList() {
        return this.canvasList;
    }

    public void clearCanvasList() {
        this.canvasList.clear();
    }
}
