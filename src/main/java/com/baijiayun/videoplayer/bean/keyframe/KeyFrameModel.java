package com.baijiayun.videoplayer.bean.keyframe;

import java.io.Serializable;
import java.util.List;

/**
 * A video's key frames: each marks a time ("HH:mm:ss") with a picture and a description.
 */
public class KeyFrameModel implements Serializable {
    public List<KeyFrameInfo> list;

    /**
     * Implements KeyFrameBean, so it fits lists typed by that interface.
     */
    public static class KeyFrameInfo implements KeyFrameBean {
        /**
         * Text in "HH:mm:ss", not seconds; it must be parsed before it can be compared with a
         * playing time.
         */
        public String timeOffset;
        public String description;
        public String imageUrl;
    }
}
