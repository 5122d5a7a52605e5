package com.baijiayun.livecore.models;

/**
 * Where a laser pointer stands on the PPT: the page shown (its document and the page within it),
 * and whether the PPT is full screen.
 */
public class LPPPTPagePositionModel {
    public boolean isFull;
    public String docId;
    /**
     * A page number within docId, not across all documents.
     */
    public int index;
}
