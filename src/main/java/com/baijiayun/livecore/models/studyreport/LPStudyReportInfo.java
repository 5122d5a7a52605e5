/*
 * Study report payload for one room, with count, date and ids kept as strings and a list of name
 * and url image entries; LPStudyReportResponse nests it under report_data as room_img.
 */
package com.baijiayun.livecore.models.studyreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPStudyReportInfo {
    @SerializedName(value = "block_count")
    public String blockCount;

    @SerializedName(value = "date")
    public String date;

    @SerializedName(value = "img_list")
    public List<LPBlackboardInfoModel> imgList;

    @SerializedName(value = "partner_id")
    public String partnerId;

    @SerializedName(value = "room_id")
    public String roomId;

    public String whiteboardUrl;
}
