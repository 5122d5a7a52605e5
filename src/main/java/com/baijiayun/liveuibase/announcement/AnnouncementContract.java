package com.baijiayun.liveuibase.announcement;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * The room's announcement: shown to everyone, edited by teachers and assistants.
 */
public interface AnnouncementContract {

    /**
     * The presenter registers itself through setPresenter when it is constructed.
     */
    interface View {
        void setPresenter(Presenter presenter);

        /** Shows {@code model} (null or empty: no announcement yet). */
        void showAnnouncement(IAnnouncementModel model);

        void showEditable(boolean editable);
    }

    interface Presenter extends BasePresenter {
        IAnnouncementModel getAnnouncement();

        /**
         * Decides whether the view offers editing to the current user.
         */
        boolean canEdit();

        /** Publishes a new announcement text and link. */
        void saveAnnouncement(String content, String link);
    }
}
