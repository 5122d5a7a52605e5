package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * State of the room's countdown timer tool.
 */
public class LPBJTimerModel extends LPDataModel {
}
