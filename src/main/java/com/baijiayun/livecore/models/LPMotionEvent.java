package com.baijiayun.livecore.models;

/**
 * A touch on the whiteboard.
 */
public class LPMotionEvent {
}
