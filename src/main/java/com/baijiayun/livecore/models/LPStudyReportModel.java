/*
 * Plain data holder for one student's study report, decoded by gson from snake_case JSON keys.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A student's study report.
 */
public class LPStudyReportModel extends LPDataModel {
    /**
     * JSON key "report_url"; null when the key is absent.
     */
    @SerializedName("report_url")
    public String reportUrl;
    @SerializedName("report_no")
    public String reportNo;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_number")
    public String userNumber;
}
