package com.baijiayun.videoplayer.render;

/**
 * Stand-in for the maker's player SDK: how the video fills its view (the stand-in engine draws
 * nothing, the view only keeps the choice).
 */
public enum AspectRatio {
    AspectRatio_FIT_PARENT,
    AspectRatio_FILL_PARENT
}
