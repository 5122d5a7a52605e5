package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;

/**
 * The study-room mode of a new small-group room.
 */
public interface StudyRoomVM {

    boolean isStudyRoom();

    LPConstants.StudyRoomMode getStudyRoomMode();

    boolean enableTutorMode();

    boolean enableDiscussMode();
}
