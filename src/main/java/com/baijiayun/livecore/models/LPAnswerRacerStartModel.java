package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * Start of an answer racer (first to answer) round.
 */
public class LPAnswerRacerStartModel extends LPDataModel {
}
