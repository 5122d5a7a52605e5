package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Entering a room by sign; passed to the room activity as the "sign" intent extra.
 */
public class LPSignEnterRoomModel implements Serializable {
    public long roomId;
    public LPUserModel userModel;
    public String sign;

    public LPSignEnterRoomModel(long roomId, LPUserModel userModel, String sign) {
        this.roomId = roomId;
        this.userModel = userModel;
        this.sign = sign;
    }
}
