package com.baijiayun.livecore.models;

/**
 * Where a laser pointer stands on the PPT page; isFull tells whether the PPT is full screen.
 */
public class LPPPTPagePositionModel {
    public boolean isFull;
}
