package com.baijiayun.livecore.models.courseware;

import com.google.gson.annotations.SerializedName;

/**
 * A video courseware.
 */
public class LPMediaCoursewareModel extends LPCoursewareModel {
    public String name;
    /**
     * Nested as video_info. It is null when the JSON lacks it, so check it before reading fid.
     */
    @SerializedName("video_info")
    public VideoInfo videoInfo;

    public static class VideoInfo {
        /**
         * File id; also the id of its stream.
         */
        public String fid;
    }
}
