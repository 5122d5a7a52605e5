/*
 * Snapshot of a user's identity attached to homework uploads and deletions; copyData builds it
 * from any IUserModel.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.google.gson.annotations.SerializedName;

/**
 * The user who uploads or deletes a homework.
 */
public class LPUploadHomeworkUserModel extends LPDataModel {
    /**
     * Serialized under the key "id", not "userId".
     */
    @SerializedName("id")
    public String userId;
    public String number;
    public String name;
    public LPConstants.LPUserType type;

    /**
     * Copies the four values at call time, so later changes to user are not seen here; a null user
     * throws NullPointerException.
     */
    public static LPUploadHomeworkUserModel copyData(IUserModel user) {
        LPUploadHomeworkUserModel model = new LPUploadHomeworkUserModel();
        model.userId = user.getUserId();
        model.number = user.getNumber();
        model.name = user.getName();
        model.type = user.getType();
        return model;
    }
}
