/*
 * Announcement data from the room server; gson fills the fields under their own names, and
 * IAnnouncementModel's getters return them as they are.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * The room notice (announcement).
 */
public class LPResRoomNoticeModel extends LPDataModel implements IAnnouncementModel {
    public String content;
    /**
     * Null when no link was sent.
     */
    public String link;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getLink() {
        return link;
    }
}
