/*
 * Carries a single allow or deny flag for homework uploads, serialized under the key is_allow.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Whether students may upload homework.
 */
public class LPAllowUploadHomeworkModel extends LPDataModel {
    @SerializedName("is_allow")
    public boolean isAllow;

    /**
     * Lets code build the flag directly instead of decoding it.
     */
    public LPAllowUploadHomeworkModel(boolean isAllow) {
        this.isAllow = isAllow;
    }
}
