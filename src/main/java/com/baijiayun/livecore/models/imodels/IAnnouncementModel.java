/*
 * Read-only view of the room announcement: its text and link.
 */
package com.baijiayun.livecore.models.imodels;

/**
 * The room announcement.
 */
public interface IAnnouncementModel {
    String getContent();

    String getLink();
}
