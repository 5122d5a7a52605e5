package com.baijiayun.bjyrtcengine.Defines;

/**
 * Settings shared by the RTC engine's users.
 */
public class BJYRtcCommon {

    /** How the local video is mirrored. */
    public enum VideoMirrorMode {
        /**
         * HORIZONTAL_VERTICAL_MIRROR flips both axes, which is the same as a half-turn rotation.
         */
        AUTO_MIRROR, HORIZONTAL_MIRROR, VERTICAL_MIRROR, HORIZONTAL_VERTICAL_MIRROR
    }
}
