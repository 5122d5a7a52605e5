package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * One user's answer in an answerer round.
 */
public class LPUserAnswerDetail extends LPDataModel {
    /**
     * Whether this user's options matched the right ones.
     */
    @SerializedName("is_correct")
    public boolean isCorrect;
    /**
     * Named number and name here, but user_number and user_name in the JSON.
     */
    @SerializedName("user_number")
    public String number;
    @SerializedName("user_name")
    public String name;
    /**
     * The options chosen, e.g. "A,C".
     */
    public String answer;
}
