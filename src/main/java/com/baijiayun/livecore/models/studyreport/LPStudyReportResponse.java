/*
 * Gson model for the study report reply, nested as report, then report_data, then room_img holding
 * an LPStudyReportInfo, with the whiteboard url sitting beside report_data.
 */
package com.baijiayun.livecore.models.studyreport;

import com.google.gson.annotations.SerializedName;

public class LPStudyReportResponse {

    @SerializedName(value = "report")
    public Report report;

    public static class Report {
        @SerializedName(value = "report_data")
        public ReportData reportData;

        @SerializedName(value = "whiteboard_url")
        public String whiteboardUrl;
    }

    public static class ReportData {

        @SerializedName(value = "room_img")
        public LPStudyReportInfo roomImg;
    }
}
