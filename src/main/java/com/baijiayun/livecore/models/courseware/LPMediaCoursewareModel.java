package com.baijiayun.livecore.models.courseware;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A video courseware.
 */
public class LPMediaCoursewareModel extends LPCoursewareModel {
    public String name;
    @SerializedName("video_info")
    public VideoInfo videoInfo;

    public static class VideoInfo {
        /**
         * File id; also the id of its stream.
         */
        public String fid;
    }

    @Override
    public boolean equals(Object o) {
        // The parent compares only the type, so two videos are told apart by their file id.
        if (!super.equals(o)) return false;
        VideoInfo other = ((LPMediaCoursewareModel) o).videoInfo;
        return Objects.equals(videoInfo == null ? null : videoInfo.fid, other == null ? null : other.fid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), videoInfo == null ? null : videoInfo.fid);
    }
}
