/*
 * HTTP response pairing a count with the LPLiveCardModel cards read from the JSON key list.
 */
package com.baijiayun.livecore.models.httpresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPLiveCardResModel extends LPDataModel {
    public int count;

    @SerializedName("list")
    public List<LPLiveCardModel> cardModelList;
}
