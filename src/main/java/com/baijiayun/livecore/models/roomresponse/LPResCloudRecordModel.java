/*
 * Plain holder pairing an integer status with the operator's user type; the one-argument
 * constructor sets only the status and leaves operator null.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.context.LPConstants;

public class LPResCloudRecordModel {
    public LPConstants.LPUserType operator;
    public int status;

    public LPResCloudRecordModel() {
    }

    public LPResCloudRecordModel(int status) {
        this.status = status;
    }
}
