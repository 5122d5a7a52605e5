/*
 * Pairs a user with responder and hand-raised flags, both false when created.
 */
package com.baijiayun.groupclassui.user;

import com.baijiayun.livebase.models.imodels.IUserModel;

public class ReplaceUserWithStatus {
    public Boolean isResponder;
    public Boolean isHandsUp;
    public IUserModel iUserModel;

    public ReplaceUserWithStatus(IUserModel iUserModel) {
        this.iUserModel = iUserModel;
        this.isResponder = isHandsUp = false;
    }

}
