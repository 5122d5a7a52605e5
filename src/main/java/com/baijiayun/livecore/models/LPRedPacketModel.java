package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * A red packet handed out in the room.
 */
public class LPRedPacketModel extends LPDataModel {
}
