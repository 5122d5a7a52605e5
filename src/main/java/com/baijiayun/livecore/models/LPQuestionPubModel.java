package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;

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
    public String id;
    public String content;
    /**
     * The teacher's reply, or null.
     */
    public String answer;
    /**
     * The asking user as an object; owner holds only that user's number.
     */
    public IUserModel from;
    /**
     * When it was asked, in epoch milliseconds.
     */
    public long time;
}
