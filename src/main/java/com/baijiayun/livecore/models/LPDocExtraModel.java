package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * Extra information of a document.
 */
public class LPDocExtraModel extends LPDataModel {
}
