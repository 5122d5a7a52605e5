package com.baijiayun.livecore.ppt.whiteboard.shape;

/**
 * A shape drawn on the whiteboard.
 */
public abstract class Shape {
}
