/*
 * Gson-mapped reward tally: total count as an int and total money as a float.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPRewardCountModel {

  @SerializedName("total_count")
  public int totalCount;
  @SerializedName("total_money")
  public float totalMoney;
}
