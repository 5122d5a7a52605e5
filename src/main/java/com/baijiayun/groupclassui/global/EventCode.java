package com.baijiayun.groupclassui.global;

/**
 * Events of the room's router that are published to whoever listens at the time.
 */
public enum EventCode {
    /** A raised-hand user was let into the full interactive area in place of another. */
    UserWhenFullActiveAdd,
    /** The local camera was turned on or off. */
    AttachVideo,
    /** The local microphone was turned on or off. */
    AttachAudio
}
