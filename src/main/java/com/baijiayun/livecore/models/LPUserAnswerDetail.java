package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * One user's answer in an answerer round.
 */
public class LPUserAnswerDetail extends LPDataModel {
    @SerializedName("is_correct")
    public boolean isCorrect;
}
