package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * Translation result of a chat message.
 */
public class LPMessageTranslateModel extends LPDataModel {
}
