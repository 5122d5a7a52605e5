package com.baijiayun.liveuibase.listeners.share;

import com.baijiayun.livebase.context.LPConstants;

/**
 * One share platform as the share menus show it: icon, label and type, with the label shown as a
 * corner badge when hasCorner is set.
 */
public class LPShareModel {
    private final int shareIconRes;
    private final String shareIconText;
    private final LPConstants.LPShareType shareType;
    private final boolean hasCorner;

    /**
     * No argument is checked. A null label or type is stored as given and handed to the menus. The
     * model can't change after construction.
     */
    public LPShareModel(int shareIconRes, String shareIconText, LPConstants.LPShareType shareType, boolean hasCorner) {
        this.shareIconRes = shareIconRes;
        this.shareIconText = shareIconText;
        this.shareType = shareType;
        this.hasCorner = hasCorner;
    }

    public int getShareIconRes() {
        return shareIconRes;
    }

    public String getShareIconText() {
        return shareIconText;
    }

    public LPConstants.LPShareType getShareType() {
        return shareType;
    }

    public boolean hasCorner() {
        return hasCorner;
    }
}
