package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * End of an answer racer (first to answer) round.
 */
public class LPAnswerRacerEndModel extends LPDataModel {
    /**
     * The student who robbed first, or null when nobody did.
     */
    public IUserModel winner;
}
