package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * End of an answer racer (first to answer) round.
 */
public class LPAnswerRacerEndModel extends LPDataModel {
}
