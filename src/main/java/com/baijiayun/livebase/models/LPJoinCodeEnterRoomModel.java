package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Entering a room by join code; passed to the room activity as the "code" intent extra.
 */
public class LPJoinCodeEnterRoomModel implements Serializable {
    public String userName;
    public String joinCode;

    public LPJoinCodeEnterRoomModel(String userName, String joinCode) {
        this.userName = userName;
        this.joinCode = joinCode;
    }
}
