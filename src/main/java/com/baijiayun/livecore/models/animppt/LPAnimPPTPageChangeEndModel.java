package com.baijiayun.livecore.models.animppt;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * Sent by an animated PPT when a page change has finished.
 */
public class LPAnimPPTPageChangeEndModel extends LPDataModel {
}
