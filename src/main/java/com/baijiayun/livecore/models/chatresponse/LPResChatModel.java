package com.baijiayun.livecore.models.chatresponse;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * Base of the chat server's responses.
 */
public class LPResChatModel extends LPDataModel {
}
