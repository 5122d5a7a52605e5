/*
 * Data model holding a user together with an integer state code.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;

public class LPResRoomMicApplyModel extends LPDataModel {
    public LPUserModel user;

    public int state;
}
