package com.baijiayun.liveuibase.announcement;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;

/**
 * Keeps the room's announcement for its window. The room API has no announcement request, so the
 * announcement published here lasts for this app's session (shared by every window of the room).
 */
public class AnnouncementPresenter implements AnnouncementContract.Presenter {

    private static LPResRoomNoticeModel current;

    private final AnnouncementContract.View view;
    private LiveRoom liveRoom;

    public AnnouncementPresenter(AnnouncementContract.View view) {
        this.view = view;
        if (view instanceof AnnouncementWindow) {
            liveRoom = ((AnnouncementWindow) view).getLiveRoom();
        }
        view.setPresenter(this);
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void subscribe() {
        view.showEditable(canEdit());
        view.showAnnouncement(current);
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public IAnnouncementModel getAnnouncement() {
        return current;
    }

    @Override
    public boolean canEdit() {
        return liveRoom != null && (liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant());
    }

    @Override
    public void saveAnnouncement(String content, String link) {
        LPResRoomNoticeModel model = new LPResRoomNoticeModel();
        model.content = content;
        model.link = link;
        current = model;
        view.showAnnouncement(current);
    }
}
