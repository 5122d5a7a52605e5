/*
 * Connects an announcement view to a LiveRoom. subscribe pushes the edit permission and the
 * current announcement to the view, then forwards each later change from the room's announcement
 * observable. Saving sends the text and link to the room. The room comes from the window at
 * construction or from setLiveRoom; without a room, queries return null or false and saving does
 * nothing.
 */
package com.baijiayun.liveuibase.announcement;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the room's announcement for its window: the room's, and each change the room tells;
 * saving one goes to the room, which tells everyone.
 */
public class AnnouncementPresenter implements AnnouncementContract.Presenter {

    private final AnnouncementContract.View view;
    private LiveRoom liveRoom;
    private Disposable disposable;

    public AnnouncementPresenter(AnnouncementContract.View view) {
        this.view = view;
        // Only an AnnouncementWindow can supply the room here; any other view needs setLiveRoom
        // before subscribe.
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
        view.showAnnouncement(getAnnouncement());
        // Checking for an existing disposable keeps repeated subscribe calls from stacking several
        // listeners on the same view.
        if (liveRoom != null && disposable == null) {
            disposable = liveRoom.getObservableOfAnnouncementChange().subscribe(view::showAnnouncement);
        }
    }

    @Override
    public void unSubscribe() {
        if (disposable != null) {
            disposable.dispose();
            // Cleared so that a later subscribe can attach again.
            disposable = null;
        }
    }

    @Override
    public void destroy() {
        unSubscribe();
    }

    @Override
    public IAnnouncementModel getAnnouncement() {
        return liveRoom == null ? null : liveRoom.getAnnouncement();
    }

    @Override
    public boolean canEdit() {
        // Group teachers and assistants can edit as well as room-level ones.
        return liveRoom != null && (liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant());
    }

    @Override
    public void saveAnnouncement(String content, String link) {
        if (liveRoom != null) {
            liveRoom.requestAnnouncementChange(content, link);
        }
    }
}
