package com.baijiayun.groupclassui.window.status;

import com.baijiayun.groupclassui.base.BaseGroupPresenter;
import com.baijiayun.livebase.context.LPConstants;

/**
 * The room's status bar (class name, class time, network) and the popup with the network's
 * figures; a rate or bitrate of -1 or less means that nothing was measured.
 */
public interface StatusBarContract {

    /**
     * Implemented by the status bar; StatusBarPresenter calls it from subscribe and, for the class
     * time, on the main thread.
     */
    interface View {
        void setPresenter(Presenter presenter);

        void showClassName(String className);

        void showClassTime(String classTime);

        /** The class is not (or no longer) running. */
        void showResetStatusBarText();

        void showDownLinkLossRate(double downLossRate, LPConstants.MediaNetworkQuality downLinkNetStatus);

        void showUpLinkLossRate(double upLossRate, LPConstants.MediaNetworkQuality upLinkNetStatus);

        /**
         * StatusBarPresenter passes -1 with EXCELLENT, so the quality alone does not tell a
         * measured figure from an unmeasured one; the -1 does.
         */
        void showUpVideoBitrate(double videoBitrate, LPConstants.MediaNetworkQuality videoNetWorkQuality);

        void showUpAudioBitrate(double audioBitrate, LPConstants.MediaNetworkQuality audioNetWorkQuality);

        void showDownVideoBitrate(double videoBitrate, LPConstants.MediaNetworkQuality videoNetWorkQuality);

        void showDownAudioBitrate(double audioBitrate, LPConstants.MediaNetworkQuality audioNetWorkQuality);

        /** The worst quality of the up link and of the down link; null when unknown. */
        void updateWorstNetworkQuality(LPConstants.MediaNetworkQuality quality1, LPConstants.MediaNetworkQuality quality2);
    }

    /**
     * Adds nothing to BaseGroupPresenter; the router it is given carries the live room.
     */
    interface Presenter extends BaseGroupPresenter {
    }
}
