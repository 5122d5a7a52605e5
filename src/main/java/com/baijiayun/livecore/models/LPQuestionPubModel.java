package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * A question of the Q&A panel that was sent or published.
 */
public class LPQuestionPubModel extends LPDataModel {
    /**
     * Bit field of question states.
     */
    public int status;
    /**
     * Number of the user who asked.
     */
    public String owner;
}
